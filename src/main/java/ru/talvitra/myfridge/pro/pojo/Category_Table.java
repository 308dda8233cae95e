/*
 * Maps Category objects to the `category` table, which has two columns: id and name. The id is the
 * primary key and comes from the model rather than being generated. The static column fields and
 * ALL_COLUMN_PROPERTIES give query code one handle per column. The bind methods fill the
 * placeholders of the insert, update and delete SQL returned below, in the same column order, and
 * loadFromCursor reads a row back by column name. Delete, update and exists identify a row by id
 * alone.
 */
package ru.talvitra.myfridge.pro.pojo;

import android.content.ContentValues;

import b.d.a.a.c.c_2;
import b.d.a.a.g.e.n;
import b.d.a.a.g.e.q;
import b.d.a.a.g.e.v.a_2;
import b.d.a.a.g.e.v.b_2;
import b.d.a.a.h.g_2;
import b.d.a.a.h.m.i_2;
import b.d.a.a.h.m.j_2;

public final class Category_Table extends g_2<Category> {
    public static final b_2<Integer> id = new b_2<>(Category.class, "id");
    public static final b_2<String> name = new b_2<>(Category.class, "name");
    public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[]{id, name};

    public Category_Table(c_2 databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final b_2 getProperty(String columnName) {
        // Column names are compared in their quoted form
        String quotedName = b.d.a.a.g.c_2.c(columnName);
        // The switch narrows by hash, and each case still checks equals, so a name whose hash
        // matches but whose text differs drops out of the switch to the exception.
        switch (quotedName.hashCode()) {
            case -1441983787:
                if (quotedName.equals("`name`")) {
                    return name;
                }
                break;
            case 2964037:
                if (quotedName.equals("`id`")) {
                    return id;
                }
                break;
        }

        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }

    @Override
    public final String getTableName() {
        return "`category`";
    }

    @Override
    public final Category newInstance() {
        return new Category();
    }

    @Override
    public final a_2[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertStatement(b.d.a.a.h.m.g_2 sqLiteStatement, Category model, int start) {
        // Positions are offset by start; with start 0 they fill the two placeholders of
        // getCompiledStatementQuery, id at 1 and name at 2.
        sqLiteStatement.a(start + 1, model.getId());
        sqLiteStatement.b(start + 2, model.getName());
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, Category model) {
        contentValues.put("`id`", model.getId());
        contentValues.put("`name`", model.getName());
    }

    @Override
    public final void bindToDeleteStatement(b.d.a.a.h.m.g_2 sqLiteStatement, Category model) {
        sqLiteStatement.a(1, model.getId());
    }

    @Override
    public final void bindToUpdateStatement(b.d.a.a.h.m.g_2 sqLiteStatement, Category model) {
        // getUpdateStatementQuery has three placeholders: id fills 1 for SET and 3 for WHERE, so
        // the row is rewritten under its current key.
        sqLiteStatement.a(1, model.getId());
        sqLiteStatement.b(2, model.getName());
        sqLiteStatement.a(3, model.getId());
    }

    @Override
    public final void loadFromCursor(j_2 cursor, Category model) {
        model.setId(cursor.a("id"));
        model.setName(cursor.b("name"));
    }

    @Override
    public final Class<Category> getModelClass() {
        return Category.class;
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `category`(`id` INTEGER, `name` TEXT, PRIMARY KEY(`id`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `category` WHERE `id`=?";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `category` SET `id`=?,`name`=? WHERE `id`=?";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `category`(`id`,`name`) VALUES (?,?)";
    }

    @Override
    public final n getPrimaryConditionClause(Category model) {
        n clause = n.l();
        // The clause holds only the id, which is why delete, update and exists all match a
        // category by key alone.
        clause.a(id.eq(Integer.valueOf(model.getId())));
        return clause;
    }

    @Override
    public final boolean exists(Category model, i_2 db) {
        // Existence is judged by id only, through the clause built by getPrimaryConditionClause
        // against the given db.
        return q.b().from(Category.class).where(getPrimaryConditionClause(model)).c(db);
    }
}

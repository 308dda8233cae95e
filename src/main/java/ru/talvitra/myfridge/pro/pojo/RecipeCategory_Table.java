/*
 * Maps RecipeCategory objects to the `recipecategory` table. Its columns are id (the primary key,
 * supplied by the model through get_id), parent, pic, name, count stored as TEXT, and count_my as
 * INTEGER. The insert, update and ContentValues binders all follow the column order of
 * getCompiledStatementQuery, and loadFromCursor reads each column back by name. Every write path
 * replaces a null pic with an empty string. Delete, update and exists identify a row by id alone
 * through getPrimaryConditionClause.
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

public final class RecipeCategory_Table extends g_2<RecipeCategory> {
    public static final b_2<Integer> id = new b_2<>(RecipeCategory.class, "id");
    public static final b_2<Integer> parent = new b_2<>(RecipeCategory.class, "parent");
    public static final b_2<String> pic = new b_2<>(RecipeCategory.class, "pic");
    public static final b_2<String> name = new b_2<>(RecipeCategory.class, "name");
    public static final b_2<String> count = new b_2<>(RecipeCategory.class, "count");
    public static final b_2<Integer> count_my = new b_2<>(RecipeCategory.class, "count_my");
    /**
     * Listed in the same order as the table's columns in getCreationQuery.
     */
    public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[]{id, parent, pic, name, count, count_my};

    public RecipeCategory_Table(c_2 databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final b_2 getProperty(String columnName) {
        // Only backtick-quoted names match, so a bare name or another table's column reaches the
        // exception.
        switch (b.d.a.a.g.c_2.c(columnName)) {
            case "`id`":
                return id;
            case "`parent`":
                return parent;
            case "`pic`":
                return pic;
            case "`name`":
                return name;
            case "`count`":
                return count;
            case "`count_my`":
                return count_my;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final String getTableName() {
        return "`recipecategory`";
    }

    @Override
    public final RecipeCategory newInstance() {
        return new RecipeCategory();
    }

    @Override
    public final a_2[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertStatement(b.d.a.a.h.m.g_2 sqLiteStatement, RecipeCategory model, int start) {
        // With start 0 the six values fill positions 1 to 6 in the column order of
        // getCompiledStatementQuery.
        sqLiteStatement.a(start + 1, model.get_id());
        sqLiteStatement.a(start + 2, model.getParent());
        // A null pic is replaced by an empty string before binding, so position start+3 always
        // gets a string; the update and ContentValues paths repeat the same rule.
        if (model.getPic() != null) {
            sqLiteStatement.a(start + 3, model.getPic());
        } else {
            sqLiteStatement.a(start + 3, "");
        }
        sqLiteStatement.b(start + 4, model.getName());
        // count is a String field bound to its TEXT column, while count_my is an int bound to an
        // INTEGER column.
        sqLiteStatement.b(start + 5, model.getCount());
        sqLiteStatement.a(start + 6, model.getCount_my());
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, RecipeCategory model) {
        contentValues.put("`id`", model.get_id());
        contentValues.put("`parent`", model.getParent());
        if (model.getPic() != null) {
            contentValues.put("`pic`", model.getPic());
        } else {
            contentValues.put("`pic`", "");
        }
        contentValues.put("`name`", model.getName());
        contentValues.put("`count`", model.getCount());
        contentValues.put("`count_my`", Integer.valueOf(model.getCount_my()));
    }

    @Override
    public final void bindToDeleteStatement(b.d.a.a.h.m.g_2 sqLiteStatement, RecipeCategory model) {
        sqLiteStatement.a(1, model.get_id());
    }

    @Override
    public final void bindToUpdateStatement(b.d.a.a.h.m.g_2 sqLiteStatement, RecipeCategory model) {
        // getUpdateStatementQuery has seven placeholders: 1 to 6 set every column, and 7 repeats
        // get_id for the WHERE, so the id is set to its current value.
        sqLiteStatement.a(1, model.get_id());
        sqLiteStatement.a(2, model.getParent());
        if (model.getPic() != null) {
            sqLiteStatement.a(3, model.getPic());
        } else {
            sqLiteStatement.a(3, "");
        }
        sqLiteStatement.b(4, model.getName());
        sqLiteStatement.b(5, model.getCount());
        sqLiteStatement.a(6, model.getCount_my());
        sqLiteStatement.a(7, model.get_id());
    }

    @Override
    public final void loadFromCursor(j_2 cursor, RecipeCategory model) {
        model.set_id(cursor.a("id"));
        model.setParent(cursor.a("parent"));
        // The second argument is the same empty string the write paths use for a missing pic.
        model.setPic(cursor.a("pic", ""));
        model.setName(cursor.b("name"));
        model.setCount(cursor.b("count"));
        model.setCount_my(cursor.a("count_my"));
    }

    @Override
    public final Class<RecipeCategory> getModelClass() {
        return RecipeCategory.class;
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `recipecategory`(`id` INTEGER, `parent` INTEGER, `pic` TEXT, `name` TEXT, `count` TEXT, `count_my` INTEGER, PRIMARY KEY(`id`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `recipecategory` WHERE `id`=?";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `recipecategory` SET `id`=?,`parent`=?,`pic`=?,`name`=?,`count`=?,`count_my`=? WHERE `id`=?";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `recipecategory`(`id`,`parent`,`pic`,`name`,`count`,`count_my`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final n getPrimaryConditionClause(RecipeCategory model) {
        n clause = n.l();
        // Uses get_id, the same accessor as the binders, and adds no other column to the clause.
        clause.a(id.eq(Integer.valueOf(model.get_id())));
        return clause;
    }

    @Override
    public final boolean exists(RecipeCategory model, i_2 db) {
        // Existence is decided by id only, through getPrimaryConditionClause, and the query runs
        // for any id value, including 0.
        return q.b().from(RecipeCategory.class).where(getPrimaryConditionClause(model)).c(db);
    }
}

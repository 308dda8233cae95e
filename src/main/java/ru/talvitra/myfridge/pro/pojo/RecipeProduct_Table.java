/*
 * Maps RecipeProduct objects to and from the SQLite table `recipeProduct`, whose `id` column is an
 * autoincrementing primary key. The static column fields built at class load back getProperty and
 * getAllColumnProperties. The bind methods copy model fields into ContentValues or numbered
 * statement slots in the order of the SQL strings below, and loadFromCursor reads a row back.
 * Inserts leave `id` out so the database assigns it, the new key returns through
 * updateAutoIncrement, and updates and deletes match on `id`.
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

public final class RecipeProduct_Table extends g_2<RecipeProduct> {
    public static final b_2<Integer> id;
    public static final b_2<String> w;
    public static final b_2<String> name;
    public static final b_2<Boolean> shop;
    public static final a_2[] ALL_COLUMN_PROPERTIES;


    public RecipeProduct_Table(c_2 databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<RecipeProduct> getModelClass() {
        return RecipeProduct.class;
    }

    @Override
    public final b_2 getProperty(String columnName) {
        // The name goes through b.d.a.a.g.c_2.c before matching the backtick-quoted labels; any
        // name outside the four columns throws instead of returning null.
        switch (b.d.a.a.g.c_2.c(columnName)) {
            case "`id`":
                return id;

            case "`w`":
                return w;

            case "`name`":
                return name;

            case "`shop`":
                return shop;

            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");

        }
    }

    @Override
    public final void bindToInsertValues(ContentValues values, RecipeProduct model) {
        values.put("`w`", model.getW());
        values.put("`name`", model.getName());
        values.put("`shop`", model.isShop() ? 1 : 0);
    }

    @Override
    public final void bindToContentValues(ContentValues values, RecipeProduct model) {
        // Adds `id`, then reuses bindToInsertValues for the other three columns so the two
        // variants stay in step.
        values.put("`id`", model.getId());
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToStatement(b.d.a.a.h.m.g_2 statement, RecipeProduct model) {
        statement.a(1, model.getId());
        // Offset 1 shifts the insert bindings past the id slot, so w, name and shop land at 2, 3
        // and 4, matching the four placeholders of getCompiledStatementQuery.
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToInsertStatement(b.d.a.a.h.m.g_2 statement, RecipeProduct model, int start) {
        // Slots are relative to start; with start 0 they fill 1 to 3 of getInsertStatementQuery,
        // which has no `id` placeholder.
        statement.b(1 + start, model.getW());
        statement.b(2 + start, model.getName());
        statement.a(3 + start, model.isShop() ? 1L : 0L);
    }

    @Override
    public final boolean exists(RecipeProduct model, i_2 databaseWrapper) {
        // A non-positive id returns false without querying; otherwise the result comes from a
        // query filtered by the primary-key clause.
        return model.getId() > 0 && q.b().from(RecipeProduct.class)
                .where(getPrimaryConditionClause(model)).c(databaseWrapper);
    }

    @Override
    public final n getPrimaryConditionClause(RecipeProduct model) {
        n clause = n.l();
        clause.a(id.eq(model.getId()));
        return clause;
    }

    @Override
    public final void loadFromCursor(j_2 cursor, RecipeProduct model) {
        model.setId(cursor.a("id"));
        model.setW(cursor.b("w"));
        model.setName(cursor.b("name"));
        // `shop` is read by index so a missing column (-1) or a NULL value falls back to false
        // instead of failing.
        int index_shop = cursor.getColumnIndex("shop");
        if (index_shop != -1 && !cursor.isNull(index_shop)) {
            model.setShop(cursor.a(index_shop));
        } else {
            model.setShop(false);
        }
    }

    @Override
    public final RecipeProduct newInstance() {
        return new RecipeProduct();
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `recipeProduct`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `w` TEXT, `name` TEXT, `shop` INTEGER)";
    }

    @Override
    public final String getTableName() {
        return "`recipeProduct`";
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final Number getAutoIncrementingId(RecipeProduct model) {
        return model.getId();
    }

    @Override
    public final void updateAutoIncrement(RecipeProduct model, Number id) {
        // The generated key arrives as a Number and is narrowed with intValue, so values outside
        // the int range are truncated.
        model.setId(id.intValue());
    }

    @Override
    public final void bindToUpdateStatement(b.d.a.a.h.m.g_2 statement, RecipeProduct model) {
        statement.a(1, model.getId());
        statement.b(2, model.getW());
        statement.b(3, model.getName());
        statement.a(4, model.isShop() ? 1L : 0L);
        // Slot 5 binds the id again for the WHERE clause, so the row is found by the same id that
        // slot 1 writes.
        statement.a(5, model.getId());
    }

    @Override
    public final void bindToDeleteStatement(b.d.a.a.h.m.g_2 statement, RecipeProduct model) {
        statement.a(1, model.getId());
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `recipeProduct`(`w`,`name`,`shop`) VALUES (?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `recipeProduct` SET `id`=?,`w`=?,`name`=?,`shop`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `recipeProduct` WHERE `id`=?";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `recipeProduct`(`id`,`w`,`name`,`shop`) VALUES (?,?,?,?)";
    }

    @Override
    public final a_2[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final b.d.a.a.g.h.c_2<RecipeProduct> createSingleModelSaver() {
        return new b.d.a.a.g.h.a_2<>();
    }

    static {
        // Each field pairs the model class with its unquoted column name; ALL_COLUMN_PROPERTIES
        // keeps the CREATE TABLE column order.
        id = new b_2<>(RecipeProduct.class, "id");
        w = new b_2<>(RecipeProduct.class, "w");
        name = new b_2<>(RecipeProduct.class, "name");
        shop = new b_2<>(RecipeProduct.class, "shop");
        ALL_COLUMN_PROPERTIES = new a_2[]{id, w, name, shop};

    }
}

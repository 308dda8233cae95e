package ru.talvitra.myfridge.pro.pojo;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Maps RecipeProduct objects to the recipeProduct table. SQLite assigns id through AUTOINCREMENT,
 * so the insert paths leave it out and only the full-row paths include it.
 */
public final class RecipeProduct_Table extends ModelAdapter<RecipeProduct> {
    public static final Property<Integer> id;
    public static final Property<String> w;
    public static final Property<String> name;
    public static final Property<Boolean> shop;
    public static final IProperty[] ALL_COLUMN_PROPERTIES;


    public RecipeProduct_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<RecipeProduct> getModelClass() {
        return RecipeProduct.class;
    }

    @Override
    public final Property getProperty(String columnName) {
        switch (com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(columnName)) {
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
        // id is left out because the INSERT query lets SQLite assign it. bindToContentValues adds
        // id for full-row writes.
        values.put("`w`", model.getW());
        values.put("`name`", model.getName());
        // The boolean is stored as 1 or 0 in the INTEGER shop column.
        values.put("`shop`", model.isShop() ? 1 : 0);
    }

    @Override
    public final void bindToContentValues(ContentValues values, RecipeProduct model) {
        values.put("`id`", model.getId());
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, RecipeProduct model) {
        // Position 1 holds id, so the other columns are shifted by start=1. That puts w at 2, name
        // at 3 and shop at 4, matching the four placeholders of getCompiledStatementQuery.
        statement.bindLong(1, model.getId());
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, RecipeProduct model, int start) {
        // Positions are relative to start. With start=0 they fill the three placeholders of
        // getInsertStatementQuery: w=1, name=2, shop=3.
        statement.bindStringOrNull(1 + start, model.getW());
        statement.bindStringOrNull(2 + start, model.getName());
        statement.bindLong(3 + start, model.isShop() ? 1L : 0L);
    }

    @Override
    public final boolean exists(RecipeProduct model, DatabaseWrapper databaseWrapper) {
        // An id of 0 or below means the row was never saved. Such a model is reported as absent
        // without running a query.
        return model.getId() > 0 && SQLite.selectCountOf().from(RecipeProduct.class)
                .where(getPrimaryConditionClause(model)).hasData(databaseWrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(RecipeProduct model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.getId()));
        return clause;
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, RecipeProduct model) {
        model.setId(cursor.getIntOrDefault("id"));
        model.setW(cursor.getStringOrDefault("w"));
        model.setName(cursor.getStringOrDefault("name"));
        // Both a missing shop column (index -1) and a NULL value load as false.
        int index_shop = cursor.getColumnIndex("shop");
        if (index_shop != -1 && !cursor.isNull(index_shop)) {
            model.setShop(cursor.getBoolean(index_shop));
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
        // intValue keeps only the low 32 bits of the row id.
        model.setId(id.intValue());
    }

    @Override
    public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, RecipeProduct model) {
        // id is bound twice: position 1 is the SET value and position 5 is the WHERE key, matching
        // getUpdateStatementQuery.
        statement.bindLong(1, model.getId());
        statement.bindStringOrNull(2, model.getW());
        statement.bindStringOrNull(3, model.getName());
        statement.bindLong(4, model.isShop() ? 1L : 0L);
        statement.bindLong(5, model.getId());
    }

    @Override
    public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, RecipeProduct model) {
        statement.bindLong(1, model.getId());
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
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final com.raizlabs.android.dbflow.sql.saveable.ModelSaver<RecipeProduct> createSingleModelSaver() {
        return new com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver<>();
    }

    static {
        id = new Property<>(RecipeProduct.class, "id");
        w = new Property<>(RecipeProduct.class, "w");
        name = new Property<>(RecipeProduct.class, "name");
        shop = new Property<>(RecipeProduct.class, "shop");
        // The order matches the column order of getCreationQuery.
        ALL_COLUMN_PROPERTIES = new IProperty[]{id, w, name, shop};

    }
}

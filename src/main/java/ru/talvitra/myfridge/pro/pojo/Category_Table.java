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
 * Maps Category to the `category` table. Every bind method follows the column order of the SQL
 * strings below: id first, then name.
 */
public final class Category_Table extends ModelAdapter<Category> {
    public static final Property<Integer> id = new Property<>(Category.class, "id");
    public static final Property<String> name = new Property<>(Category.class, "name");
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, name};

    public Category_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Property getProperty(String columnName) {
        // Column names are compared in their quoted form
        String quotedName = com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(columnName);
        // The hash picks a branch and the equals check confirms it. A different name with the same
        // hash still falls through to the exception.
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
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement sqLiteStatement, Category model, int start) {
        sqLiteStatement.bindLong(start + 1, model.getId());
        sqLiteStatement.bindStringOrNull(start + 2, model.getName());
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, Category model) {
        contentValues.put("`id`", model.getId());
        contentValues.put("`name`", model.getName());
    }

    @Override
    public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement sqLiteStatement, Category model) {
        sqLiteStatement.bindLong(1, model.getId());
    }

    @Override
    public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement sqLiteStatement, Category model) {
        // Positions 1 and 2 fill the SET list and position 3 fills the WHERE clause of
        // getUpdateStatementQuery, so id is bound twice and the row is matched by the model's
        // current id.
        sqLiteStatement.bindLong(1, model.getId());
        sqLiteStatement.bindStringOrNull(2, model.getName());
        sqLiteStatement.bindLong(3, model.getId());
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, Category model) {
        model.setId(cursor.getIntOrDefault("id"));
        model.setName(cursor.getStringOrDefault("name"));
    }

    @Override
    public final Class<Category> getModelClass() {
        return Category.class;
    }

    @Override
    public final String getCreationQuery() {
        // id is a plain primary key without AUTOINCREMENT, so every insert must carry the id from
        // the model. IF NOT EXISTS leaves an existing table untouched, so column changes here do
        // not reach an existing database.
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
    public final OperatorGroup getPrimaryConditionClause(Category model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(Integer.valueOf(model.getId())));
        return clause;
    }

    @Override
    public final boolean exists(Category model, DatabaseWrapper db) {
        return SQLite.selectCountOf().from(Category.class).where(getPrimaryConditionClause(model)).hasData(db);
    }
}

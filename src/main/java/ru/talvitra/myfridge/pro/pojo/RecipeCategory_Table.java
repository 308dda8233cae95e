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
 * Maps RecipeCategory to `recipecategory`. id has no AUTOINCREMENT, so every insert and update
 * takes the id from get_id, and two rows with the same id collide on the primary key.
 */
public final class RecipeCategory_Table extends ModelAdapter<RecipeCategory> {
    public static final Property<Integer> id = new Property<>(RecipeCategory.class, "id");
    public static final Property<Integer> parent = new Property<>(RecipeCategory.class, "parent");
    public static final Property<String> pic = new Property<>(RecipeCategory.class, "pic");
    public static final Property<String> name = new Property<>(RecipeCategory.class, "name");
    public static final Property<String> count = new Property<>(RecipeCategory.class, "count");
    public static final Property<Integer> count_my = new Property<>(RecipeCategory.class, "count_my");
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, parent, pic, name, count, count_my};

    public RecipeCategory_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Property getProperty(String columnName) {
        switch (com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(columnName)) {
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
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement sqLiteStatement, RecipeCategory model, int start) {
        sqLiteStatement.bindLong(start + 1, model.get_id());
        sqLiteStatement.bindLong(start + 2, model.getParent());
        // A null pic is bound as an empty string, so these inserts never write NULL to pic.
        // bindToInsertValues and bindToUpdateStatement apply the same substitution.
        if (model.getPic() != null) {
            sqLiteStatement.bindString(start + 3, model.getPic());
        } else {
            sqLiteStatement.bindString(start + 3, "");
        }
        sqLiteStatement.bindStringOrNull(start + 4, model.getName());
        sqLiteStatement.bindStringOrNull(start + 5, model.getCount());
        sqLiteStatement.bindLong(start + 6, model.getCount_my());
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
        // count_my is an int held in an INTEGER column, while count is a String held in a TEXT
        // column.
        contentValues.put("`count_my`", Integer.valueOf(model.getCount_my()));
    }

    @Override
    public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement sqLiteStatement, RecipeCategory model) {
        sqLiteStatement.bindLong(1, model.get_id());
    }

    @Override
    public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement sqLiteStatement, RecipeCategory model) {
        // Positions 1 to 6 follow the SET list and 7 is the WHERE id of getUpdateStatementQuery,
        // so get_id is bound twice.
        sqLiteStatement.bindLong(1, model.get_id());
        sqLiteStatement.bindLong(2, model.getParent());
        if (model.getPic() != null) {
            sqLiteStatement.bindString(3, model.getPic());
        } else {
            sqLiteStatement.bindString(3, "");
        }
        sqLiteStatement.bindStringOrNull(4, model.getName());
        sqLiteStatement.bindStringOrNull(5, model.getCount());
        sqLiteStatement.bindLong(6, model.getCount_my());
        sqLiteStatement.bindLong(7, model.get_id());
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, RecipeCategory model) {
        model.set_id(cursor.getIntOrDefault("id"));
        model.setParent(cursor.getIntOrDefault("parent"));
        model.setPic(cursor.getStringOrDefault("pic", ""));
        model.setName(cursor.getStringOrDefault("name"));
        model.setCount(cursor.getStringOrDefault("count"));
        model.setCount_my(cursor.getIntOrDefault("count_my"));
    }

    @Override
    public final Class<RecipeCategory> getModelClass() {
        return RecipeCategory.class;
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS leaves an existing table as it is, so a schema change here does not reach
        // an existing database.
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
    public final OperatorGroup getPrimaryConditionClause(RecipeCategory model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(Integer.valueOf(model.get_id())));
        return clause;
    }

    @Override
    public final boolean exists(RecipeCategory model, DatabaseWrapper db) {
        // This runs no id check, so any id, 0 included, is looked up in the database.
        return SQLite.selectCountOf().from(RecipeCategory.class).where(getPrimaryConditionClause(model)).hasData(db);
    }
}

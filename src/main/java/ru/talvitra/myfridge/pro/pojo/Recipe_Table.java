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
 * Maps Recipe objects to the recipe table. Unlike recipeProduct, id has no AUTOINCREMENT, so the
 * model's own id is written on every insert. Two recipes with the same id collide on the primary
 * key.
 */
public final class Recipe_Table extends ModelAdapter<Recipe> {
    public static final Property<Integer> id;
    public static final Property<String> pic;
    public static final Property<String> text;
    public static final Property<Integer> complex;
    public static final Property<String> time;
    public static final Property<String> name;
    public static final Property<String> source;
    public static final Property<String> short_description;
    public static final Property<String> cat_recipe;
    public static final Property<String> basic_str;
    public static final Property<String> main_str;
    public static final Property<String> other_str;
    public static final Property<Boolean> my_own;
    public static final IProperty[] ALL_COLUMN_PROPERTIES;


    public Recipe_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<Recipe> getModelClass() {
        return Recipe.class;
    }

    @Override
    public final Property getProperty(String columnName) {
        // The keys are backtick-quoted column names. Any name not listed here, including a column
        // of another table, throws IllegalArgumentException.
        switch (com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(columnName)) {
            case "`id`":
                return id;

            case "`pic`":
                return pic;

            case "`text`":
                return text;

            case "`complex`":
                return complex;

            case "`time`":
                return time;

            case "`name`":
                return name;

            case "`source`":
                return source;

            case "`short_description`":
                return short_description;

            case "`cat_recipe`":
                return cat_recipe;

            case "`basic_str`":
                return basic_str;

            case "`main_str`":
                return main_str;

            case "`other_str`":
                return other_str;

            case "`my_own`":
                return my_own;

            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");

        }
    }

    @Override
    public final void bindToInsertValues(ContentValues values, Recipe model) {
        // id is part of the insert because the table does not generate it.
        values.put("`id`", model.get_id());
        values.put("`pic`", model.getPic());
        values.put("`text`", model.getText());
        values.put("`complex`", model.getComplex());
        values.put("`time`", model.getTime());
        values.put("`name`", model.getName());
        values.put("`source`", model.getSource());
        values.put("`short_description`", model.getShort_description());
        values.put("`cat_recipe`", model.getCatRecipe());
        // The basic_str, main_str and other_str columns are reached through getBstr, getMstr and
        // getOstr and the matching setters. Renaming a column or an accessor must keep these pairs
        // in step.
        values.put("`basic_str`", model.getBstr());
        values.put("`main_str`", model.getMstr());
        values.put("`other_str`", model.getOstr());
        // The boolean is stored as 1 or 0 in the INTEGER my_own column.
        values.put("`my_own`", model.isMy_own() ? 1 : 0);
    }

    @Override
    public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, Recipe model, int start) {
        // With start=0, positions 1 to 13 fill the thirteen placeholders of
        // getCompiledStatementQuery in the column order of getCreationQuery. For example, id is at
        // 1 and my_own is at 13.
        statement.bindLong(1 + start, model.get_id());
        statement.bindStringOrNull(2 + start, model.getPic());
        statement.bindStringOrNull(3 + start, model.getText());
        statement.bindLong(4 + start, model.getComplex());
        statement.bindStringOrNull(5 + start, model.getTime());
        statement.bindStringOrNull(6 + start, model.getName());
        statement.bindStringOrNull(7 + start, model.getSource());
        statement.bindStringOrNull(8 + start, model.getShort_description());
        statement.bindStringOrNull(9 + start, model.getCatRecipe());
        statement.bindStringOrNull(10 + start, model.getBstr());
        statement.bindStringOrNull(11 + start, model.getMstr());
        statement.bindStringOrNull(12 + start, model.getOstr());
        statement.bindLong(13 + start, model.isMy_own() ? 1L : 0L);
    }

    @Override
    public final boolean exists(Recipe model, DatabaseWrapper databaseWrapper) {
        // There is no id check here, so every model runs the lookup query whatever its id.
        return SQLite.selectCountOf().from(Recipe.class)
                .where(getPrimaryConditionClause(model)).hasData(databaseWrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(Recipe model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.get_id()));
        return clause;
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, Recipe model) {
        model.set_id(cursor.getIntOrDefault("id"));
        model.setPic(cursor.getStringOrDefault("pic"));
        model.setText(cursor.getStringOrDefault("text"));
        model.setComplex(cursor.getIntOrDefault("complex"));
        model.setTime(cursor.getStringOrDefault("time"));
        model.setName(cursor.getStringOrDefault("name"));
        model.setSource(cursor.getStringOrDefault("source"));
        model.setShort_description(cursor.getStringOrDefault("short_description"));
        model.setCatRecipe(cursor.getStringOrDefault("cat_recipe"));
        model.setBstr(cursor.getStringOrDefault("basic_str"));
        model.setMstr(cursor.getStringOrDefault("main_str"));
        model.setOstr(cursor.getStringOrDefault("other_str"));
        // my_own falls back to false when the column is absent (index -1) or holds NULL.
        int index_my_own = cursor.getColumnIndex("my_own");
        if (index_my_own != -1 && !cursor.isNull(index_my_own)) {
            model.setMy_own(cursor.getBoolean(index_my_own));
        } else {
            model.setMy_own(false);
        }
    }

    @Override
    public final Recipe newInstance() {
        return new Recipe();
    }

    @Override
    public final String getCreationQuery() {
        // PRIMARY KEY(id) has no AUTOINCREMENT, so the id value comes from the model.
        return "CREATE TABLE IF NOT EXISTS `recipe`(`id` INTEGER, `pic` TEXT, `text` TEXT, `complex` INTEGER, `time` TEXT, `name` TEXT, `source` TEXT, `short_description` TEXT, `cat_recipe` TEXT, `basic_str` TEXT, `main_str` TEXT, `other_str` TEXT, `my_own` INTEGER, PRIMARY KEY(`id`))";
    }

    @Override
    public final String getTableName() {
        return "`recipe`";
    }

    @Override
    public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, Recipe model) {
        // There are fourteen positions: 1 to 13 are the SET values in column order and 14 is the
        // WHERE id. A changed id is therefore written through position 1 while the row is found by
        // position 14.
        statement.bindLong(1, model.get_id());
        statement.bindStringOrNull(2, model.getPic());
        statement.bindStringOrNull(3, model.getText());
        statement.bindLong(4, model.getComplex());
        statement.bindStringOrNull(5, model.getTime());
        statement.bindStringOrNull(6, model.getName());
        statement.bindStringOrNull(7, model.getSource());
        statement.bindStringOrNull(8, model.getShort_description());
        statement.bindStringOrNull(9, model.getCatRecipe());
        statement.bindStringOrNull(10, model.getBstr());
        statement.bindStringOrNull(11, model.getMstr());
        statement.bindStringOrNull(12, model.getOstr());
        statement.bindLong(13, model.isMy_own() ? 1L : 0L);
        statement.bindLong(14, model.get_id());
    }

    @Override
    public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, Recipe model) {
        statement.bindLong(1, model.get_id());
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `recipe` SET `id`=?,`pic`=?,`text`=?,`complex`=?,`time`=?,`name`=?,`source`=?,`short_description`=?,`cat_recipe`=?,`basic_str`=?,`main_str`=?,`other_str`=?,`my_own`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `recipe` WHERE `id`=?";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `recipe`(`id`,`pic`,`text`,`complex`,`time`,`name`,`source`,`short_description`,`cat_recipe`,`basic_str`,`main_str`,`other_str`,`my_own`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    static {
        id = new Property<>(Recipe.class, "id");
        pic = new Property<>(Recipe.class, "pic");
        text = new Property<>(Recipe.class, "text");
        complex = new Property<>(Recipe.class, "complex");
        time = new Property<>(Recipe.class, "time");
        name = new Property<>(Recipe.class, "name");
        source = new Property<>(Recipe.class, "source");
        short_description = new Property<>(Recipe.class, "short_description");
        cat_recipe = new Property<>(Recipe.class, "cat_recipe");
        basic_str = new Property<>(Recipe.class, "basic_str");
        main_str = new Property<>(Recipe.class, "main_str");
        other_str = new Property<>(Recipe.class, "other_str");
        my_own = new Property<>(Recipe.class, "my_own");
        // The order matches the column order of getCreationQuery and of the insert statement.
        ALL_COLUMN_PROPERTIES = new IProperty[]{id, pic, text, complex, time, name, source, short_description, cat_recipe, basic_str, main_str, other_str, my_own};

    }
}

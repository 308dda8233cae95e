/*
 * Maps Recipe objects to and from the SQLite table `recipe`, with thirteen columns from `id` to
 * `my_own`. Here `id` is declared without AUTOINCREMENT and the insert statement lists it, so the
 * key comes from the model and every insert and update path binds it explicitly. Static column
 * fields built at class load serve getProperty and getAllColumnProperties. The bind methods fill
 * ContentValues or numbered statement slots in the column order of the SQL strings, and
 * loadFromCursor copies a row back into a Recipe.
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

public final class Recipe_Table extends g_2<Recipe> {
    public static final b_2<Integer> id;
    public static final b_2<String> pic;
    public static final b_2<String> text;
    public static final b_2<Integer> complex;
    public static final b_2<String> time;
    public static final b_2<String> name;
    public static final b_2<String> source;
    public static final b_2<String> short_description;
    public static final b_2<String> cat_recipe;
    public static final b_2<String> basic_str;
    public static final b_2<String> main_str;
    public static final b_2<String> other_str;
    public static final b_2<Boolean> my_own;
    public static final a_2[] ALL_COLUMN_PROPERTIES;


    public Recipe_Table(c_2 databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<Recipe> getModelClass() {
        return Recipe.class;
    }

    @Override
    public final b_2 getProperty(String columnName) {
        // As in the product table, the name is passed through b.d.a.a.g.c_2.c and compared with
        // backtick-quoted labels, and an unknown name throws IllegalArgumentException.
        switch (b.d.a.a.g.c_2.c(columnName)) {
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
        // Insert values include `id` because the key is taken from the model; the remaining twelve
        // columns follow the CREATE TABLE order.
        values.put("`id`", model.get_id());
        values.put("`pic`", model.getPic());
        values.put("`text`", model.getText());
        values.put("`complex`", model.getComplex());
        values.put("`time`", model.getTime());
        values.put("`name`", model.getName());
        values.put("`source`", model.getSource());
        values.put("`short_description`", model.getShort_description());
        values.put("`cat_recipe`", model.getCatRecipe());
        // The getters getBstr, getMstr and getOstr feed basic_str, main_str and other_str
        // respectively, so their names do not match the column names.
        values.put("`basic_str`", model.getBstr());
        values.put("`main_str`", model.getMstr());
        values.put("`other_str`", model.getOstr());
        // my_own is stored as 1 or 0 because its column is declared INTEGER.
        values.put("`my_own`", model.isMy_own() ? 1 : 0);
    }

    @Override
    public final void bindToInsertStatement(b.d.a.a.h.m.g_2 statement, Recipe model, int start) {
        // With start 0 the thirteen values fill slots 1 to 13 of getCompiledStatementQuery; a
        // nonzero start shifts every slot, e.g. start 2 puts id at 3 and my_own at 15.
        statement.a(1 + start, model.get_id());
        statement.b(2 + start, model.getPic());
        statement.b(3 + start, model.getText());
        statement.a(4 + start, model.getComplex());
        statement.b(5 + start, model.getTime());
        statement.b(6 + start, model.getName());
        statement.b(7 + start, model.getSource());
        statement.b(8 + start, model.getShort_description());
        statement.b(9 + start, model.getCatRecipe());
        statement.b(10 + start, model.getBstr());
        statement.b(11 + start, model.getMstr());
        statement.b(12 + start, model.getOstr());
        statement.a(13 + start, model.isMy_own() ? 1L : 0L);
    }

    @Override
    public final boolean exists(Recipe model, i_2 databaseWrapper) {
        // No id check precedes the query, so a zero or negative id still triggers a lookup by
        // primary key.
        return q.b().from(Recipe.class)
                .where(getPrimaryConditionClause(model)).c(databaseWrapper);
    }

    @Override
    public final n getPrimaryConditionClause(Recipe model) {
        n clause = n.l();
        // The match uses id alone; the same value is bound to the WHERE slot of both the update
        // and the delete.
        clause.a(id.eq(model.get_id()));
        return clause;
    }

    @Override
    public final void loadFromCursor(j_2 cursor, Recipe model) {
        model.set_id(cursor.a("id"));
        model.setPic(cursor.b("pic"));
        model.setText(cursor.b("text"));
        model.setComplex(cursor.a("complex"));
        model.setTime(cursor.b("time"));
        model.setName(cursor.b("name"));
        model.setSource(cursor.b("source"));
        model.setShort_description(cursor.b("short_description"));
        model.setCatRecipe(cursor.b("cat_recipe"));
        model.setBstr(cursor.b("basic_str"));
        model.setMstr(cursor.b("main_str"));
        model.setOstr(cursor.b("other_str"));
        // my_own alone is fetched by index, so a missing column (-1) or a NULL value yields false
        // rather than failing.
        int index_my_own = cursor.getColumnIndex("my_own");
        if (index_my_own != -1 && !cursor.isNull(index_my_own)) {
            model.setMy_own(cursor.a(index_my_own));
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
        return "CREATE TABLE IF NOT EXISTS `recipe`(`id` INTEGER, `pic` TEXT, `text` TEXT, `complex` INTEGER, `time` TEXT, `name` TEXT, `source` TEXT, `short_description` TEXT, `cat_recipe` TEXT, `basic_str` TEXT, `main_str` TEXT, `other_str` TEXT, `my_own` INTEGER, PRIMARY KEY(`id`))";
    }

    @Override
    public final String getTableName() {
        return "`recipe`";
    }

    @Override
    public final void bindToUpdateStatement(b.d.a.a.h.m.g_2 statement, Recipe model) {
        // The update writes id in slot 1 and filters on it in slot 14, both from get_id, so
        // changing the id in memory makes the update target the row with the new id.
        statement.a(1, model.get_id());
        statement.b(2, model.getPic());
        statement.b(3, model.getText());
        statement.a(4, model.getComplex());
        statement.b(5, model.getTime());
        statement.b(6, model.getName());
        statement.b(7, model.getSource());
        statement.b(8, model.getShort_description());
        statement.b(9, model.getCatRecipe());
        statement.b(10, model.getBstr());
        statement.b(11, model.getMstr());
        statement.b(12, model.getOstr());
        statement.a(13, model.isMy_own() ? 1L : 0L);
        // Slot 14 is the WHERE placeholder, one past the thirteen SET placeholders.
        statement.a(14, model.get_id());
    }

    @Override
    public final void bindToDeleteStatement(b.d.a.a.h.m.g_2 statement, Recipe model) {
        // Only the key is bound, matching the single placeholder of getDeleteStatementQuery.
        statement.a(1, model.get_id());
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
    public final a_2[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    static {
        // Each field pairs Recipe.class with its unquoted column name; ALL_COLUMN_PROPERTIES lists
        // all thirteen in CREATE TABLE order, which getAllColumnProperties returns unchanged.
        id = new b_2<>(Recipe.class, "id");
        pic = new b_2<>(Recipe.class, "pic");
        text = new b_2<>(Recipe.class, "text");
        complex = new b_2<>(Recipe.class, "complex");
        time = new b_2<>(Recipe.class, "time");
        name = new b_2<>(Recipe.class, "name");
        source = new b_2<>(Recipe.class, "source");
        short_description = new b_2<>(Recipe.class, "short_description");
        cat_recipe = new b_2<>(Recipe.class, "cat_recipe");
        basic_str = new b_2<>(Recipe.class, "basic_str");
        main_str = new b_2<>(Recipe.class, "main_str");
        other_str = new b_2<>(Recipe.class, "other_str");
        my_own = new b_2<>(Recipe.class, "my_own");
        ALL_COLUMN_PROPERTIES = new a_2[]{id, pic, text, complex, time, name, source, short_description, cat_recipe, basic_str, main_str, other_str, my_own};

    }
}

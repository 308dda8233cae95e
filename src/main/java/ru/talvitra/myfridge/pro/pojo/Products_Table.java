/*
 * Maps Products objects to the `products` table, whose id is an AUTOINCREMENT primary key and
 * whose ten flag columns are stored as INTEGER 1 or 0. There are two insert forms.
 * getInsertStatementQuery leaves id out so the database assigns it, and bindToInsertStatement
 * fills it. getCompiledStatementQuery includes id, and bindToStatement fills it by putting id
 * first and then reusing bindToInsertStatement shifted by one. The ContentValues methods mirror
 * the same split. The generated key comes back through updateAutoIncrement, exists skips the query
 * when the id is not positive, and reading a row turns missing or NULL flag columns into false.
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

public final class Products_Table extends g_2<Products> {
    public static final b_2<Integer> id = new b_2<>(Products.class, "id");
    public static final b_2<Integer> cat = new b_2<>(Products.class, "cat");
    public static final b_2<String> name = new b_2<>(Products.class, "name");
    public static final b_2<Boolean> holodilnik = new b_2<>(Products.class, "holodilnik");
    public static final b_2<Boolean> blacklist = new b_2<>(Products.class, "blacklist");
    public static final b_2<Boolean> blacklist_sinonim = new b_2<>(Products.class, "blacklist_sinonim");
    public static final b_2<Boolean> holodilnik_sinonim = new b_2<>(Products.class, "holodilnik_sinonim");
    public static final b_2<Boolean> favorite = new b_2<>(Products.class, "favorite");
    public static final b_2<Boolean> bucketlink = new b_2<>(Products.class, "bucketlink");
    public static final b_2<Boolean> holodilnik_ignored = new b_2<>(Products.class, "holodilnik_ignored");
    public static final b_2<Boolean> blacklist_ignored = new b_2<>(Products.class, "blacklist_ignored");
    public static final b_2<String> w = new b_2<>(Products.class, "w");
    /**
     * Listed in the same order as the columns of getCreationQuery and getCompiledStatementQuery.
     */
    public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[]{id, cat, name, holodilnik, blacklist, blacklist_sinonim, holodilnik_sinonim, favorite, bucketlink, holodilnik_ignored, blacklist_ignored, w};

    public Products_Table(c_2 databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final b_2 getProperty(String columnName) {
        // Only backtick-quoted names appear as cases, so the lookup depends on the quoted form of
        // columnName; any other name, including a column of another table, reaches the exception.
        switch (b.d.a.a.g.c_2.c(columnName)) {
            case "`id`":
                return id;
            case "`cat`":
                return cat;
            case "`name`":
                return name;
            case "`holodilnik`":
                return holodilnik;
            case "`blacklist`":
                return blacklist;
            case "`blacklist_sinonim`":
                return blacklist_sinonim;
            case "`holodilnik_sinonim`":
                return holodilnik_sinonim;
            case "`favorite`":
                return favorite;
            case "`bucketlink`":
                return bucketlink;
            case "`holodilnik_ignored`":
                return holodilnik_ignored;
            case "`blacklist_ignored`":
                return blacklist_ignored;
            case "`w`":
                return w;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final String getTableName() {
        return "`products`";
    }

    @Override
    public final Products newInstance() {
        return new Products();
    }

    @Override
    public final a_2[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertStatement(b.d.a.a.h.m.g_2 sqLiteStatement, Products model, int start) {
        // id is not bound here. Positions run from start+1 to start+11 in the column order of
        // getInsertStatementQuery, so start 0 fills its eleven placeholders exactly, and start 1
        // fills slots 2 to 12 of getCompiledStatementQuery.
        sqLiteStatement.a(start + 1, model.getCat());
        sqLiteStatement.b(start + 2, model.getName());
        // Each flag is written as 1 or 0 as a long to suit its INTEGER column; loadFromCursor
        // reads these columns back into the flags.
        sqLiteStatement.a(start + 3, model.isHolodilnik() ? 1L : 0L);
        sqLiteStatement.a(start + 4, model.isBlacklist() ? 1L : 0L);
        sqLiteStatement.a(start + 5, model.isBlacklist_sinonim() ? 1L : 0L);
        sqLiteStatement.a(start + 6, model.isHolodilnik_sinonim() ? 1L : 0L);
        sqLiteStatement.a(start + 7, model.isFavorite() ? 1L : 0L);
        sqLiteStatement.a(start + 8, model.isBucketlink() ? 1L : 0L);
        sqLiteStatement.a(start + 9, model.isIgnoredHolodilnik() ? 1L : 0L);
        sqLiteStatement.a(start + 10, model.isIgnoredBlackList() ? 1L : 0L);
        sqLiteStatement.b(start + 11, model.getW());
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, Products model) {
        // id goes in first and the shared insert values follow, giving all twelve columns;
        // bindToInsertValues on its own leaves id out so the database can generate it.
        contentValues.put("`id`", model.getId());
        bindToInsertValues(contentValues, model);
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, Products model) {
        contentValues.put("`cat`", model.getCat());
        contentValues.put("`name`", model.getName());
        contentValues.put("`holodilnik`", model.isHolodilnik() ? 1 : 0);
        contentValues.put("`blacklist`", model.isBlacklist() ? 1 : 0);
        contentValues.put("`blacklist_sinonim`", model.isBlacklist_sinonim() ? 1 : 0);
        contentValues.put("`holodilnik_sinonim`", model.isHolodilnik_sinonim() ? 1 : 0);
        contentValues.put("`favorite`", model.isFavorite() ? 1 : 0);
        contentValues.put("`bucketlink`", model.isBucketlink() ? 1 : 0);
        contentValues.put("`holodilnik_ignored`", model.isIgnoredHolodilnik() ? 1 : 0);
        contentValues.put("`blacklist_ignored`", model.isIgnoredBlackList() ? 1 : 0);
        contentValues.put("`w`", model.getW());
    }

    @Override
    public final void bindToStatement(b.d.a.a.h.m.g_2 sqLiteStatement, Products model) {
        // id takes position 1, and the call with start 1 shifts the other eleven values to
        // positions 2 to 12, matching the twelve placeholders of getCompiledStatementQuery; start
        // 0 here would overwrite id at position 1.
        sqLiteStatement.a(1, model.getId());
        bindToInsertStatement(sqLiteStatement, model, 1);
    }

    @Override
    public final void bindToDeleteStatement(b.d.a.a.h.m.g_2 sqLiteStatement, Products model) {
        sqLiteStatement.a(1, model.getId());
    }

    @Override
    public final void bindToUpdateStatement(b.d.a.a.h.m.g_2 sqLiteStatement, Products model) {
        // getUpdateStatementQuery has thirteen placeholders: 1 to 12 set every column in creation
        // order, and 13 is the WHERE id. This bind order must follow that string if either one
        // changes.
        sqLiteStatement.a(1, model.getId());
        sqLiteStatement.a(2, model.getCat());
        sqLiteStatement.b(3, model.getName());
        sqLiteStatement.a(4, model.isHolodilnik() ? 1L : 0L);
        sqLiteStatement.a(5, model.isBlacklist() ? 1L : 0L);
        sqLiteStatement.a(6, model.isBlacklist_sinonim() ? 1L : 0L);
        sqLiteStatement.a(7, model.isHolodilnik_sinonim() ? 1L : 0L);
        sqLiteStatement.a(8, model.isFavorite() ? 1L : 0L);
        sqLiteStatement.a(9, model.isBucketlink() ? 1L : 0L);
        sqLiteStatement.a(10, model.isIgnoredHolodilnik() ? 1L : 0L);
        sqLiteStatement.a(11, model.isIgnoredBlackList() ? 1L : 0L);
        sqLiteStatement.b(12, model.getW());
        // This is the same id as position 1, so the key is rewritten with its own value.
        sqLiteStatement.a(13, model.getId());
    }

    @Override
    public final void loadFromCursor(j_2 cursor, Products model) {
        // id, cat, name and w are read by name with no fallback branch here, unlike the flag
        // columns below.
        model.setId(cursor.a("id"));
        model.setCat(cursor.a("cat"));
        model.setName(cursor.b("name"));
        // Boolean columns fall back to false when missing or NULL
        int index_holodilnik = cursor.getColumnIndex("holodilnik");
        // The -1 test comes first, so isNull is only ever called with a found index; a row whose
        // holodilnik is NULL leaves the flag false.
        if (index_holodilnik == -1 || cursor.isNull(index_holodilnik)) {
            model.setHolodilnik(false);
        } else {
            model.setHolodilnik(cursor.a(index_holodilnik));
        }
        int index_blacklist = cursor.getColumnIndex("blacklist");
        if (index_blacklist == -1 || cursor.isNull(index_blacklist)) {
            model.setBlacklist(false);
        } else {
            model.setBlacklist(cursor.a(index_blacklist));
        }
        int index_blacklist_sinonim = cursor.getColumnIndex("blacklist_sinonim");
        if (index_blacklist_sinonim == -1 || cursor.isNull(index_blacklist_sinonim)) {
            model.setBlacklist_sinonim(false);
        } else {
            model.setBlacklist_sinonim(cursor.a(index_blacklist_sinonim));
        }
        int index_holodilnik_sinonim = cursor.getColumnIndex("holodilnik_sinonim");
        if (index_holodilnik_sinonim == -1 || cursor.isNull(index_holodilnik_sinonim)) {
            model.setHolodilnik_sinonim(false);
        } else {
            model.setHolodilnik_sinonim(cursor.a(index_holodilnik_sinonim));
        }
        int index_favorite = cursor.getColumnIndex("favorite");
        if (index_favorite == -1 || cursor.isNull(index_favorite)) {
            model.setFavorite(false);
        } else {
            model.setFavorite(cursor.a(index_favorite));
        }
        int index_bucketlink = cursor.getColumnIndex("bucketlink");
        if (index_bucketlink == -1 || cursor.isNull(index_bucketlink)) {
            model.setBucketlink(false);
        } else {
            model.setBucketlink(cursor.a(index_bucketlink));
        }
        int index_holodilnik_ignored = cursor.getColumnIndex("holodilnik_ignored");
        if (index_holodilnik_ignored == -1 || cursor.isNull(index_holodilnik_ignored)) {
            model.setIgnoredHolodilnik(false);
        } else {
            model.setIgnoredHolodilnik(cursor.a(index_holodilnik_ignored));
        }
        int index_blacklist_ignored = cursor.getColumnIndex("blacklist_ignored");
        if (index_blacklist_ignored == -1 || cursor.isNull(index_blacklist_ignored)) {
            model.setIgnoredBlackList(false);
        } else {
            model.setIgnoredBlackList(cursor.a(index_blacklist_ignored));
        }
        model.setW(cursor.b("w"));
    }

    @Override
    public final b.d.a.a.g.h.c_2<Products> createSingleModelSaver() {
        return new b.d.a.a.g.h.a_2<>();
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        // Names the column declared AUTOINCREMENT in getCreationQuery; getAutoIncrementingId and
        // updateAutoIncrement read and write the model field behind it.
        return "id";
    }

    @Override
    public final Class<Products> getModelClass() {
        return Products.class;
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `products`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `cat` INTEGER, `name` TEXT, `holodilnik` INTEGER, `blacklist` INTEGER, `blacklist_sinonim` INTEGER, `holodilnik_sinonim` INTEGER, `favorite` INTEGER, `bucketlink` INTEGER, `holodilnik_ignored` INTEGER, `blacklist_ignored` INTEGER, `w` TEXT)";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Leaves id out so SQLite assigns the next AUTOINCREMENT value, which leaves eleven
        // placeholders for bindToInsertStatement with start 0.
        return "INSERT INTO `products`(`cat`,`name`,`holodilnik`,`blacklist`,`blacklist_sinonim`,`holodilnik_sinonim`,`favorite`,`bucketlink`,`holodilnik_ignored`,`blacklist_ignored`,`w`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `products` WHERE `id`=?";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `products` SET `id`=?,`cat`=?,`name`=?,`holodilnik`=?,`blacklist`=?,`blacklist_sinonim`=?,`holodilnik_sinonim`=?,`favorite`=?,`bucketlink`=?,`holodilnik_ignored`=?,`blacklist_ignored`=?,`w`=? WHERE `id`=?";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Includes id, for writing a row under a key already known; bindToStatement fills all
        // twelve placeholders.
        return "INSERT INTO `products`(`id`,`cat`,`name`,`holodilnik`,`blacklist`,`blacklist_sinonim`,`holodilnik_sinonim`,`favorite`,`bucketlink`,`holodilnik_ignored`,`blacklist_ignored`,`w`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final n getPrimaryConditionClause(Products model) {
        n clause = n.l();
        // The clause holds only the id, so delete, update and exists all identify a product by key
        // alone.
        clause.a(id.eq(Integer.valueOf(model.getId())));
        return clause;
    }

    @Override
    public final boolean exists(Products model, i_2 db) {
        // The id test short-circuits: a model whose id is 0 or negative returns false without
        // running the query, so only a positive id reaches the primary-key lookup.
        return model.getId() > 0 && q.b().from(Products.class).where(getPrimaryConditionClause(model)).c(db);
    }

    @Override
    public final Number getAutoIncrementingId(Products model) {
        return Integer.valueOf(model.getId());
    }

    @Override
    public final void updateAutoIncrement(Products model, Number generatedId) {
        // Stores the key the database produced for this row, converted to int, so later update,
        // delete and exists calls target that row.
        model.setId(generatedId.intValue());
    }
}

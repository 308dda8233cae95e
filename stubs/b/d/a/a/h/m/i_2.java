// Stand-in replacement for DBFlow's DatabaseWrapper (com.raizlabs.android.dbflow, 4.x API) under the name its callers write, written for this project.
package b.d.a.a.h.m;

import android.database.sqlite.SQLiteDatabase;

/** The open SQLite database handed to transactions, model writes and queries. */
public final class i_2 {

    private final SQLiteDatabase database;

    public i_2(SQLiteDatabase database) {
        this.database = database;
    }

    public void execSQL(String query) {
        database.execSQL(query);
    }

    public void beginTransaction() {
        database.beginTransaction();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public void endTransaction() {
        database.endTransaction();
    }

    public b.d.a.a.h.m.g_2 compileStatement(String sql) {
        return new b.d.a.a.h.m.g_2(database.compileStatement(sql));
    }

    public b.d.a.a.h.m.j_2 rawQuery(String query, String[] selectionArgs) {
        return new b.d.a.a.h.m.j_2(database.rawQuery(query, selectionArgs));
    }
}

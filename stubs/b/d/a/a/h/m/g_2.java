// Stand-in replacement for DBFlow's DatabaseStatement (com.raizlabs.android.dbflow, 4.x API) under the name its callers write, written for this project.
package b.d.a.a.h.m;

import android.database.sqlite.SQLiteStatement;

/** A compiled SQL statement with 1-based "?" positions. */
public final class g_2 {

    private final SQLiteStatement statement;

    public g_2(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void a(int index, long value) {
        statement.bindLong(index, value);
    }

    /** Binds a value that must not be null. */
    public void a(int index, String value) {
        statement.bindString(index, value);
    }

    /** Binds the value, or NULL when it is null. */
    public void b(int index, String value) {
        if (value != null) {
            statement.bindString(index, value);
        } else {
            statement.bindNull(index);
        }
    }

    /** Runs an INSERT; returns the new row id, or -1. A constraint violation throws. */
    public long executeInsert() {
        return statement.executeInsert();
    }

    /** Runs an UPDATE or DELETE; returns the number of rows changed. */
    public long executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    public void close() {
        statement.close();
    }
}

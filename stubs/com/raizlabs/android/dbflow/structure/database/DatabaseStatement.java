// Stand-in replacement for DBFlow (com.raizlabs.android.dbflow, 4.x API), written for this project.
package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteStatement;

/** A compiled SQL statement with 1-based "?" positions. */
public final class DatabaseStatement {

    private final SQLiteStatement statement;

    public DatabaseStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    /** Binds a value that must not be null. */
    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    /** Binds the value, or NULL when it is null. */
    public void bindStringOrNull(int index, String value) {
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

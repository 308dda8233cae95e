// Stand-in replacement for DBFlow (com.raizlabs.android.dbflow, 4.x API), written for this project.
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.CursorWrapper;

/** A Cursor with lookups by column name that fall back to a default when the column is absent or NULL. */
public final class FlowCursor extends CursorWrapper {

    public FlowCursor(Cursor cursor) {
        super(cursor);
    }

    /** The int in the column, or 0 when the column is missing or NULL. */
    public int getIntOrDefault(String columnName) {
        int index = getColumnIndex(columnName);
        return index != -1 && !isNull(index) ? getInt(index) : 0;
    }

    /** The text in the column, or null when the column is missing or NULL. */
    public String getStringOrDefault(String columnName) {
        return getStringOrDefault(columnName, null);
    }

    /** The text in the column, or defValue when the column is missing or NULL. */
    public String getStringOrDefault(String columnName, String defValue) {
        int index = getColumnIndex(columnName);
        return index != -1 && !isNull(index) ? getString(index) : defValue;
    }

    /** True when the column holds 1. */
    public boolean getBoolean(int index) {
        return getInt(index) == 1;
    }
}

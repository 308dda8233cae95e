// Stand-in replacement for DBFlow's FlowCursor (com.raizlabs.android.dbflow, 4.x API) under the name its callers write, written for this project.
package b.d.a.a.h.m;

import android.database.Cursor;
import android.database.CursorWrapper;

/** A Cursor with lookups by column name that fall back to a default when the column is absent or NULL. */
public final class j_2 extends CursorWrapper {

    public j_2(Cursor cursor) {
        super(cursor);
    }

    /** The int in the column, or 0 when the column is missing or NULL. */
    public int a(String columnName) {
        int index = getColumnIndex(columnName);
        return index != -1 && !isNull(index) ? getInt(index) : 0;
    }

    /** The text in the column, or null when the column is missing or NULL. */
    public String b(String columnName) {
        return a(columnName, null);
    }

    /** The text in the column, or defValue when the column is missing or NULL. */
    public String a(String columnName, String defValue) {
        int index = getColumnIndex(columnName);
        return index != -1 && !isNull(index) ? getString(index) : defValue;
    }

    /** True when the column holds 1. */
    public boolean a(int index) {
        return getInt(index) == 1;
    }
}

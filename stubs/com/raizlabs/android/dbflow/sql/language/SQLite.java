// Stand-in replacement for DBFlow (com.raizlabs.android.dbflow, 4.x API), written for this project.
package com.raizlabs.android.dbflow.sql.language;

/** Query starters. */
public final class SQLite {

    private SQLite() {
    }

    /** SELECT COUNT(*); meant for hasData or a count. */
    public static Select selectCountOf() {
        return new Select("COUNT(*)");
    }
}

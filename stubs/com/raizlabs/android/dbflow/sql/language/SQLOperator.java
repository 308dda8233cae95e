// Stand-in replacement for DBFlow (com.raizlabs.android.dbflow, 4.x API), written for this project.
package com.raizlabs.android.dbflow.sql.language;

/** A condition of a WHERE clause. */
public interface SQLOperator {

    /** The condition as SQL, e.g. "`id`=5". */
    String getQuery();
}

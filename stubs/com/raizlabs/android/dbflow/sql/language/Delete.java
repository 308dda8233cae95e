// Stand-in replacement for DBFlow (com.raizlabs.android.dbflow, 4.x API), written for this project.
package com.raizlabs.android.dbflow.sql.language;

/** DELETE FROM a model's table; runs with execute(). */
public class Delete {

    public Delete() {
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>("DELETE ", table);
    }
}

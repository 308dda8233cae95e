// Stand-in replacement for DBFlow (com.raizlabs.android.dbflow, 4.x API), written for this project.
package com.raizlabs.android.dbflow.sql.language;

/** SELECT * (or SELECT COUNT(*), from b.d.a.a.g.e.q.b) FROM a model's table. */
public class Select {

    private final String columns;

    public Select() {
        this("*");
    }

    public Select(String columns) {
        this.columns = columns;
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>("SELECT " + columns + " ", table);
    }
}

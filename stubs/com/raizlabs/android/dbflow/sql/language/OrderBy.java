// Stand-in replacement for DBFlow (com.raizlabs.android.dbflow, 4.x API), written for this project.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/** An ORDER BY term; descending unless ascending() is called, as in DBFlow. */
public class OrderBy {

    private final String column;
    private boolean ascending;

    private OrderBy(String column, boolean ascending) {
        this.column = column;
        this.ascending = ascending;
    }

    public static OrderBy fromProperty(IProperty property) {
        return new OrderBy(property.getQuery(), false);
    }

    static OrderBy fromProperty(IProperty property, boolean ascending) {
        return new OrderBy(property.getQuery(), ascending);
    }

    public OrderBy ascending() {
        ascending = true;
        return this;
    }

    public String getQuery() {
        return column + (ascending ? " ASC" : " DESC");
    }
}

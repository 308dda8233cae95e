// Stand-in replacement for DBFlow (com.raizlabs.android.dbflow, 4.x API), written for this project.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Operator;

/** A column of type T, from which conditions are built. */
public class Property<T> implements IProperty {

    private final String columnName;

    /** table: the model class the column belongs to (not needed here). */
    public Property(Class<?> table, String columnName) {
        this.columnName = columnName;
    }

    @Override
    public String getQuery() {
        return QueryBuilder.quoteIfNeeded(columnName);
    }

    /** `column`=value */
    public Operator<T> eq(T value) {
        return new Operator<>(getQuery(), "=", value);
    }

    /** Same as eq. */
    public Operator<T> is(T value) {
        return eq(value);
    }

    /** `column` LIKE 'pattern' */
    public Operator<T> like(String pattern) {
        return new Operator<>(getQuery(), " LIKE ", pattern);
    }
}

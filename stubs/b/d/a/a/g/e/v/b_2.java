// Stand-in replacement for DBFlow's Property (com.raizlabs.android.dbflow, 4.x API) under the name its callers write, written for this project.
package b.d.a.a.g.e.v;

import com.raizlabs.android.dbflow.sql.language.Operator;

/** A column of type T, from which conditions are built. */
public class b_2<T> implements b.d.a.a.g.e.v.a_2 {

    private final String columnName;

    /** table: the model class the column belongs to (not needed here). */
    public b_2(Class<?> table, String columnName) {
        this.columnName = columnName;
    }

    @Override
    public String getQuery() {
        return b.d.a.a.g.c_2.c(columnName);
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

// Stand-in replacement for DBFlow (com.raizlabs.android.dbflow, 4.x API), written for this project.
package com.raizlabs.android.dbflow.sql.language;

/** One comparison of a column with a value, e.g. `name`='milk' or `name` LIKE 'mi%'. */
public class Operator<T> implements SQLOperator {

    private final String column;
    private final String operation;
    private final Object value;

    /** column: the quoted column name; operation: "=", " LIKE ", ... */
    public Operator(String column, String operation, Object value) {
        this.column = column;
        this.operation = operation;
        this.value = value;
    }

    @Override
    public String getQuery() {
        return column + operation + toSqlValue(value);
    }

    /** NULL, a Boolean as 1 or 0, a Number as its digits, anything else as a quoted string. */
    public static String toSqlValue(Object value) {
        if (value == null) {
            return "NULL";
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? "1" : "0";
        }
        if (value instanceof Number) {
            return value.toString();
        }
        return "'" + value.toString().replace("'", "''") + "'";
    }
}

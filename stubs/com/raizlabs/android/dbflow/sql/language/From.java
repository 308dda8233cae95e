// Stand-in replacement for DBFlow (com.raizlabs.android.dbflow, 4.x API), written for this project.
package com.raizlabs.android.dbflow.sql.language;


import java.util.List;

/** The FROM part of a query on the table of model class T; add conditions with where(). */
public class From<T> {

    private final String statement;
    private final Class<T> table;

    public From(String statement, Class<T> table) {
        this.statement = statement;
        this.table = table;
    }

    String getStatement() {
        return statement;
    }

    Class<T> getTable() {
        return table;
    }

    /** The conditions, joined by AND. */
    public Where<T> where(SQLOperator... conditions) {
        Where<T> where = new Where<>(this);
        for (SQLOperator condition : conditions) {
            where.and(condition);
        }
        return where;
    }

    public Where<T> orderBy(b.d.a.a.g.e.o orderBy) {
        return where().orderBy(orderBy);
    }

    public Where<T> orderBy(b.d.a.a.g.e.v.a_2 property, boolean ascending) {
        return where().orderBy(property, ascending);
    }

    public List<T> queryList() {
        return where().queryList();
    }
}

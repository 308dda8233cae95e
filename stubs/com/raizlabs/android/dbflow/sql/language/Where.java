// Stand-in replacement for DBFlow (com.raizlabs.android.dbflow, 4.x API), written for this project.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.ArrayList;
import java.util.List;

/** A query with its WHERE and ORDER BY parts; runs it on the app's database. */
public class Where<T> {

    private final From<T> from;
    private final b.d.a.a.g.e.n conditions = b.d.a.a.g.e.n.l();
    private final List<b.d.a.a.g.e.o> orderBys = new ArrayList<>();

    Where(From<T> from) {
        this.from = from;
    }

    public Where<T> and(SQLOperator condition) {
        conditions.a(condition);
        return this;
    }

    public Where<T> or(SQLOperator condition) {
        conditions.or(condition);
        return this;
    }

    public Where<T> orderBy(b.d.a.a.g.e.o orderBy) {
        orderBys.add(orderBy);
        return this;
    }

    public Where<T> orderBy(b.d.a.a.g.e.v.a_2 property, boolean ascending) {
        b.d.a.a.g.e.o order = b.d.a.a.g.e.o.a(property);
        return orderBy(ascending ? order.e() : order);
    }

    public String getQuery() {
        StringBuilder query = new StringBuilder(from.getStatement())
                .append("FROM ").append(adapter().getTableName());
        if (!conditions.isEmpty()) {
            query.append(" WHERE ").append(conditions.getConditions());
        }
        for (int i = 0; i < orderBys.size(); i++) {
            query.append(i == 0 ? " ORDER BY " : ", ").append(orderBys.get(i).getQuery());
        }
        return query.toString();
    }

    /** Every matching row as a model. */
    public List<T> queryList() {
        return load(getQuery());
    }

    /** The first matching row as a model, or null when there is none. */
    public T querySingle() {
        List<T> list = load(getQuery() + " LIMIT 1");
        return list.isEmpty() ? null : list.get(0);
    }

    /** For SELECT COUNT(*): whether the count is above 0; for other queries: whether a row matches. */
    public boolean c(b.d.a.a.h.m.i_2 wrapper) {
        try (b.d.a.a.h.m.j_2 cursor = wrapper.rawQuery(getQuery(), null)) {
            if (!cursor.moveToFirst()) {
                return false;
            }
            return !from.getStatement().startsWith("SELECT COUNT(") || cursor.getLong(0) > 0;
        }
    }

    /** Runs the statement (a DELETE, say) without reading rows. */
    public void f() {
        database().execSQL(getQuery());
    }

    private b.d.a.a.h.g_2<T> adapter() {
        return FlowManager.getModelAdapter(from.getTable());
    }

    private b.d.a.a.h.m.i_2 database() {
        return adapter().getDatabaseDefinition().getWritableDatabase();
    }

    private List<T> load(String query) {
        b.d.a.a.h.g_2<T> adapter = adapter();
        List<T> models = new ArrayList<>();
        try (b.d.a.a.h.m.j_2 cursor = database().rawQuery(query, null)) {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        }
        return models;
    }
}

// Stand-in replacement for DBFlow (com.raizlabs.android.dbflow, 4.x API), written for this project.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

/** A query with its WHERE and ORDER BY parts; runs it on the app's database. */
public class Where<T> {

    private final From<T> from;
    private final OperatorGroup conditions = OperatorGroup.clause();
    private final List<OrderBy> orderBys = new ArrayList<>();

    Where(From<T> from) {
        this.from = from;
    }

    public Where<T> and(SQLOperator condition) {
        conditions.and(condition);
        return this;
    }

    public Where<T> or(SQLOperator condition) {
        conditions.or(condition);
        return this;
    }

    public Where<T> orderBy(OrderBy orderBy) {
        orderBys.add(orderBy);
        return this;
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        return orderBy(OrderBy.fromProperty(property, ascending));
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
    public boolean hasData(DatabaseWrapper wrapper) {
        try (FlowCursor cursor = wrapper.rawQuery(getQuery(), null)) {
            if (!cursor.moveToFirst()) {
                return false;
            }
            return !from.getStatement().startsWith("SELECT COUNT(") || cursor.getLong(0) > 0;
        }
    }

    /** Runs the statement (a DELETE, say) without reading rows. */
    public void execute() {
        database().execSQL(getQuery());
    }

    private ModelAdapter<T> adapter() {
        return FlowManager.getModelAdapter(from.getTable());
    }

    private DatabaseWrapper database() {
        return adapter().getDatabaseDefinition().getWritableDatabase();
    }

    private List<T> load(String query) {
        ModelAdapter<T> adapter = adapter();
        List<T> models = new ArrayList<>();
        try (FlowCursor cursor = database().rawQuery(query, null)) {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        }
        return models;
    }
}

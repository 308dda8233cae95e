// Stand-in replacement for DBFlow's ModelAdapter (com.raizlabs.android.dbflow, 4.x API) under the name its callers write, written for this project.
package b.d.a.a.h;

import android.content.ContentValues;


/**
 * Maps one model class to its table: the SQL of the table, the binding of a model to statements
 * and the loading of a model from a cursor row. Each model X has one subclass X_Table.
 */
public abstract class g_2<T> {

    private final b.d.a.a.c.c_2 databaseDefinition;
    private b.d.a.a.g.h.c_2<T> modelSaver;

    public g_2(b.d.a.a.c.c_2 databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public b.d.a.a.c.c_2 getDatabaseDefinition() {
        return databaseDefinition;
    }

    // ----- what each X_Table supplies -----

    public abstract Class<T> getModelClass();

    /** The quoted table name, e.g. "`products`". */
    public abstract String getTableName();

    public abstract T newInstance();

    @SuppressWarnings("rawtypes")
    public abstract b.d.a.a.g.e.v.b_2 getProperty(String columnName);

    public abstract b.d.a.a.g.e.v.a_2[] getAllColumnProperties();

    public abstract String getCreationQuery();

    /** INSERT of every column, the primary key included. */
    public abstract String getCompiledStatementQuery();

    public abstract String getUpdateStatementQuery();

    public abstract String getDeleteStatementQuery();

    /** Binds the insert columns at positions start+1, start+2, ... */
    public abstract void bindToInsertStatement(b.d.a.a.h.m.g_2 statement, T model, int start);

    public abstract void bindToInsertValues(ContentValues values, T model);

    public abstract void bindToUpdateStatement(b.d.a.a.h.m.g_2 statement, T model);

    public abstract void bindToDeleteStatement(b.d.a.a.h.m.g_2 statement, T model);

    public abstract void loadFromCursor(b.d.a.a.h.m.j_2 cursor, T model);

    public abstract b.d.a.a.g.e.n getPrimaryConditionClause(T model);

    public abstract boolean exists(T model, b.d.a.a.h.m.i_2 wrapper);

    // ----- defaults an X_Table may override -----

    /** INSERT used when the model carries no auto-increment id; by default the compiled one. */
    public String getInsertStatementQuery() {
        return getCompiledStatementQuery();
    }

    /** Binds every column of getCompiledStatementQuery. */
    public void bindToStatement(b.d.a.a.h.m.g_2 statement, T model) {
        bindToInsertStatement(statement, model, 0);
    }

    public void bindToContentValues(ContentValues values, T model) {
        bindToInsertValues(values, model);
    }

    public b.d.a.a.g.h.c_2<T> createSingleModelSaver() {
        return new b.d.a.a.g.h.c_2<>();
    }

    public String getAutoIncrementingColumnName() {
        throw new UnsupportedOperationException(getTableName() + " has no auto-increment column");
    }

    public Number getAutoIncrementingId(T model) {
        throw new UnsupportedOperationException(getTableName() + " has no auto-increment column");
    }

    /** Called with the row id after an insert, and with 0 after a delete. */
    public void updateAutoIncrement(T model, Number id) {
    }

    // ----- writes, used by b.d.a.a.h.b_2 -----

    public synchronized b.d.a.a.g.h.c_2<T> getModelSaver() {
        if (modelSaver == null) {
            modelSaver = createSingleModelSaver();
            modelSaver.setModelAdapter(this);
        }
        return modelSaver;
    }

    public boolean save(T model, b.d.a.a.h.m.i_2 wrapper) {
        return getModelSaver().save(model, wrapper);
    }

    public long insert(T model, b.d.a.a.h.m.i_2 wrapper) {
        return getModelSaver().insert(model, wrapper);
    }

    public boolean update(T model, b.d.a.a.h.m.i_2 wrapper) {
        return getModelSaver().update(model, wrapper);
    }

    public boolean delete(T model, b.d.a.a.h.m.i_2 wrapper) {
        return getModelSaver().delete(model, wrapper);
    }
}

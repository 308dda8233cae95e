// Stand-in replacement for DBFlow's ModelSaver (com.raizlabs.android.dbflow, 4.x API) under the name its callers write, written for this project.
package b.d.a.a.g.h;


/** Writes models of one table with the statements of its b.d.a.a.h.g_2. */
public class c_2<T> {

    private b.d.a.a.h.g_2<T> modelAdapter;

    public c_2() {
    }

    public void setModelAdapter(b.d.a.a.h.g_2<T> modelAdapter) {
        this.modelAdapter = modelAdapter;
    }

    public b.d.a.a.h.g_2<T> getModelAdapter() {
        return modelAdapter;
    }

    /** Updates the row when it exists; inserts it when it does not or when the update changed nothing. */
    public boolean save(T model, b.d.a.a.h.m.i_2 wrapper) {
        boolean written = modelAdapter.exists(model, wrapper) && update(model, wrapper);
        if (!written) {
            written = insert(model, wrapper) > -1;
        }
        return written;
    }

    /** Inserts with getInsertStatementQuery and bindToInsertStatement(statement, model, 0). */
    public long insert(T model, b.d.a.a.h.m.i_2 wrapper) {
        b.d.a.a.h.m.g_2 statement = wrapper.compileStatement(modelAdapter.getInsertStatementQuery());
        try {
            modelAdapter.bindToInsertStatement(statement, model, 0);
            return executeInsert(statement, model);
        } finally {
            statement.close();
        }
    }

    /** Runs the bound insert and hands the new row id to the adapter. */
    protected long executeInsert(b.d.a.a.h.m.g_2 statement, T model) {
        long id = statement.executeInsert();
        if (id > -1) {
            modelAdapter.updateAutoIncrement(model, id);
        }
        return id;
    }

    public boolean update(T model, b.d.a.a.h.m.i_2 wrapper) {
        b.d.a.a.h.m.g_2 statement = wrapper.compileStatement(modelAdapter.getUpdateStatementQuery());
        try {
            modelAdapter.bindToUpdateStatement(statement, model);
            return statement.executeUpdateDelete() != 0;
        } finally {
            statement.close();
        }
    }

    /** Deletes the row; the model's auto-increment id, if any, is reset to 0. */
    public boolean delete(T model, b.d.a.a.h.m.i_2 wrapper) {
        b.d.a.a.h.m.g_2 statement = wrapper.compileStatement(modelAdapter.getDeleteStatementQuery());
        try {
            modelAdapter.bindToDeleteStatement(statement, model);
            boolean deleted = statement.executeUpdateDelete() != 0;
            modelAdapter.updateAutoIncrement(model, 0);
            return deleted;
        } finally {
            statement.close();
        }
    }
}

// Stand-in replacement for DBFlow's AutoIncrementModelSaver (com.raizlabs.android.dbflow, 4.x API) under the name its callers write, written for this project.
package b.d.a.a.g.h;


/**
 * Saver of a table with an AUTOINCREMENT key: a model whose id is above 0 is inserted with that id
 * (getCompiledStatementQuery, bindToStatement), any other without it, so SQLite assigns one.
 */
public class a_2<T> extends b.d.a.a.g.h.c_2<T> {

    public a_2() {
    }

    @Override
    public long insert(T model, b.d.a.a.h.m.i_2 wrapper) {
        b.d.a.a.h.g_2<T> adapter = getModelAdapter();
        Number id = adapter.getAutoIncrementingId(model);
        boolean hasId = id != null && id.longValue() > 0;
        b.d.a.a.h.m.g_2 statement = wrapper.compileStatement(
                hasId ? adapter.getCompiledStatementQuery() : adapter.getInsertStatementQuery());
        try {
            if (hasId) {
                adapter.bindToStatement(statement, model);
            } else {
                adapter.bindToInsertStatement(statement, model, 0);
            }
            return executeInsert(statement, model);
        } finally {
            statement.close();
        }
    }
}

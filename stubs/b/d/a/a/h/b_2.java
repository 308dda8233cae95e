// Stand-in replacement for DBFlow's BaseModel (com.raizlabs.android.dbflow, 4.x API) under the name its callers write, written for this project.
package b.d.a.a.h;

import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * Superclass of the models: writes the model through its X_Table adapter. It holds no fields, so
 * Gson and Parcel see only the model's own.
 */
public class b_2 {

    public b_2() {
    }

    @SuppressWarnings("unchecked")
    private b.d.a.a.h.g_2<b_2> adapter() {
        return (b.d.a.a.h.g_2<b_2>) FlowManager.getModelAdapter(getClass());
    }

    private b.d.a.a.h.m.i_2 database(b.d.a.a.h.g_2<b_2> adapter) {
        return adapter.getDatabaseDefinition().getWritableDatabase();
    }

    /** Updates the row if it exists, inserts it otherwise; true when a row was written. */
    public boolean save() {
        b.d.a.a.h.g_2<b_2> adapter = adapter();
        return adapter.save(this, database(adapter));
    }

    public boolean save(b.d.a.a.h.m.i_2 wrapper) {
        return adapter().save(this, wrapper);
    }

    /** Inserts the row; returns its row id. A primary key clash throws. */
    public long insert() {
        b.d.a.a.h.g_2<b_2> adapter = adapter();
        return adapter.insert(this, database(adapter));
    }

    public long insert(b.d.a.a.h.m.i_2 wrapper) {
        return adapter().insert(this, wrapper);
    }

    /** Updates the row with the model's primary key; true when a row changed. */
    public boolean update() {
        b.d.a.a.h.g_2<b_2> adapter = adapter();
        return adapter.update(this, database(adapter));
    }

    public boolean update(b.d.a.a.h.m.i_2 wrapper) {
        return adapter().update(this, wrapper);
    }

    /** Deletes the row with the model's primary key; true when a row was deleted. */
    public boolean delete() {
        b.d.a.a.h.g_2<b_2> adapter = adapter();
        return adapter.delete(this, database(adapter));
    }
}

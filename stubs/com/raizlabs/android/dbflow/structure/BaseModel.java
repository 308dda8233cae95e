// Stand-in replacement for DBFlow (com.raizlabs.android.dbflow, 4.x API), written for this project.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Superclass of the models: writes the model through its X_Table adapter. It holds no fields, so
 * Gson and Parcel see only the model's own.
 */
public class BaseModel {

    public BaseModel() {
    }

    @SuppressWarnings("unchecked")
    private ModelAdapter<BaseModel> adapter() {
        return (ModelAdapter<BaseModel>) FlowManager.getModelAdapter(getClass());
    }

    private DatabaseWrapper database(ModelAdapter<BaseModel> adapter) {
        return adapter.getDatabaseDefinition().getWritableDatabase();
    }

    /** Updates the row if it exists, inserts it otherwise; true when a row was written. */
    public boolean save() {
        ModelAdapter<BaseModel> adapter = adapter();
        return adapter.save(this, database(adapter));
    }

    public boolean save(DatabaseWrapper wrapper) {
        return adapter().save(this, wrapper);
    }

    /** Inserts the row; returns its row id. A primary key clash throws. */
    public long insert() {
        ModelAdapter<BaseModel> adapter = adapter();
        return adapter.insert(this, database(adapter));
    }

    public long insert(DatabaseWrapper wrapper) {
        return adapter().insert(this, wrapper);
    }

    /** Updates the row with the model's primary key; true when a row changed. */
    public boolean update() {
        ModelAdapter<BaseModel> adapter = adapter();
        return adapter.update(this, database(adapter));
    }

    public boolean update(DatabaseWrapper wrapper) {
        return adapter().update(this, wrapper);
    }

    /** Deletes the row with the model's primary key; true when a row was deleted. */
    public boolean delete() {
        ModelAdapter<BaseModel> adapter = adapter();
        return adapter.delete(this, database(adapter));
    }
}

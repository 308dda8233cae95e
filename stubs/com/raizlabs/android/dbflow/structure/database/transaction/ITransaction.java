// Stand-in replacement for DBFlow (com.raizlabs.android.dbflow, 4.x API), written for this project.
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/** Work run by DatabaseDefinition.executeTransaction inside one SQLite transaction. */
public interface ITransaction {
    void execute(DatabaseWrapper databaseWrapper);
}

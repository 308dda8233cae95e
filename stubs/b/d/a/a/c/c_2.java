// Stand-in replacement for DBFlow's DatabaseDefinition (com.raizlabs.android.dbflow, 4.x API) under the name its callers write, written for this project.
package b.d.a.a.c;

import com.raizlabs.android.dbflow.config.FlowManager;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;


import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The one database of the app: its SQLite file, its model adapters (one X_Table per model class X)
 * and its transactions. Built and opened by FlowManager.init.
 */
public final class c_2 {

    private final Context context;
    private final String databaseName;
    private final int databaseVersion;
    private final Map<Class<?>, b.d.a.a.h.g_2<?>> adapters = new LinkedHashMap<>();
    private final Helper helper;
    private volatile b.d.a.a.h.m.i_2 wrapper;

    public c_2(Context context, String databaseName, int databaseVersion) {
        this.context = context;
        this.databaseName = databaseName;
        this.databaseVersion = databaseVersion;
        this.helper = new Helper(context, databaseName, databaseVersion);
    }

    /** Runs the transaction inside BEGIN ... COMMIT; an exception rolls it back and is rethrown. */
    public void b(b.d.a.a.h.m.m.c_2 transaction) {
        b.d.a.a.h.m.i_2 database = getWritableDatabase();
        database.beginTransaction();
        try {
            transaction.a(database);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** Opens the database on first use; creating it runs every creation query and the seed. */
    public b.d.a.a.h.m.i_2 getWritableDatabase() {
        b.d.a.a.h.m.i_2 current = wrapper;
        if (current == null) {
            synchronized (this) {
                current = wrapper;
                if (current == null) {
                    current = new b.d.a.a.h.m.i_2(helper.getWritableDatabase());
                    wrapper = current;
                }
            }
        }
        return current;
    }

    /**
     * The adapter of a model class: the generated-style class named modelClass + "_Table", whose
     * constructor takes this definition. Built on first request and kept.
     */
    @SuppressWarnings("unchecked")
    public <T> b.d.a.a.h.g_2<T> getModelAdapterForTable(Class<T> modelClass) {
        // In this stub an adapter is built on demand from the model's X_Table class, and a missing
        // class throws IllegalStateException; DBFlow only looks up the adapters that its generated
        // code registered, and gives null for a model class it does not know.
        synchronized (adapters) {
            b.d.a.a.h.g_2<?> adapter = adapters.get(modelClass);
            if (adapter == null) {
                adapter = createAdapter(modelClass.getName(), modelClass.getClassLoader());
                adapters.put(modelClass, adapter);
            }
            return (b.d.a.a.h.g_2<T>) adapter;
        }
    }

    /** Builds and keeps the adapter of a model class given by name. */
    public void registerModel(String modelClassName, ClassLoader loader) {
        b.d.a.a.h.g_2<?> adapter = createAdapter(modelClassName, loader);
        synchronized (adapters) {
            adapters.put(adapter.getModelClass(), adapter);
        }
    }

    private b.d.a.a.h.g_2<?> createAdapter(String modelClassName, ClassLoader loader) {
        String tableClassName = modelClassName + "_Table";
        try {
            Class<?> tableClass = Class.forName(tableClassName, true,
                    loader != null ? loader : c_2.class.getClassLoader());
            Constructor<?> constructor = tableClass.getConstructor(c_2.class);
            return (b.d.a.a.h.g_2<?>) constructor.newInstance(this);
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalStateException("No model adapter " + tableClassName
                    + " (a b.d.a.a.h.g_2 with a c_2 constructor) for " + modelClassName, e);
        }
    }

    public synchronized void close() {
        helper.close();
        wrapper = null;
    }

    private List<b.d.a.a.h.g_2<?>> registeredAdapters() {
        synchronized (adapters) {
            return new ArrayList<>(adapters.values());
        }
    }

    /** Runs assets/migrations/<databaseName>/<version>.sql if the asset exists. */
    private void runMigrationScript(SQLiteDatabase db, int version) {
        String folder = "migrations/" + databaseName;
        String file = version + ".sql";
        AssetManager assets = context.getAssets();
        try {
            String[] names = assets.list(folder);
            if (names == null || !Arrays.asList(names).contains(file)) {
                return;
            }
            String script;
            try (InputStream in = assets.open(folder + "/" + file)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                script = new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
            List<String> statements = splitStatements(script);
            for (String statement : statements) {
                db.execSQL(statement);
            }
            b.d.a.a.c.f_2.log(b.d.a.a.c.f_2.b_2.D, "Ran " + statements.size() + " statements of " + folder + "/" + file);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read asset " + folder + "/" + file, e);
        }
    }

    /**
     * Splits an SQL script into statements at each ';' that is outside a '...' literal. Lines
     * whose first non-blank characters are "--" are comments and are dropped.
     */
    static List<String> splitStatements(String script) {
        StringBuilder text = new StringBuilder();
        for (String line : script.split("\r?\n", -1)) {
            if (!line.trim().startsWith("--")) {
                text.append(line).append('\n');
            }
        }
        List<String> statements = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        boolean inQuote = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\'') {
                inQuote = !inQuote;
            }
            if (c == ';' && !inQuote) {
                addStatement(statements, current);
                current.setLength(0);
            } else {
                current.append(c);
            }
        }
        addStatement(statements, current);
        return statements;
    }

    private static void addStatement(List<String> statements, StringBuilder statement) {
        String trimmed = statement.toString().trim();
        if (!trimmed.isEmpty()) {
            statements.add(trimmed);
        }
    }

    private final class Helper extends SQLiteOpenHelper {

        Helper(Context context, String name, int version) {
            super(context, name + ".db", null, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            for (b.d.a.a.h.g_2<?> adapter : registeredAdapters()) {
                db.execSQL(adapter.getCreationQuery());
            }
            // In this stub only the asset SQL scripts run as migrations, and no views are created;
            // DBFlow also runs the Migration classes registered for each version and creates the
            // database's views.
            for (int version = 1; version <= databaseVersion; version++) {
                runMigrationScript(db, version);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            for (b.d.a.a.h.g_2<?> adapter : registeredAdapters()) {
                db.execSQL(adapter.getCreationQuery());
            }
            for (int version = oldVersion + 1; version <= newVersion; version++) {
                runMigrationScript(db, version);
            }
        }
    }
}

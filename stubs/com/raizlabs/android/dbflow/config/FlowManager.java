// Stand-in replacement for DBFlow (com.raizlabs.android.dbflow, 4.x API), written for this project.
package com.raizlabs.android.dbflow.config;


/**
 * Entry point of the database layer. With no annotation processor, the models are listed here by
 * name; each model class X has its adapter X_Table (a b.d.a.a.h.g_2 with a b.d.a.a.c.c_2
 * constructor), built reflectively. Any other model class gets its X_Table on first use.
 */
public final class FlowManager {

    /** File name of the database (without ".db"); seed asset: migrations/Warmup/1.sql. */
    public static final String DATABASE_NAME = "Warmup";
    public static final int DATABASE_VERSION = 1;

    /** The model classes whose tables are created with the database. */
    private static final String[] MODEL_CLASSES = {
            "ru.talvitra.myfridge.pro.pojo.Category",
            "ru.talvitra.myfridge.pro.pojo.Products",
            "ru.talvitra.myfridge.pro.pojo.Recipe",
            "ru.talvitra.myfridge.pro.pojo.RecipeCategory",
            "ru.talvitra.myfridge.pro.pojo.RecipeProduct",
    };

    private static volatile b.d.a.a.c.c_2 database;

    private FlowManager() {
    }

    /**
     * Builds the database definition with its adapters and opens the database, creating the
     * tables and running the seed when the file is new. A second call replaces the first.
     */
    public static synchronized void a(b.d.a.a.c.e_2 config) {
        if (database != null) {
            database.close();
            database = null;
        }
        b.d.a.a.c.c_2 definition =
                new b.d.a.a.c.c_2(config.getContext(), DATABASE_NAME, DATABASE_VERSION);
        ClassLoader loader = FlowManager.class.getClassLoader();
        for (String modelClass : MODEL_CLASSES) {
            definition.registerModel(modelClass, loader);
        }
        definition.getWritableDatabase();
        database = definition;
    }

    /** Closes the database. */
    public static synchronized void b() {
        if (database != null) {
            database.close();
            database = null;
        }
    }

    /** The one database, whatever database class is named. */
    public static b.d.a.a.c.c_2 a(Class<?> databaseClass) {
        b.d.a.a.c.c_2 current = database;
        if (current == null) {
            throw new IllegalStateException("The database is not open: call FlowManager.a(FlowConfig) first");
        }
        return current;
    }

    public static <T> b.d.a.a.h.g_2<T> getModelAdapter(Class<T> modelClass) {
        return a((Class<?>) null).getModelAdapterForTable(modelClass);
    }
}

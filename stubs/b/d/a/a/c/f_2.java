// Stand-in replacement for DBFlow's FlowLog (com.raizlabs.android.dbflow, 4.x API) under the name its callers write, written for this project.
package b.d.a.a.c;

import android.util.Log;

/** Logging of the database layer through android.util.Log, filtered by a minimum level. */
public final class f_2 {

    private static final String TAG = "f_2";

    public enum b_2 {
        V(Log.VERBOSE), D(Log.DEBUG), I(Log.INFO), W(Log.WARN), E(Log.ERROR), WTF(Log.ASSERT);

        final int priority;

        b_2(int priority) {
            this.priority = priority;
        }
    }

    private static volatile b_2 minimumLevel = b_2.E;

    private f_2() {
    }

    public static void b(b_2 level) {
        minimumLevel = level;
    }

    public static void log(b_2 level, String message) {
        if (level.ordinal() >= minimumLevel.ordinal()) {
            Log.println(level.priority, TAG, message);
        }
    }
}

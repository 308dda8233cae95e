// Stand-in for Google Analytics (GoogleAnalytics, com.google.android.gms:play-services-analytics) under the
// name its callers write; these machines cannot reach it: trackers are made, their hits are dropped.
package b.c.a.a.b;

import android.content.Context;

public final class c_2 {
    private static c_2 instance;

    /** getInstance */
    public static synchronized c_2 a(Context context) {
        if (instance == null) instance = new c_2();
        return instance;
    }

    /** setLocalDispatchPeriod */
    public void a(int seconds) {
    }

    /** newTracker */
    public i_2 b(String trackingId) {
        return new i_2();
    }
}

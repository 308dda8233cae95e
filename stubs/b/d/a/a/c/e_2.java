// Stand-in replacement for DBFlow's FlowConfig (com.raizlabs.android.dbflow, 4.x API) under the name its callers write, written for this project.
package b.d.a.a.c;

import com.raizlabs.android.dbflow.config.FlowManager;
import android.content.Context;

/** What FlowManager.init needs: the application Context. */
public final class e_2 {

    private final Context context;

    private e_2(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public static final class a_2 {
        private final Context context;

        public a_2(Context context) {
            Context app = context.getApplicationContext();
            this.context = app != null ? app : context;
        }

        public e_2 a() {
            return new e_2(context);
        }
    }
}

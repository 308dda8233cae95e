// Stand-in replacement for DBFlow (com.raizlabs.android.dbflow, 4.x API), written for this project.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

/** What FlowManager.init needs: the application Context. */
public final class FlowConfig {

    private final Context context;

    private FlowConfig(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            Context app = context.getApplicationContext();
            this.context = app != null ? app : context;
        }

        public FlowConfig build() {
            return new FlowConfig(context);
        }
    }
}

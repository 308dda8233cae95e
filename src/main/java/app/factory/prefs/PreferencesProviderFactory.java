package app.factory.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferencesProviderFactory implements c.d.b_2<SharedPreferences> {

    public static SharedPreferences providePreferences(PrefsProvider instance, Context context) {
        SharedPreferences sharedPreferences = instance.getPreferences(context);
        // The checked reference is returned unchanged. Nothing is cached, so each call asks
        // getPreferences again.
        c.d.e_2.a(sharedPreferences, "Cannot return null from a non-@Nullable @Provides method");
        return sharedPreferences;
    }
}

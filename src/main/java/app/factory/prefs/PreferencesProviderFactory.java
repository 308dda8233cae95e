/*
 * Supplies SharedPreferences to the graph by handing the provided Context to the PrefsProvider
 * module's getPreferences. get resolves the context first and then delegates to the static
 * providePreferences, which can also be called directly with a module and a context.
 */
package app.factory.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesProviderFactory implements Factory<SharedPreferences> {
    private final PrefsProvider module;
    private final Provider<Context> contextProvider;

    public PreferencesProviderFactory(PrefsProvider module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public SharedPreferences get() {
        return providePreferences(module, contextProvider.get());
    }

    public static SharedPreferences providePreferences(PrefsProvider instance, Context context) {
        SharedPreferences sharedPreferences = instance.getPreferences(context);
        // A null result from the module throws a NullPointerException carrying this message, so a
        // null can never reach injected fields.
        Preconditions.checkNotNull(sharedPreferences, "Cannot return null from a non-@Nullable @Provides method");
        return sharedPreferences;
    }
}

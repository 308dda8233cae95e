package app.factory.prefs;

/**
 * Covers the phone RefrigeratorFragment; the tablet one has its own interface.
 */
public interface PreferencesFragmentSubcomponent extends dagger.android.AndroidInjector<app.di.preferences.view.RefrigeratorFragment>{

    interface PreferencesFragmentSubcomponentBuilder extends dagger.android.AndroidInjector.Factory<app.di.preferences.view.RefrigeratorFragment> {}
}

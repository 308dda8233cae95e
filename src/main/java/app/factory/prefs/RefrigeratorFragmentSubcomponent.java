package app.factory.prefs;

/**
 * Fully qualified because the phone package also declares a RefrigeratorFragment.
 */
public interface RefrigeratorFragmentSubcomponent extends dagger.android.AndroidInjector<app.refrigerator.search.RefrigeratorFragment>{

    interface RefrigeratorFragmentSubcomponentBuilder extends dagger.android.AndroidInjector.Factory<app.refrigerator.search.RefrigeratorFragment> {}
}

package app.factory.prefs;

/**
 * Fully qualified to keep this tablet fragment apart from the phone one.
 */
public interface CacheViewFragmentSubcomponent extends dagger.android.AndroidInjector<app.createrecipe.view.CreateRecipeFragment>{

    interface CacheViewFragmentSubcomponentBuilder extends dagger.android.AndroidInjector.Factory<app.createrecipe.view.CreateRecipeFragment> {}
}

package app.factory.prefs;

/**
 * Covers the phone RecipeSearchFragment; the tablet search fragment uses
 * TabletSearchFragmentSubcomponent.
 */
public interface RecipeSearchFragmentSubcomponent extends dagger.android.AndroidInjector<app.recipe.search.phone.RecipeSearchFragment>{

    interface RecipeSearchFragmentSubcomponentBuilder extends dagger.android.AndroidInjector.Factory<app.recipe.search.phone.RecipeSearchFragment> {}
}

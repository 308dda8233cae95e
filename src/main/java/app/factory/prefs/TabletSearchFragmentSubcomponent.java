package app.factory.prefs;

/**
 * Covers the tablet search fragment; the phone search fragment uses RecipeSearchFragmentSubcomponent.
 */
public interface TabletSearchFragmentSubcomponent extends dagger.android.AndroidInjector<app.recipe.search.tablet.TabletSearchFragment> {

    interface TabletSearchFragmentSubcomponentBuilder extends dagger.android.AndroidInjector.Factory<app.recipe.search.tablet.TabletSearchFragment>{}
}

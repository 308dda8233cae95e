/*
 * Declares the Dagger Android injector for RecipeListTabletActivity along with a nested factory
 * that builds it for each activity instance.
 */
package app.factory.prefs;

import ru.talvitra.myfridge.pro.features.recipe.view.tablet.RecipeListTabletActivity;

public interface RecipeListTabletActivitySubcomponent extends dagger.android.AndroidInjector<RecipeListTabletActivity> {

    interface RecipeListTabletActivitySubcomponentBuilder extends dagger.android.AndroidInjector.Factory<RecipeListTabletActivity>{}
}

/*
 * Defines the AndroidInjector for RecipeListPhoneActivity and the nested factory type that Dagger
 * uses to create it per activity instance.
 */
package app.factory.prefs;

import ru.talvitra.myfridge.pro.features.recipe.view.phone.RecipeListPhoneActivity;

public interface RecipeListPhoneActivitySubcomponent extends dagger.android.AndroidInjector<RecipeListPhoneActivity> {

    interface RecipeListPhoneActivitySubcomponentBuilder extends dagger.android.AndroidInjector.Factory<RecipeListPhoneActivity> {}
}

/*
 * Declares the Dagger Android injector for RecipeDetailPhoneActivity and the nested factory that
 * creates it for a given activity instance.
 */
package app.factory.prefs;

import ru.talvitra.myfridge.pro.features.recipedetail.view.phone.RecipeDetailPhoneActivity;

public interface RecipeDetailPhoneActivitySubcomponent extends dagger.android.AndroidInjector<RecipeDetailPhoneActivity> {

    interface RecipeDetailPhoneActivitySubcomponentBuilder extends dagger.android.AndroidInjector.Factory<RecipeDetailPhoneActivity> {}
}

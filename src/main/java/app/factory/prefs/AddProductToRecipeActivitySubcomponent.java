/*
 * Declares the Dagger Android injector for AddProductToRecipeActivity, along with a nested factory
 * type that creates it for a given activity instance.
 */
package app.factory.prefs;

import ru.talvitra.myfridge.pro.features.producttorecipe.AddProductToRecipeActivity;

public interface AddProductToRecipeActivitySubcomponent extends dagger.android.AndroidInjector<AddProductToRecipeActivity> {

    interface AddProductToRecipeActivitySubcomponentBuilder extends dagger.android.AndroidInjector.Factory<AddProductToRecipeActivity> {}
}

package app.factory.prefs;

/**
 * Fully qualified because the phone package declares a ShoppingFragment too.
 */
public interface FridgeShoppingFragmentSubcomponent extends dagger.android.AndroidInjector<app.fridge.recipe.viewmodel.ShoppingFragment> {

    interface FridgeShoppingFragmentSubcomponentBuilder extends dagger.android.AndroidInjector.Factory<app.fridge.recipe.viewmodel.ShoppingFragment>{}
}

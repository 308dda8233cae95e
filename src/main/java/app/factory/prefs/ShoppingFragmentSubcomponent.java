package app.factory.prefs;

/**
 * Covers the phone ShoppingFragment; the tablet one is bound in FridgeShoppingFragmentSubcomponent.
 */
public interface ShoppingFragmentSubcomponent extends dagger.android.AndroidInjector<app.shopping.ShoppingFragment> {

    interface ShoppingFragmentSubcomponentBuilder extends dagger.android.AndroidInjector.Factory<app.shopping.ShoppingFragment>{}
}

package app.factory.prefs;

/**
 * Fully qualified because the primary package declares a ShoppingFragment too.
 */
public interface NinthViewModelSubcomponent extends c.c.b_2<fridge.app.main.core.features.shopping.view.secondary.ShoppingFragment> {

    interface NinthViewModelSubcomponentBuilder extends c.c.b_2.a_2<fridge.app.main.core.features.shopping.view.secondary.ShoppingFragment>{}
}

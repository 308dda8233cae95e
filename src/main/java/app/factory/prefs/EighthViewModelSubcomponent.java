package app.factory.prefs;

/**
 * Covers the primary ShoppingFragment; the secondary one is bound in NinthViewModelSubcomponent.
 */
public interface EighthViewModelSubcomponent extends c.c.b_2<fridge.app.main.core.features.shopping.view.primary.ShoppingFragment> {

    interface EighthViewModelSubcomponentBuilder extends c.c.b_2.a_2<fridge.app.main.core.features.shopping.view.primary.ShoppingFragment>{}
}

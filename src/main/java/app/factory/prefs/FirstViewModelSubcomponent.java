package app.factory.prefs;

import fridge.app.main.core.features.blacklist.view.products.BlacklistFragment;

/**
 * Covers the products BlacklistFragment; the synonyms fragment shares the simple name.
 */
public interface FirstViewModelSubcomponent extends c.c.b_2<BlacklistFragment> {

    interface FirstViewModelSubcomponentBuilder extends c.c.b_2.a_2<BlacklistFragment> { }
}

package app.factory.prefs;

/**
 * Named in full because the products package also has a BlacklistFragment.
 */
public interface SecondViewModelSubcomponent extends c.c.b_2<fridge.app.main.core.features.blacklist.view.synonyms.BlacklistFragment> {

    interface SecondViewModelSubcomponentBuilder extends c.c.b_2.a_2<fridge.app.main.core.features.blacklist.view.synonyms.BlacklistFragment> { }
}

package app.factory.prefs;

/**
 * Covers the primary RefrigeratorFragment; the secondary one has its own interface.
 */
public interface FifthViewModelSubcomponent extends c.c.b_2<fridge.app.main.core.features.refrigerator.view.primary.RefrigeratorFragment>{

    interface FifthViewModelSubcomponentBuilder extends c.c.b_2.a_2<fridge.app.main.core.features.refrigerator.view.primary.RefrigeratorFragment> {}
}

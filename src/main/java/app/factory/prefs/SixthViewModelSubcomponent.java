package app.factory.prefs;

/**
 * Fully qualified because the primary package also declares a RefrigeratorFragment.
 */
public interface SixthViewModelSubcomponent extends c.c.b_2<fridge.app.main.core.features.refrigerator.view.secondary.RefrigeratorFragment>{

    interface SixthViewModelSubcomponentBuilder extends c.c.b_2.a_2<fridge.app.main.core.features.refrigerator.view.secondary.RefrigeratorFragment> {}
}

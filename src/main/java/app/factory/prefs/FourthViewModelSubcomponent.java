package app.factory.prefs;

/**
 * Fully qualified to keep this pages fragment apart from the view one.
 */
public interface FourthViewModelSubcomponent extends c.c.b_2<fridge.app.main.core.features.createrecipe.view.pages.CreateRecipeFragment>{

    interface FourthViewModelSubcomponentBuilder extends c.c.b_2.a_2<fridge.app.main.core.features.createrecipe.view.pages.CreateRecipeFragment> {}
}

package app.factory.prefs;

import fridge.app.main.core.features.createrecipe.view.CreateRecipeFragment;

/**
 * Covers the view-package CreateRecipeFragment; the pages package has a same-named fragment.
 */
public interface ThirdViewModelSubcomponent extends c.c.b_2<CreateRecipeFragment>{

    interface ThirdViewModelSubcomponentBuilder extends c.c.b_2.a_2<CreateRecipeFragment> {}
}

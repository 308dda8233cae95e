package app.factory.prefs;

/**
 * Covers the phone RecipeSearchFragment; the tablet search fragment uses
 * SeventhViewModelSubcomponent.
 */
public interface TenthViewModelSubcomponent extends c.c.b_2<app.recipe.search.phone.RecipeSearchFragment>{

    interface TenthViewModelSubcomponentBuilder extends c.c.b_2.a_2<app.recipe.search.phone.RecipeSearchFragment> {}
}

/*
 * Serves the phone RecipeSearchFragment and keeps no provider or state, so the caller supplies the
 * factory itself. Each call simply overwrites the field.
 */
package app.features.search.view.phone;

import androidx.lifecycle.ViewModelProvider;

import app.recipe.search.phone.RecipeSearchFragment;

/**
 * Sets RecipeSearchFragment's view-model factory by direct field assignment.
 */
public final class RecipeSearchMembersInjector {
  public static void injectViewModelFactory(RecipeSearchFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

/*
 * Creates EditRecipeViewModel objects, each built around a RecipeService taken from the provider
 * passed to the constructor or to create.
 */
package app.di.editrecipe;

import app.di.recipeservice.RecipeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditRecipePresenterFactory implements Factory<EditRecipeViewModel> {
  public final Provider<RecipeService> recipeServiceProvider;

  public EditRecipePresenterFactory(Provider<RecipeService> recipeServiceProvider) {
    this.recipeServiceProvider = recipeServiceProvider;
  }

  @Override
  public EditRecipeViewModel get() {
    // Every call constructs a new view model and queries the provider again for its RecipeService.
    return new EditRecipeViewModel(recipeServiceProvider.get());
  }

  public static EditRecipePresenterFactory create(final Provider<RecipeService> recipeServiceProvider) {
    return new EditRecipePresenterFactory(recipeServiceProvider);
  }
}

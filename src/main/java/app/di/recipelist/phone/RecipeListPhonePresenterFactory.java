/*
 * Builds RecipeListViewModel objects. Each receives a RecipeRepository pulled from the provider
 * supplied at construction or via create.
 */
package app.di.recipelist.phone;

import app.di.recipelist.service.RecipeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecipeListPhonePresenterFactory implements Factory<RecipeListViewModel> {
  public final Provider<RecipeRepository> recipeListServiceProvider;

  public RecipeListPhonePresenterFactory(Provider<RecipeRepository> recipeListServiceProvider) {
    this.recipeListServiceProvider = recipeListServiceProvider;
  }

  @Override
  public RecipeListViewModel get() {
    // Constructs a new view model per call. The repository comes from the provider at call time,
    // not at factory creation.
    return new RecipeListViewModel(recipeListServiceProvider.get());
  }

  public static RecipeListPhonePresenterFactory create(
      final Provider<RecipeRepository> recipeListServiceProvider) {
    return new RecipeListPhonePresenterFactory(recipeListServiceProvider);
  }
}

/*
 * Creates RecipeDetailPhonePresenter objects. Each is built around a RecipeDetailService fetched
 * from the provider held since construction.
 */
package app.di.recipedetail.phone;

import app.di.recipedetail.service.RecipeDetailService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecipeDetailPhonePresenterFactory implements Factory<RecipeDetailPhonePresenter> {
  public final Provider<RecipeDetailService> recipeDetailServiceProvider;

  public RecipeDetailPhonePresenterFactory(
      Provider<RecipeDetailService> recipeDetailServiceProvider) {
    this.recipeDetailServiceProvider = recipeDetailServiceProvider;
  }

  @Override
  public RecipeDetailPhonePresenter get() {
    // Each call constructs a distinct presenter and queries the provider again. A null provider
    // surfaces here as a NullPointerException.
    return new RecipeDetailPhonePresenter(recipeDetailServiceProvider.get());
  }

  public static RecipeDetailPhonePresenterFactory create(
      final Provider<RecipeDetailService> recipeDetailServiceProvider) {
    return new RecipeDetailPhonePresenterFactory(recipeDetailServiceProvider);
  }
}

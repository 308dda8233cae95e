/*
 * Produces RecipeDetailPresenter objects. Each wraps a RecipeDetailService obtained from the
 * provider passed to the constructor or to create.
 */
package app.di.recipedetail.presenter;

import app.di.recipedetail.service.RecipeDetailService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecipeDetailPresenterFactory implements Factory<RecipeDetailPresenter> {
  public final Provider<RecipeDetailService> recipeDetailServiceProvider;

  public RecipeDetailPresenterFactory(Provider<RecipeDetailService> recipeDetailServiceProvider) {
    this.recipeDetailServiceProvider = recipeDetailServiceProvider;
  }

  @Override
  public RecipeDetailPresenter get() {
    // A new presenter is built on every call, and the service is requested from the provider at
    // that moment.
    return new RecipeDetailPresenter(recipeDetailServiceProvider.get());
  }

  public static RecipeDetailPresenterFactory create(
      final Provider<RecipeDetailService> recipeDetailServiceProvider) {
    return new RecipeDetailPresenterFactory(recipeDetailServiceProvider);
  }
}

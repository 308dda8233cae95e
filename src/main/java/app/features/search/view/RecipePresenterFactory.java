/*
 * Builds RecipePresenter objects from a provider of RecipeInteractor. The provider is stored at
 * construction and asked once per get(), so each presenter gets the interactor the provider
 * returns at that moment. A provider like RecipeInteractorFactory would therefore give every
 * presenter its own new interactor.
 */
package app.features.search.view;

import dagger.internal.Factory;

import javax.inject.Provider;

import recipes.interactor.RecipeInteractor;
import recipes.presenter.RecipePresenter;

public final class RecipePresenterFactory implements Factory<RecipePresenter> {
  public final Provider<RecipeInteractor> recipeInteractorProvider;

  public RecipePresenterFactory(Provider<RecipeInteractor> recipeInteractorProvider) {
    this.recipeInteractorProvider = recipeInteractorProvider;
  }

  @Override
  public RecipePresenter get() {
    return new RecipePresenter(recipeInteractorProvider.get());
  }

  public static RecipePresenterFactory create(
      final Provider<RecipeInteractor> recipeInteractorProvider) {
    return new RecipePresenterFactory(recipeInteractorProvider);
  }
}

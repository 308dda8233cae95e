/*
 * Builds CategoryViewModel objects. Each receives a CategoryInteractor drawn from the provider
 * supplied to the constructor or to create.
 */
package app.di.recipecategory.view;

import app.di.recipecategory.service.CategoryInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecipeCategoryPresenterFactory implements Factory<CategoryViewModel> {
  public final Provider<CategoryInteractor> recipeCategoryServiceProvider;

  public RecipeCategoryPresenterFactory(
      Provider<CategoryInteractor> recipeCategoryServiceProvider) {
    this.recipeCategoryServiceProvider = recipeCategoryServiceProvider;
  }

  @Override
  public CategoryViewModel get() {
    // Constructs a new view model per call. Whether interactors are shared depends solely on the
    // provider's behaviour.
    return new CategoryViewModel(recipeCategoryServiceProvider.get());
  }

  public static RecipeCategoryPresenterFactory create(
      final Provider<CategoryInteractor> recipeCategoryServiceProvider) {
    return new RecipeCategoryPresenterFactory(recipeCategoryServiceProvider);
  }
}

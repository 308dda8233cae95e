/*
 * Supplies RecipeViewModel instances for dependency injection. Both repository providers are held
 * from construction and queried only inside get(), so each view model receives what the providers
 * give at that moment. Whether those repositories are shared between view models depends on the
 * providers, not on this factory.
 */
package app.features.fridge.view.recipe;

import app.di.storage.SynonymRepository;
import app.fridge.repository.ProductRepository;
import app.fridge.recipe.viewmodel.RecipeViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new RecipeViewModel on every get().
 */
public final class RecipeViewModelFactory implements Factory<RecipeViewModel> {
  public final Provider<ProductRepository> productRepositoryProvider;

  public final Provider<SynonymRepository> synonymRepositoryProvider;

  public RecipeViewModelFactory(Provider<ProductRepository> productRepositoryProvider, Provider<SynonymRepository> synonymRepositoryProvider) {
    this.productRepositoryProvider = productRepositoryProvider;
    this.synonymRepositoryProvider = synonymRepositoryProvider;
  }

  @Override
  public RecipeViewModel get() {
    // The product repository comes first and the synonym repository second, matching the order of
    // the RecipeViewModel constructor's parameters.
    return new RecipeViewModel(productRepositoryProvider.get(), synonymRepositoryProvider.get());
  }

  public static RecipeViewModelFactory create(final Provider<ProductRepository> productRepositoryProvider, final Provider<SynonymRepository> synonymRepositoryProvider) {
    return new RecipeViewModelFactory(productRepositoryProvider, synonymRepositoryProvider);
  }
}

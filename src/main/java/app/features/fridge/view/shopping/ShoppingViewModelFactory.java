/*
 * Supplies ShoppingViewModel instances built over the same two repository types that
 * RecipeViewModelFactory uses. The providers are kept from construction and read only in get(), so
 * no repository is fetched until a view model is actually requested.
 */
package app.features.fridge.view.shopping;

import app.di.storage.SynonymRepository;
import app.fridge.repository.ProductRepository;
import app.shopping.ShoppingViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new ShoppingViewModel on every get().
 */
public final class ShoppingViewModelFactory implements Factory<ShoppingViewModel> {
  public final Provider<ProductRepository> productRepositoryProvider;

  public final Provider<SynonymRepository> synonymRepositoryProvider;

  public ShoppingViewModelFactory(Provider<ProductRepository> productRepositoryProvider, Provider<SynonymRepository> synonymRepositoryProvider) {
    this.productRepositoryProvider = productRepositoryProvider;
    this.synonymRepositoryProvider = synonymRepositoryProvider;
  }

  @Override
  public ShoppingViewModel get() {
    return new ShoppingViewModel(productRepositoryProvider.get(), synonymRepositoryProvider.get());
  }

  /**
   * Equivalent to calling the constructor and adds no caching, so two create calls give two
   * independent factories.
   */
  public static ShoppingViewModelFactory create(final Provider<ProductRepository> productRepositoryProvider, final Provider<SynonymRepository> synonymRepositoryProvider) {
    return new ShoppingViewModelFactory(productRepositoryProvider, synonymRepositoryProvider);
  }
}

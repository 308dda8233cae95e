/*
 * Creates ProductCategoryViewModel instances, each wrapping a SynonymRepository fetched from the
 * stored provider at the time get is called.
 */
package app.di.productcategory;

import app.di.storage.SynonymRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductCategoryPresenterFactory implements Factory<ProductCategoryViewModel> {
  public final Provider<SynonymRepository> storageGatewayProvider;

  public ProductCategoryPresenterFactory(Provider<SynonymRepository> storageGatewayProvider) {
    this.storageGatewayProvider = storageGatewayProvider;
  }

  @Override
  public ProductCategoryViewModel get() {
    // Each call yields a distinct view model. A null provider fails here, not in the constructor.
    return new ProductCategoryViewModel(storageGatewayProvider.get());
  }

  public static ProductCategoryPresenterFactory create(
      final Provider<SynonymRepository> storageGatewayProvider) {
    return new ProductCategoryPresenterFactory(storageGatewayProvider);
  }
}

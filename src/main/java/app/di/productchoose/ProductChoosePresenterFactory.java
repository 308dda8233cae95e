/*
 * Produces ProductChoosePresenter objects, each constructed with a SynonymRepository obtained from
 * the provider given at construction or via create.
 */
package app.di.productchoose;

import app.di.storage.SynonymRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductChoosePresenterFactory implements Factory<ProductChoosePresenter> {
  public final Provider<SynonymRepository> storageGatewayProvider;

  public ProductChoosePresenterFactory(Provider<SynonymRepository> storageGatewayProvider) {
    this.storageGatewayProvider = storageGatewayProvider;
  }

  @Override
  public ProductChoosePresenter get() {
    // Builds a new presenter on each call and asks the provider afresh for the repository it
    // wraps.
    return new ProductChoosePresenter(storageGatewayProvider.get());
  }

  public static ProductChoosePresenterFactory create(
      final Provider<SynonymRepository> storageGatewayProvider) {
    return new ProductChoosePresenterFactory(storageGatewayProvider);
  }
}

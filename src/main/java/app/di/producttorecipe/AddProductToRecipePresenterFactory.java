/*
 * Creates AddProductToRecipePresenter objects. Each wraps a SynonymRepository taken from the
 * provider held by this factory.
 */
package app.di.producttorecipe;

import app.di.storage.SynonymRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddProductToRecipePresenterFactory implements Factory<AddProductToRecipePresenter> {
  public final Provider<SynonymRepository> storageGatewayProvider;

  public AddProductToRecipePresenterFactory(Provider<SynonymRepository> storageGatewayProvider) {
    this.storageGatewayProvider = storageGatewayProvider;
  }

  @Override
  public AddProductToRecipePresenter get() {
    // A fresh presenter is constructed on every call. The provider is queried each time rather
    // than cached in the factory.
    return new AddProductToRecipePresenter(storageGatewayProvider.get());
  }

  public static AddProductToRecipePresenterFactory create(
      final Provider<SynonymRepository> storageGatewayProvider) {
    return new AddProductToRecipePresenterFactory(storageGatewayProvider);
  }
}

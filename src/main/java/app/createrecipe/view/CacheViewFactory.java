/*
 * Builds CacheViewPresenter objects from two stored providers. Each get call pulls one
 * PageCacheStore and one SynonymRepository and passes both to a new presenter.
 */
package app.createrecipe.view;

import app.di.storage.SynonymRepository;
import app.inject.feature.gamma.PageCacheStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CacheViewFactory implements Factory<CacheViewPresenter> {
  public final Provider<PageCacheStore> pageCacheStoreProvider;

  public final Provider<SynonymRepository> storageGatewayProvider;

  public CacheViewFactory(Provider<PageCacheStore> pageCacheStoreProvider, Provider<SynonymRepository> storageGatewayProvider) {
    this.pageCacheStoreProvider = pageCacheStoreProvider;
    this.storageGatewayProvider = storageGatewayProvider;
  }

  @Override
  public CacheViewPresenter get() {
    // The store provider is queried before the repository provider because Java evaluates
    // arguments left to right. A null provider only fails here, with a NullPointerException, since
    // the constructor accepts it without checks.
    return new CacheViewPresenter(pageCacheStoreProvider.get(), storageGatewayProvider.get());
  }

  public static CacheViewFactory create(final Provider<PageCacheStore> pageCacheStoreProvider, final Provider<SynonymRepository> storageGatewayProvider) {
    return new CacheViewFactory(pageCacheStoreProvider, storageGatewayProvider);
  }
}

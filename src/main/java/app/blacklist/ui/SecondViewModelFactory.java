/*
 * Builds a BlacklistViewModel from a ProductRepository and a SynonymRepository, both taken from
 * providers. The providers are read only when get runs, not when the factory is built, and each
 * get call constructs a new view model.
 */
package app.blacklist.ui;

import app.inject.context.ProductRepository;
import app.di.storage.SynonymRepository;

public final class SecondViewModelFactory implements dagger.internal.Factory<BlacklistViewModel> {

    public final javax.inject.Provider<ProductRepository> contextProvider;
    public final javax.inject.Provider<SynonymRepository> repositoryProvider;

    public SecondViewModelFactory(javax.inject.Provider<ProductRepository> contextProvider,
                                  javax.inject.Provider<SynonymRepository> repositoryProvider) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public BlacklistViewModel get() {

        // The product repository is passed first and the synonym repository second, matching the
        // order of the view model constructor's parameters.
        return new BlacklistViewModel(contextProvider.get(), repositoryProvider.get());
    }

    public static SecondViewModelFactory create(javax.inject.Provider<ProductRepository> contextProvider,
                                                javax.inject.Provider<SynonymRepository> repositoryProvider){
        return new SecondViewModelFactory(contextProvider, repositoryProvider);
    }
}

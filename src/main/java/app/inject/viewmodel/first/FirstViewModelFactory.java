/*
 * Creates this package's BlacklistViewModel from a single ProductRepository taken from the
 * provider. The repository is resolved only when get is called, and a new view model is built on
 * every call.
 */
package app.inject.viewmodel.first;

import app.inject.context.ProductRepository;

public final class FirstViewModelFactory implements dagger.internal.Factory<BlacklistViewModel> {

    public final javax.inject.Provider<ProductRepository> provider;

    public FirstViewModelFactory(javax.inject.Provider<ProductRepository> provider) {
        this.provider = provider;
    }

    @Override
    public BlacklistViewModel get() {
        return new BlacklistViewModel(provider.get());
    }

    public static FirstViewModelFactory create(javax.inject.Provider<ProductRepository> provider){
        return new FirstViewModelFactory(provider);
    }
}

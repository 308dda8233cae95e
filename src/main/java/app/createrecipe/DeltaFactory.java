/*
 * Produces a CreateRecipeViewModel that wraps a PageCacheStore taken from the provider. The store
 * is resolved only when get runs, and every call creates a new view model.
 */
package app.createrecipe;

import app.inject.feature.gamma.PageCacheStore;

public final class DeltaFactory implements dagger.internal.Factory<CreateRecipeViewModel> {

    public final javax.inject.Provider<PageCacheStore> provider;

    public DeltaFactory(javax.inject.Provider<PageCacheStore> provider) {
        this.provider = provider;
    }

    @Override
    public CreateRecipeViewModel get() {
        return new CreateRecipeViewModel(provider.get());
    }

    public static DeltaFactory create(javax.inject.Provider<PageCacheStore> provider){
        return new DeltaFactory(provider);
    }
}

/*
 * Builds a ProductRepository from the Android Context supplied by the provider. The context is
 * fetched only when get runs, and each call constructs a new repository.
 */
package app.inject.context;

import android.content.Context;

public final class ContextViewModelFactory implements dagger.internal.Factory<ProductRepository> {

    public final javax.inject.Provider<Context> contextProvider;

    public ContextViewModelFactory(javax.inject.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ProductRepository get() {
        return new ProductRepository(contextProvider.get());
    }

    public static ContextViewModelFactory create(javax.inject.Provider<Context> contextProvider){
        return new ContextViewModelFactory(contextProvider);
    }
}

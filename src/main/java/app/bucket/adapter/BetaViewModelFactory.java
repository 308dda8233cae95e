/*
 * Creates a BucketViewModel around a BucketModel taken from the injected provider. The model is
 * fetched only when get is called, and every call builds a fresh view model.
 */
package app.bucket.adapter;

import app.bucket.model.BucketModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BetaViewModelFactory implements Factory<BucketViewModel> {

    public final Provider<BucketModel> provider;

    public BetaViewModelFactory(Provider<BucketModel> provider) {
        this.provider = provider;
    }

    @Override
    public BucketViewModel get() {
        return new BucketViewModel(provider.get());
    }

    public static BetaViewModelFactory create(Provider<BucketModel> provider){
        return new BetaViewModelFactory(provider);
    }
}

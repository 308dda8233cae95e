package app.bucket.adapter;

import fridge.app.main.core.features.bucket.model.BucketModel;

public final class BetaViewModelFactory implements c.d.b_2<BucketViewModel> {

    public final f.a.a_2<BucketModel> provider;

    public BetaViewModelFactory(f.a.a_2<BucketModel> provider) {
        this.provider = provider;
    }

    @Override
    public BucketViewModel get() {
        // A new BucketViewModel per call; the model is fetched each time, not stored here.
        return new BucketViewModel(provider.get());
    }

    public static BetaViewModelFactory create(f.a.a_2<BucketModel> provider){
        return new BetaViewModelFactory(provider);
    }
}

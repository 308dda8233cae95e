package app.createrecipe;

import app.inject.feature.gamma.PageCacheStore;

public final class DeltaFactory implements c.d.b_2<CreateRecipeViewModel> {

    public final f.a.a_2<PageCacheStore> provider;

    public DeltaFactory(f.a.a_2<PageCacheStore> provider) {
        this.provider = provider;
    }

    @Override
    public CreateRecipeViewModel get() {
        // Every call builds a new CreateRecipeViewModel around a PageCacheStore fetched at that
        // moment.
        return new CreateRecipeViewModel(provider.get());
    }

    public static DeltaFactory create(f.a.a_2<PageCacheStore> provider){
        return new DeltaFactory(provider);
    }
}

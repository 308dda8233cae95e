package app.inject.context;

import android.content.Context;

public final class ContextViewModelFactory implements c.d.b_2<ProductRepository> {

    public final f.a.a_2<Context> contextProvider;

    public ContextViewModelFactory(f.a.a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ProductRepository get() {
        return new ProductRepository(contextProvider.get());
    }

    public static ContextViewModelFactory create(f.a.a_2<Context> contextProvider){
        return new ContextViewModelFactory(contextProvider);
    }
}

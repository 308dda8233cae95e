package app.inject.viewmodel.first;

import app.inject.context.ProductRepository;

public final class FirstViewModelFactory implements c.d.b_2<BlacklistViewModel> {

    public final f.a.a_2<ProductRepository> provider;

    public FirstViewModelFactory(f.a.a_2<ProductRepository> provider) {
        this.provider = provider;
    }

    @Override
    public BlacklistViewModel get() {
        return new BlacklistViewModel(provider.get());
    }

    public static FirstViewModelFactory create(f.a.a_2<ProductRepository> provider){
        return new FirstViewModelFactory(provider);
    }
}

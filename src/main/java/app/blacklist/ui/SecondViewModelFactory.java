package app.blacklist.ui;

import app.inject.context.ProductRepository;
import app.di.storage.SynonymRepository;

public final class SecondViewModelFactory implements c.d.b_2<BlacklistViewModel> {

    /**
     * Despite its name, this field yields ProductRepository, not a context.
     */
    public final f.a.a_2<ProductRepository> contextProvider;
    public final f.a.a_2<SynonymRepository> repositoryProvider;

    public SecondViewModelFactory(f.a.a_2<ProductRepository> contextProvider,
                                  f.a.a_2<SynonymRepository> repositoryProvider) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public BlacklistViewModel get() {

        // Arguments are evaluated left to right, so the product repository is fetched before the
        // synonym repository on every call.
        return new BlacklistViewModel(contextProvider.get(), repositoryProvider.get());
    }

    public static SecondViewModelFactory create(f.a.a_2<ProductRepository> contextProvider,
                                                f.a.a_2<SynonymRepository> repositoryProvider){
        return new SecondViewModelFactory(contextProvider, repositoryProvider);
    }
}

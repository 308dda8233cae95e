/*
 * Supplies the refrigerator search view model, which depends on a RefrigeratorInteractor rather
 * than on a product repository. The two providers are captured at construction, and create only
 * wraps the constructor, so the factory keeps no other state.
 */
package app.features.refrigerator.view.search;

import app.di.preferences.storage.RefrigeratorInteractor;
import app.di.storage.SynonymRepository;
import app.refrigerator.search.RefrigeratorViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() yields a new tablet RefrigeratorViewModel over what the two providers return then.
 */
public final class RefrigeratorViewModelFactory implements Factory<RefrigeratorViewModel> {
  public final Provider<RefrigeratorInteractor> refrigeratorInteractorProvider;

  public final Provider<SynonymRepository> synonymRepositoryProvider;

  public RefrigeratorViewModelFactory(Provider<RefrigeratorInteractor> refrigeratorInteractorProvider,
      Provider<SynonymRepository> synonymRepositoryProvider) {
    this.refrigeratorInteractorProvider = refrigeratorInteractorProvider;
    this.synonymRepositoryProvider = synonymRepositoryProvider;
  }

  @Override
  public RefrigeratorViewModel get() {
    // The interactor provider is queried before the synonym provider. If either provider throws,
    // no view model is built and the exception reaches whoever called get().
    return new RefrigeratorViewModel(refrigeratorInteractorProvider.get(), synonymRepositoryProvider.get());
  }

  public static RefrigeratorViewModelFactory create(
      final Provider<RefrigeratorInteractor> refrigeratorInteractorProvider,
      final Provider<SynonymRepository> synonymRepositoryProvider) {
    return new RefrigeratorViewModelFactory(refrigeratorInteractorProvider, synonymRepositoryProvider);
  }
}

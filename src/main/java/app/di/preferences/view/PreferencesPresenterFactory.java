/*
 * Builds RefrigeratorViewModel objects. Each one receives a RefrigeratorInteractor drawn from the
 * provider supplied to the constructor or to the static create method.
 */
package app.di.preferences.view;

import app.di.preferences.storage.RefrigeratorInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferencesPresenterFactory implements Factory<RefrigeratorViewModel> {
  public final Provider<RefrigeratorInteractor> preferencesStorageProvider;

  public PreferencesPresenterFactory(
      Provider<RefrigeratorInteractor> preferencesStorageProvider) {
    this.preferencesStorageProvider = preferencesStorageProvider;
  }

  @Override
  public RefrigeratorViewModel get() {
    // A new view model is constructed per call. Whether the interactor is shared between view
    // models depends on what the provider returns.
    return new RefrigeratorViewModel(preferencesStorageProvider.get());
  }

  public static PreferencesPresenterFactory create(
      final Provider<RefrigeratorInteractor> preferencesStorageProvider) {
    return new PreferencesPresenterFactory(preferencesStorageProvider);
  }
}

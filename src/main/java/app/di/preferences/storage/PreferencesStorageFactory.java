/*
 * Produces RefrigeratorInteractor objects from a Context. A new interactor is built on each get
 * call.
 */
package app.di.preferences.storage;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferencesStorageFactory implements Factory<RefrigeratorInteractor> {
  public final Provider<Context> contextProvider;

  public PreferencesStorageFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RefrigeratorInteractor get() {
    // The Context provider is queried only here, not when the factory is constructed, so creating
    // the factory does not require a Context.
    return new RefrigeratorInteractor(contextProvider.get());
  }

  public static PreferencesStorageFactory create(final Provider<Context> contextProvider) {
    return new PreferencesStorageFactory(contextProvider);
  }
}

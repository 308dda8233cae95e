/*
 * Creates SynonymRepository objects from a Context supplied by the stored provider, building a new
 * repository on every get call.
 */
package app.di.storage;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StorageFactory implements Factory<SynonymRepository> {
  public final Provider<Context> contextProvider;

  public StorageFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SynonymRepository get() {
    // The Context is requested only here, so the factory can be created before the provider is
    // able to supply one.
    return new SynonymRepository(contextProvider.get());
  }

  public static StorageFactory create(final Provider<Context> contextProvider) {
    return new StorageFactory(contextProvider);
  }
}

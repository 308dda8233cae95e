/*
 * Fills the viewModelFactory field of a BucketActivity. injectMembers takes a factory from the
 * stored provider and passes it to the static injectViewModelFactory, which does the actual field
 * write.
 */
package app.bucket.adapter;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.talvitra.myfridge.pro.features.bucket.view.BucketActivity;

public final class BucketViewModelMembersInjector implements MembersInjector<BucketActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public BucketViewModelMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(BucketActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Because it is static and needs no provider, callers that already hold a factory can assign it
   * directly.
   */
  public static void injectViewModelFactory(BucketActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

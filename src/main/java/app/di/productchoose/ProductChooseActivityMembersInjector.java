/*
 * Assigns a ViewModelProvider.Factory to a ProductChooseActivity. injectMembers pulls it from the
 * stored provider and passes it through the static helper that performs the field write.
 */
package app.di.productchoose;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.talvitra.myfridge.pro.features.productchoose.ProductChooseActivity;

public final class ProductChooseActivityMembersInjector implements MembersInjector<ProductChooseActivity> {
  @Override
  public void injectMembers(ProductChooseActivity instance) {
    // The provider is consulted on every injection, so injecting the same activity twice
    // overwrites the first factory.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ProductChooseActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ProductChooseActivityMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }
}

/*
 * Fills the view-model factory field of app.shopping.ShoppingFragment, which is a different class
 * from the fridge recipe package's ShoppingFragment. injectMembers reads the stored provider once
 * per call and passes the result to the static setter, which assigns the field directly.
 */
package app.features.fridge.view.shopping;

import androidx.lifecycle.ViewModelProvider;

import app.shopping.ShoppingFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes ShoppingFragment's view-model factory.
 */
public final class ShoppingFragmentMembersInjector implements MembersInjector<ShoppingFragment> {
  @Override
  public void injectMembers(ShoppingFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ShoppingFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ShoppingFragmentMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }
}

/*
 * Fills the view-model factory field of the ShoppingFragment from app.fridge.recipe.viewmodel. The
 * provider is stored at construction and read only when injectMembers runs, so each injection gets
 * whatever factory the provider yields at that moment.
 */
package app.features.fridge.view.recipe;

import androidx.lifecycle.ViewModelProvider;

import app.fridge.recipe.viewmodel.ShoppingFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes ShoppingFragment's view-model factory.
 */
public final class FridgeShoppingMembersInjector implements MembersInjector<ShoppingFragment> {
  @Override
  public void injectMembers(ShoppingFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Static, so a caller that already holds a factory can set the field without a provider.
   */
  public static void injectViewModelFactory(ShoppingFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public FridgeShoppingMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }
}

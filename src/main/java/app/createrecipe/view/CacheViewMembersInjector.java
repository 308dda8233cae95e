/*
 * Fills the viewModelFactory field of a CreateRecipeFragment. injectMembers takes a factory from
 * the stored provider and hands it to the static helper, which callers can also use directly when
 * they already hold a factory.
 */
package app.createrecipe.view;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CacheViewMembersInjector implements MembersInjector<CreateRecipeFragment> {
  @Override
  public void injectMembers(CreateRecipeFragment instance) {
    // The provider is asked again on every call, and whatever factory the field held before is
    // overwritten.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(CreateRecipeFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CacheViewMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }
}

/*
 * Supplies the viewModelFactory field of an AddProductToRecipeActivity. injectMembers fetches a
 * factory from the stored provider and hands it to the static helper, which can also be invoked on
 * its own.
 */
package app.di.producttorecipe;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.talvitra.myfridge.pro.features.producttorecipe.AddProductToRecipeActivity;

public final class AddProductToRecipeActivityMembersInjector
    implements MembersInjector<AddProductToRecipeActivity> {
  @Override
  public void injectMembers(AddProductToRecipeActivity instance) {
    // The lookup is deferred to injection time, and each injection replaces any factory previously
    // held by the activity.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(AddProductToRecipeActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public AddProductToRecipeActivityMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }
}

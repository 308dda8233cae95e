/*
 * Assigns the viewModelFactory field of a RecipeListPhoneActivity. injectMembers takes the factory
 * from the stored provider and routes it through the static helper, which can also be called
 * directly.
 */
package app.di.recipelist.phone;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.talvitra.myfridge.pro.features.recipe.view.phone.RecipeListPhoneActivity;

public final class RecipeListPhoneActivityMembersInjector
    implements MembersInjector<RecipeListPhoneActivity> {
  @Override
  public void injectMembers(RecipeListPhoneActivity instance) {
    // The provider is consulted on each injection, so repeated injection replaces the earlier
    // factory in the activity.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(RecipeListPhoneActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public RecipeListPhoneActivityMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }
}

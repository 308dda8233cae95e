/*
 * Sets the viewModelFactory field of a RecipeDetailPhoneActivity. injectMembers obtains the
 * factory from the stored provider and passes it to the static helper, which performs the actual
 * field write.
 */
package app.di.recipedetail.phone;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.talvitra.myfridge.pro.features.recipedetail.view.phone.RecipeDetailPhoneActivity;

public final class RecipeDetailPhoneActivityMembersInjector
    implements MembersInjector<RecipeDetailPhoneActivity> {
  @Override
  public void injectMembers(RecipeDetailPhoneActivity instance) {
    // The provider is asked at injection time, once per call, and the result replaces any factory
    // already present.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(RecipeDetailPhoneActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public RecipeDetailPhoneActivityMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }
}

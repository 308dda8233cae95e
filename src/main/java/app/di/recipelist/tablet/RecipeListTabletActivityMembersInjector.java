/*
 * Fills the viewModelFactory field of a RecipeListTabletActivity. injectMembers fetches the
 * factory from the stored provider and passes it to the static helper that writes the field.
 */
package app.di.recipelist.tablet;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.talvitra.myfridge.pro.features.recipe.view.tablet.RecipeListTabletActivity;

public final class RecipeListTabletActivityMembersInjector
    implements MembersInjector<RecipeListTabletActivity> {
  @Override
  public void injectMembers(RecipeListTabletActivity instance) {
    // One provider lookup occurs per injection, and its result overwrites any factory already held
    // by the activity.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(RecipeListTabletActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public RecipeListTabletActivityMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }
}

/*
 * Fills the viewModelFactory field of a RecipeCategoryActivity. injectMembers draws the factory
 * from the stored provider and delegates the assignment to the static helper.
 */
package app.di.recipecategory.view;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.talvitra.myfridge.pro.features.recipecategory.view.RecipeCategoryActivity;

public final class RecipeCategoryActivityMembersInjector
    implements MembersInjector<RecipeCategoryActivity> {
  @Override
  public void injectMembers(RecipeCategoryActivity instance) {
    // Each injection queries the provider once and overwrites whatever factory the activity
    // already had.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(RecipeCategoryActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public RecipeCategoryActivityMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }
}

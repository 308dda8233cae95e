/*
 * Fills the viewModelFactory field of an EditRecipeActivity. injectMembers reads the stored
 * provider and delegates to the static helper, so injection through the injector and direct
 * injection write the same field.
 */
package app.di.editrecipe;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.talvitra.myfridge.pro.features.edit.view.EditRecipeActivity;

public final class EditRecipeActivityMembersInjector implements MembersInjector<EditRecipeActivity> {
  @Override
  public void injectMembers(EditRecipeActivity instance) {
    // The factory is fetched at injection time rather than in the constructor, so the provider is
    // not touched until an activity is injected.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(EditRecipeActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public EditRecipeActivityMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }
}

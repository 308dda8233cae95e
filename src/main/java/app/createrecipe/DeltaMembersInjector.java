/*
 * Injects a ViewModelProvider.Factory into a CreateRecipeFragment. injectMembers resolves the
 * factory from the stored provider and delegates to the static injectViewModelFactory, which only
 * assigns the fragment's viewModelFactory field and can be used without an injector instance.
 */
package app.createrecipe;

import androidx.lifecycle.ViewModelProvider;

public final class DeltaMembersInjector implements dagger.MembersInjector<CreateRecipeFragment> {
  private final javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public DeltaMembersInjector(javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(CreateRecipeFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(CreateRecipeFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

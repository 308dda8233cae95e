package app.createrecipe;

import androidx.lifecycle.ViewModelProvider;

public final class DeltaMembersInjector implements c.b_2<CreateRecipeFragment> {
  /**
   * Targets this package's CreateRecipeFragment and overwrites any factory it already has.
   */
  public static void injectViewModelFactory(CreateRecipeFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

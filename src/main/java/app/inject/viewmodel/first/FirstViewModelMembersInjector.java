package app.inject.viewmodel.first;

import androidx.lifecycle.ViewModelProvider;

public final class FirstViewModelMembersInjector implements c.b_2<BlacklistFragment> {
  /**
   * Targets the same-package BlacklistFragment and replaces any factory already set, null
   * included.
   */
  public static void injectViewModelFactory(BlacklistFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

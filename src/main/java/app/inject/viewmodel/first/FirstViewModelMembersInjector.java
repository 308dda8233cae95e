/*
 * Assigns the supplied ViewModelProvider.Factory directly to the viewModelFactory field of this
 * package's BlacklistFragment.
 */
package app.inject.viewmodel.first;

import androidx.lifecycle.ViewModelProvider;

public final class FirstViewModelMembersInjector {
  public static void injectViewModelFactory(BlacklistFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

/*
 * Writes a given ViewModelProvider.Factory straight into a BlacklistFragment's viewModelFactory
 * field; the caller supplies the factory, since no provider is held here.
 */
package app.blacklist.ui;

import androidx.lifecycle.ViewModelProvider;

public final class SecondViewModelMembersInjector {
  public static void injectViewModelFactory(BlacklistFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

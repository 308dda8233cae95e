package app.blacklist.ui;

import androidx.lifecycle.ViewModelProvider;

public final class SecondViewModelMembersInjector implements c.b_2<BlacklistFragment> {
  public static void injectViewModelFactory(BlacklistFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

package app.inject.activity;

import androidx.lifecycle.ViewModelProvider;

import ru.talvitra.myfridge.pro.activity.MainActivity;

public final class MainActivityInjector implements c.b_2<MainActivity> {
  /**
   * Assigns across packages, so MainActivity.viewModelFactory must stay public; any earlier value
   * is overwritten.
   */
  public static void injectViewModelFactory(MainActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

package app.inject.activity;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.talvitra.myfridge.pro.activity.MainActivity;

/**
 * Sets the viewModelFactory field of a MainActivity. injectMembers resolves a
 * ViewModelProvider.Factory from the stored provider and hands it to the static
 * injectViewModelFactory, which does the assignment.
 */
public final class MainActivityInjector implements MembersInjector<MainActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public MainActivityInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Because it needs no injector instance, callers holding a factory already can inject it
   * directly through this method.
   */
  public static void injectViewModelFactory(MainActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

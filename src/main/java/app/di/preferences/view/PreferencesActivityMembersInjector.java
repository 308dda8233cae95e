/*
 * Injects two fields into a RefrigeratorFragment: its view model factory and its
 * SharedPreferences. injectMembers reads one value from each stored provider and hands each to its
 * own static helper. The helpers can also be called separately.
 */
package app.di.preferences.view;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PreferencesActivityMembersInjector
    implements MembersInjector<RefrigeratorFragment> {
  @Override
  public void injectMembers(RefrigeratorFragment instance) {
    // The factory is assigned before the preferences. If the first provider throws, the
    // preferences field is left untouched.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectViewModelFactory(RefrigeratorFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectSharedPreferences(RefrigeratorFragment instance,
      SharedPreferences sharedPreferences) {
    // The target field is named preferences, not sharedPreferences, so a rename on the fragment
    // must be mirrored here.
    instance.preferences = sharedPreferences;
  }

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public PreferencesActivityMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }
}

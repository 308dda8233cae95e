/*
 * Injects SharedPreferences into a BaseNavigationActivity. injectMembers pulls the preferences
 * from the stored provider and passes them to the static injectPreferences, which writes the
 * activity's preferences field.
 */
package app.inject.activity;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.talvitra.myfridge.pro.activity.BaseNavigationActivity;

public final class BaseNavigationActivityInjector implements MembersInjector<BaseNavigationActivity> {
  private final Provider<SharedPreferences> preferencesProvider;

  public BaseNavigationActivityInjector(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public void injectMembers(BaseNavigationActivity instance) {
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * Static and free of provider state, so it can assign preferences that are already resolved
   * without creating an injector.
   */
  public static void injectPreferences(BaseNavigationActivity instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }
}

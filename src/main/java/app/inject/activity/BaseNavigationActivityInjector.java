package app.inject.activity;

import android.content.SharedPreferences;

import ru.talvitra.myfridge.pro.activity.BaseNavigationActivity;

public final class BaseNavigationActivityInjector implements c.b_2<BaseNavigationActivity> {
  /**
   * Writes the field directly from another package, so it must stay public.
   */
  public static void injectPreferences(BaseNavigationActivity instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }
}

package app;

import dagger.android.DispatchingAndroidInjector;

import ru.talvitra.myfridge.pro.App;

/**
 * Members injector of App: hands it the dispatcher that injects the screens.
 */
public final class AppInjector {
  public static void inject(App instance, DispatchingAndroidInjector<Object> activityInjector) {
    instance.activityInjector = activityInjector;
  }
}

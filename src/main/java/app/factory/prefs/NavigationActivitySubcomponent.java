package app.factory.prefs;

import ru.talvitra.myfridge.pro.activity.NavigationActivity;

/**
 * Binds NavigationActivity, not BaseNavigationActivity, whose preferences
 * BaseNavigationActivityInjector sets.
 */
public interface NavigationActivitySubcomponent extends c.c.b_2<NavigationActivity> {

    interface NavigationActivitySubcomponentBuilder extends c.c.b_2.a_2<NavigationActivity> {}
}

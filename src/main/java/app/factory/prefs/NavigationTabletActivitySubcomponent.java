package app.factory.prefs;

import ru.talvitra.myfridge.pro.activity.NavigationTabletActivity;

/**
 * Binds NavigationTabletActivity, the tablet twin of NavigationActivity, whose preferences
 * BaseNavigationActivityInjector sets.
 */
public interface NavigationTabletActivitySubcomponent extends dagger.android.AndroidInjector<NavigationTabletActivity> {

    interface NavigationTabletActivitySubcomponentBuilder extends dagger.android.AndroidInjector.Factory<NavigationTabletActivity> {}
}

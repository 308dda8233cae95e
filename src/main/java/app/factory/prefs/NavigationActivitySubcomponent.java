/*
 * Declares the injector for NavigationActivity together with the nested AndroidInjector.Factory
 * that creates it per activity instance.
 */
package app.factory.prefs;

import ru.talvitra.myfridge.pro.activity.NavigationActivity;

public interface NavigationActivitySubcomponent extends dagger.android.AndroidInjector<NavigationActivity> {

    interface NavigationActivitySubcomponentBuilder extends dagger.android.AndroidInjector.Factory<NavigationActivity> {}
}

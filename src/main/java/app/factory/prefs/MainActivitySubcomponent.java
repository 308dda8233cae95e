/*
 * Declares the Dagger Android injector for MainActivity and its nested creation factory.
 */
package app.factory.prefs;

import ru.talvitra.myfridge.pro.activity.MainActivity;

public interface MainActivitySubcomponent extends dagger.android.AndroidInjector<MainActivity> {

    interface MainActivitySubcomponentBuilder extends dagger.android.AndroidInjector.Factory<MainActivity> {}
}

package app.factory.prefs;

import ru.talvitra.myfridge.pro.activity.MainActivity;

/**
 * Interface and nested builder both take MainActivity; change them together.
 */
public interface MainActivitySubcomponent extends c.c.b_2<MainActivity> {

    interface MainActivitySubcomponentBuilder extends c.c.b_2.a_2<MainActivity> {}
}

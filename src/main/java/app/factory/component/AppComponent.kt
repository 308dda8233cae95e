package app.factory.component

import android.content.Context
import c.c.b_2
import ru.talvitra.myfridge.pro.App

interface AppComponent : b_2<App> {

    /**
     * Only construction path shown for the component; it takes only a Context.
     */
    interface Factory {
        fun create(context: Context): AppComponent
    }

}

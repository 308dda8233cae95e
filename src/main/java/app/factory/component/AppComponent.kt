/*
 * Declares an injector for App whose Factory builds the component from a Context.
 */
package app.factory.component

import android.content.Context
import dagger.android.AndroidInjector
import ru.talvitra.myfridge.pro.App

interface AppComponent : AndroidInjector<App> {

    interface Factory {
        fun create(context: Context): AppComponent
    }

}

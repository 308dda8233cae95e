/*
 * Returns the private SharedPreferences file named "recipe_pro" for the given Context.
 */
package app.factory.prefs

import android.content.Context
import android.content.SharedPreferences

class PrefsProvider {

    fun getPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences("recipe_pro", Context.MODE_PRIVATE)
    }

}

/*
 * Opens the phone recipe list for a category and filters it through the drawer's tree rows. It
 * checks that the filter chips and the list agree, that closing a chip undoes the filter, and that
 * a rotation keeps both. It also checks that the clear-all button resets them.
 */
package ru.talvitra.myfridge.pro.features.recipe.view.phone

import android.content.Intent
import android.content.res.Configuration
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.ShippedData
import app.createrecipe.rows
import app.di.recipelist.phone.RecipeListAdapter
import app.shopping.eventually
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.android.schedulers.AndroidSchedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.talvitra.myfridge.pro.R

@RunWith(RobolectricTestRunner::class)
class RecipeListPhoneActivityTest {

    @Test
    fun categoryRecipesFilteredByATreeRowKeptAcrossRotationThenChipAndClearAllUndoIt() {
        ShippedData.open()
        // Rx main-thread work goes to the main looper, which eventually idles.
        RxAndroidPlugins.setMainThreadSchedulerHandler { AndroidSchedulers.from(Looper.getMainLooper()) }
        val intent = Intent().putExtra("type_show_recipe", 3).putExtra("data_show_recipe", 108)
        val controller = Robolectric.buildActivity(RecipeListPhoneActivity::class.java, intent).setup()
        val activity = controller.get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_recipe)
        val drawer = activity.findViewById<ViewGroup>(R.id.drawer_container)
        // Returns null until the list's adapter is a RecipeListAdapter, so the waits below keep
        // polling instead of failing.
        fun names() = (list.adapter as? RecipeListAdapter)?.recipes?.map { it.name }?.toSet()
        val both = setOf("Омлет с сыром", "Блины")
        // Waits until the drawer has built its rows and the list shows both recipes.
        eventually { drawer.childCount > 0 && names() == both }

        // Collects every non-group view under v, depth first.
        fun leaves(v: View): List<View> = if (v is ViewGroup) (0 until v.childCount).flatMap { leaves(v.getChildAt(it)) } else listOf(v)
        fun row(text: String): View {
            var v = leaves(drawer).first { it is TextView && it.text.toString() == text }
            // Climbs from the matching TextView to the nearest ancestor with a click listener,
            // which is the tappable row.
            while (!v.hasOnClickListeners()) v = v.parent as View
            return v
        }
        row("Сложность").performClick()
        // Idles after opening the "Сложность" group, so its option rows exist before "Просто" is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle()
        row("Просто").performClick()
        eventually { names() == setOf("Омлет с сыром") }
        val chips = activity.findViewById<RecyclerView>(R.id.rv_filter)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.filter_container).visibility)
        assertEquals(listOf("Просто"), chips.rows())

        chips.getChildAt(0).findViewById<View>(R.id.close).performClick()
        eventually { names() == both }
        // Once the last chip is closed, the chip container is GONE.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.filter_container).visibility)

        row("Просто").performClick()
        eventually { names() == setOf("Омлет с сыром") }
        // Rotation keeps the screen, its filters and its list.
        controller.configurationChange(Configuration(activity.resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE })
        // The controller still holds the same instance, so the activity was not recreated by the
        // change.
        assertEquals(activity, controller.get())
        assertEquals(listOf("Просто"), chips.rows())
        assertEquals(setOf("Омлет с сыром"), names())
        activity.findViewById<View>(R.id.iv_disable_filter).performClick()
        eventually { names() == both }
        // Clear-all empties the chip list and restores both recipes.
        assertEquals(0, chips.adapter!!.itemCount)
    }
}

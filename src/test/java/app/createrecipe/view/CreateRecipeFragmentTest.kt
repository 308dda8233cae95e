/*
 * Opens MainActivity at tablet size, where the create-recipe screen has a side panel. One
 * ingredient is added by drilling into a category and another through the search field. tap()
 * waits for each row to appear, so no extra idling is needed between steps.
 */
package app.createrecipe.view

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.ShippedData
import app.bootstrap.awaitMain
import app.createrecipe.rows
import app.createrecipe.tap
import app.createrecipe.waitUntil
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.android.schedulers.AndroidSchedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.talvitra.myfridge.pro.R
import ru.talvitra.myfridge.pro.activity.MainActivity

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
class CreateRecipeFragmentTest {

    @Test
    fun sidePanelAddsIngredientsByCategoryAndBySearch() {
        ShippedData.open()
        RxAndroidPlugins.setMainThreadSchedulerHandler { AndroidSchedulers.from(Looper.getMainLooper()) }
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("navigation_item", 2)).setup().get()
        // The fragment's view may appear after setup() returns, so the block yields null until it
        // exists.
        val view = awaitMain { (activity.supportFragmentManager.findFragmentById(R.id.content) as? CreateRecipeFragment)?.view }
        val panel = view.findViewById<RecyclerView>(R.id.rv_search_product)

        panel.tap("Фрукты")
        // Tapping a category switches the panel to its products and shows the back bar titled with
        // that category.
        waitUntil { view.findViewById<View>(R.id.back_action).visibility == View.VISIBLE }
        assertEquals("Фрукты", view.findViewById<TextView>(R.id.back_title).text.toString())
        panel.tap("лимон")
        // Text goes into the field itself rather than to a listener; the tap below waits for the
        // result row.
        view.findViewById<EditText>(R.id.input_search).setText("куриц")
        panel.tap("курица")
        assertEquals(listOf("лимон", "курица"), view.findViewById<RecyclerView>(R.id.rv_products).rows().map { it.substringBefore(" ") })
    }
}

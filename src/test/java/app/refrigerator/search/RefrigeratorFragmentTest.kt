/*
 * Hosts RefrigeratorFragment on a tablet-sized screen over the shipped data. The fragment has two
 * lists: the fridge contents, and a search area that shows categories, a category's products, or
 * search hits. fridge() waits until the fragment's adapter is the one attached to the fridge list
 * and holds exactly the given names in order. The tests check adding by search and by category,
 * taking products out, clearing checked rows and passing the rest to recipe creation.
 */
package app.refrigerator.search

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.hosted
import app.bootstrap.ShippedData
import app.bootstrap.awaitMain
import app.bootstrap.deliverOnMainLooper
import app.bootstrap.productNamed
import app.bootstrap.rowWith
import app.createrecipe.ProductSearchAdapter
import app.di.productcategory.CategoryAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import ru.talvitra.myfridge.pro.R

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
class RefrigeratorFragmentTest {
    private lateinit var host: ActivityController<AppCompatActivity>
    private val fragment = RefrigeratorFragment()

    @Before
    fun setUp() {
        ShippedData.open()
        deliverOnMainLooper()
        host = hosted(fragment)
    }

    private fun list(id: Int) = fragment.requireView().findViewById<RecyclerView>(id)

    private fun fridge(vararg names: String) = awaitMain {
        // runCatching treats any exception from reading fragment.adapter before it is available as
        // not ready yet.
        runCatching { fragment.adapter }.getOrNull()?.takeIf { list(R.id.rv_refrigerator).adapter === it && it.products.map { p -> p.name } == names.toList() }
    }

    private fun search(text: String) = fragment.requireView().findViewById<EditText>(R.id.input_search).setText(text)

    @Test
    fun searchAddsFromThreeLettersAndTheCategoriesComeBack() {
        fridge()
        awaitMain { list(R.id.rv_search_product).adapter as? CategoryAdapter }
        search("мо")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Two letters leave the categories in place; searching starts at three.
        assertTrue(list(R.id.rv_search_product).adapter is CategoryAdapter)
        search("мол")
        awaitMain { list(R.id.rv_search_product).adapter as? ProductSearchAdapter }
        list(R.id.rv_search_product).rowWith("молоко").performClick()
        fridge("молоко")
        // Picking a hit adds it to the fridge, and the search area returns to categories.
        assertTrue(list(R.id.rv_search_product).adapter is CategoryAdapter)
        // takeIf turns false into null, so the wait lasts until the flag is saved.
        awaitMain { productNamed("молоко")!!.isHolodilnik.takeIf { it } }
    }

    @Test
    fun categoryProductIsCheckedInAndOut() {
        fridge()
        list(R.id.rv_search_product).rowWith("Молочные продукты и яйца").performClick()
        list(R.id.rv_search_product).rowWith("сыр").performClick()
        fridge("сыр")
        awaitMain { productNamed("сыр")!!.isHolodilnik.takeIf { it } }
        // Tapping the same product again takes it back out.
        list(R.id.rv_search_product).rowWith("сыр").performClick()
        fridge()
        awaitMain { (!productNamed("сыр")!!.isHolodilnik).takeIf { it } }
    }

    @Test
    fun clearKeepsTheRestAndRecipesTakeIt() {
        listOf("молоко", "сыр").forEach { fragment.viewModel.updateProduct(productNamed(it)!!.apply { isHolodilnik = true }) }
        awaitMain { productNamed("сыр")!!.isHolodilnik.takeIf { productNamed("молоко")!!.isHolodilnik } }
        // Pausing and resuming reloads the list from the database.
        host.pause().resume()
        fridge("молоко", "сыр")
        list(R.id.rv_refrigerator).rowWith("сыр").findViewById<CheckBox>(R.id.checkbox).performClick()
        fragment.requireView().findViewById<View>(R.id.clear).performClick()
        fridge("молоко")
        // Clearing the only checked row hides the clear button again.
        assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.clear).visibility)

        fragment.requireView().findViewById<View>(R.id.create_recipe).performClick()
        // Create recipe passes the remaining names under data_show_recipe.
        assertEquals(arrayListOf("молоко"), shadowOf(host.get()).nextStartedActivity.getStringArrayListExtra("data_show_recipe"))
    }
}

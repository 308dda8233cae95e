/*
 * Starts MainActivity in the default phone configuration and drives RecipeSearchFragment. It steps
 * into a category and back, searches by name, closes the search, and opens the own-recipes list.
 * ids() reads the category ids from the grid while it shows a CategoryAdapter, so it returns null
 * once recipes are shown.
 */
package app.recipe.search.phone

import android.os.Looper
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.ShippedData
import app.bootstrap.awaitMain
import app.createrecipe.tap
import app.di.recipecategory.view.CategoryAdapter
import app.di.recipelist.phone.RecipeListAdapter
import app.shopping.eventually
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.android.schedulers.AndroidSchedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.talvitra.myfridge.pro.R
import ru.talvitra.myfridge.pro.activity.MainActivity
import ru.talvitra.myfridge.pro.features.recipe.view.phone.RecipeListPhoneActivity

@RunWith(RobolectricTestRunner::class)
class RecipeSearchFragmentTest {

    @Test
    fun levelsUpSearchAndOwnRecipes() {
        ShippedData.open()
        // Main-thread work is posted to the Robolectric main looper, so it runs only when the
        // looper is idled.
        RxAndroidPlugins.setMainThreadSchedulerHandler { AndroidSchedulers.from(Looper.getMainLooper()) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragment = awaitMain { activity.supportFragmentManager.findFragmentById(R.id.content) as? RecipeSearchFragment }
        val view = fragment.requireView()
        val grid = view.findViewById<RecyclerView>(R.id.rv_category)
        fun ids() = (grid.adapter as? CategoryAdapter)?.categories?.map { it._id }?.toSet()
        val top = setOf(1, 2, 3, 108, 132)
        eventually { ids() == top }

        grid.tap("Салаты")
        // Салаты opens its subcategories 31 and 32; the toolbar's only ImageButton leads back to
        // the top level.
        eventually { ids() == setOf(31, 32) }
        val toolbar = view.findViewById<Toolbar>(R.id.view_toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.single { it is ImageButton }.performClick()
        eventually { ids() == top }

        val search = awaitMain { fragment.searchView }
        search.setQuery("су", false)
        shadowOf(Looper.getMainLooper()).idle()
        // Two letters start no search, so the grid keeps the categories.
        assertEquals(top, ids())
        search.setQuery("суп", false)
        // A third letter swaps the grid over to recipes matching суп.
        eventually { grid.adapter is RecipeListAdapter }
        assertEquals(listOf("Куриный суп"), (grid.adapter as RecipeListAdapter).recipes.map { it.name })
        fragment.onClose()
        // Closing the search brings the categories back with a grid layout.
        assertEquals(top, ids())
        assertTrue(grid.layoutManager is GridLayoutManager)

        view.findViewById<View>(R.id.my_recipe).performClick()
        val own = shadowOf(activity).nextStartedActivity
        assertEquals(RecipeListPhoneActivity::class.java.name, own.component?.className)
        // Own recipes open as RecipeListPhoneActivity with type_show_recipe set to 1.
        assertEquals(1, own.getIntExtra("type_show_recipe", 0))
    }
}

/*
 * Shows RecipeDetailDialog over the tablet recipe list and checks the title and ingredient count
 * for a recipe fetched straight from the DBFlow table. Rx io work is made synchronous for the test
 * and reset in tearDown.
 */
package app.di.recipedetail.presenter

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.ShippedData
import com.raizlabs.android.dbflow.sql.language.Select
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.talvitra.myfridge.pro.R
import ru.talvitra.myfridge.pro.features.recipe.view.tablet.RecipeListTabletActivity
import ru.talvitra.myfridge.pro.pojo.Recipe
import ru.talvitra.myfridge.pro.pojo.Recipe_Table

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
class RecipeDetailDialogTest {

    @After
    fun tearDown() = RxJavaPlugins.setIoSchedulerHandler(null)

    @Test
    fun showsRecipeOverTabletList() {
        ShippedData.open()
        // The trampoline runs io work on the calling thread, so loading finishes inside each call.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val list = Robolectric.buildActivity(RecipeListTabletActivity::class.java,
            Intent().putExtra("type_show_recipe", 3).putExtra("data_show_recipe", 12)).setup().get()
        val dialog = RecipeDetailDialog().apply {
            arguments = Bundle().apply {
                // The recipe with id 2 is passed as a Parcelable in the dialog's arguments.
                putParcelable("data_show_recipe", Select().from(Recipe::class.java).where(Recipe_Table.id.eq(2)).querySingle())
            }
        }

        dialog.show(list.supportFragmentManager, "fragment dialog")
        // Idling runs the pending show transaction so the dialog's view exists.
        shadowOf(list.mainLooper).idle()

        val view = dialog.requireView()
        assertEquals("Борщ", view.findViewById<TextView>(R.id.title_recipe).text.toString())
        assertEquals(8, view.findViewById<RecyclerView>(R.id.rv_ingredients).adapter!!.itemCount)
    }
}

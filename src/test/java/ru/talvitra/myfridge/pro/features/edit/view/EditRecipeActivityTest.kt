/*
 * Opens EditRecipeActivity on a stored recipe marked as the user's own, searches for a product,
 * and taps the first hit. It checks that the product joins the end of the ingredient list.
 */
package ru.talvitra.myfridge.pro.features.edit.view

import android.content.Intent
import android.view.View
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
import ru.talvitra.myfridge.pro.R
import ru.talvitra.myfridge.pro.pojo.Recipe
import ru.talvitra.myfridge.pro.pojo.Recipe_Table

@RunWith(RobolectricTestRunner::class)
class EditRecipeActivityTest {

    @After
    fun tearDown() = RxJavaPlugins.setIoSchedulerHandler(null)

    @Test
    fun searchedProductJoinsIngredients() {
        ShippedData.open()
        // Routes Rx io work onto the calling thread, so the search results exist as soon as
        // onQueryTextChange returns.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // isMy_own is set only on the object passed in the intent.
        val recipe = Select().from(Recipe::class.java).where(Recipe_Table.id.eq(2)).querySingle()!!.apply { isMy_own = true }
        val edit = Robolectric.buildActivity(EditRecipeActivity::class.java, Intent().putExtra("data_show_recipe", recipe)).setup().get()

        edit.onQueryTextChange("мол")
        val results = edit.findViewById<RecyclerView>(R.id.rv_search)
        // A RecyclerView creates its child rows only after measure and layout, and getChildAt(0)
        // needs them.
        results.measure(0, 0); results.layout(0, 0, 480, 800)
        results.getChildAt(0).performClick()

        assertEquals("молоко", edit.adapter.items.last().name)
        assertEquals(View.VISIBLE, edit.findViewById<View>(R.id.content).visibility)
    }
}

/*
 * Drives the blacklist screen in a landscape tablet configuration against the shipped database.
 * The test blacklists one product through a name search and another from a category, then takes
 * one of them off again. After each step it waits for the blacklist rows and checks whether the
 * recipe named Борщ is offered in category 12.
 */
package app.blacklist.ui

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.hosted
import app.bootstrap.ShippedData
import app.bootstrap.deliverOnMainLooper
import app.bootstrap.awaitMain
import app.di.recipelist.service.RecipeRepository
import app.shopping.eventually
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.talvitra.myfridge.pro.R

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
class BlacklistFragmentTest {
    private lateinit var fragment: BlacklistFragment

    private fun list(id: Int) = fragment.requireView().findViewById<RecyclerView>(id)

    /**
     * Reads only the rows currently laid out as children of the RecyclerView. Product rows show
     * their text in a name view, and category rows in tv_name_category.
     */
    private fun names(id: Int) = (0 until list(id).childCount).map { i ->
        list(id).getChildAt(i).let { (it.findViewById(R.id.name) ?: it.findViewById<TextView>(R.id.tv_name_category)).text.toString() }
    }

    /**
     * Waits until a row with exactly this text is shown, then returns the first such child.
     */
    private fun row(id: Int, text: String): View {
        eventually { names(id).contains(text) }
        return list(id).getChildAt(names(id).indexOf(text))
    }

    private fun borschtOffered() = RecipeRepository().loadRecipesByCategory(12).test()
            .let { result -> awaitMain { result.values().firstOrNull() } }.any { it.name == "Борщ" }

    @Test
    fun blacklistBySearchAndCategoryThenTakeOneOff() {
        ShippedData.open()
        deliverOnMainLooper()
        fragment = BlacklistFragment()
        val host = hosted(fragment)

        // Waiting for the category row first ensures the initial lists have loaded before any text
        // is typed into the search field.
        row(R.id.rv_search_product, "Мясо и птица")
        fragment.requireView().findViewById<EditText>(R.id.input_search).setText("ябл")
        row(R.id.rv_search_product, "яблоко").performClick()
        eventually { names(R.id.rv_blacklist) == listOf("яблоко") }

        row(R.id.rv_search_product, "Мясо и птица").performClick()
        row(R.id.rv_search_product, "говядина").findViewById<CheckBox>(R.id.checkbox).performClick()
        eventually { names(R.id.rv_blacklist) == listOf("яблоко", "говядина") && !borschtOffered() }

        row(R.id.rv_blacklist, "говядина").findViewById<CheckBox>(R.id.checkbox).performClick()
        fragment.requireView().findViewById<View>(R.id.clear).performClick()
        eventually { names(R.id.rv_blacklist) == listOf("яблоко") && borschtOffered() }
        // Once the checked entry has been cleared, the clear button is expected to be hidden
        // again.
        assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.clear).visibility)
    }
}

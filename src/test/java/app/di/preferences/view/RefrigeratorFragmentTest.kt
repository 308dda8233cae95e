/*
 * Hosts RefrigeratorFragment in a bare AppCompatActivity and drives it through its menu, search,
 * checkboxes and dialogs. setUp stores the tutorial flag as true before the fragment is added.
 * fridge() waits for a non-search adapter with a given count. reload() pauses and resumes the host
 * to force a fresh adapter. put() stores products, then reloads. Product state is checked in
 * storage with productNamed.
 */
package app.di.preferences.view

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.ShippedData
import app.bootstrap.awaitMain
import app.bootstrap.deliverOnMainLooper
import app.bootstrap.productNamed
import app.bootstrap.rowWith
import app.createrecipe.ProductSearchAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowAlertDialog
import ru.talvitra.myfridge.pro.R
import ru.talvitra.myfridge.pro.features.productcategory.view.ProductCategoryActivity
import ru.talvitra.myfridge.pro.features.productchoose.ProductChooseActivity

@RunWith(RobolectricTestRunner::class)
class RefrigeratorFragmentTest {
    private val host = Robolectric.buildActivity(AppCompatActivity::class.java)
    private val fragment = RefrigeratorFragment()
    private val prefs by lazy { host.get().getSharedPreferences("recipe_pro", Context.MODE_PRIVATE) }

    @Before
    fun setUp() {
        ShippedData.open()
        deliverOnMainLooper()
        prefs.edit().putBoolean("show_tutorial_refrigerator", true).commit()
        // The theme is set before create(), when the fragment's views are first inflated.
        host.get().setTheme(R.style.AppTheme)
        // commitNow attaches the fragment synchronously, so its view exists before the host is
        // started.
        host.create().get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        host.start().resume().visible()
    }

    private fun view(id: Int) = fragment.requireView().findViewById<View>(id)
    private fun rows() = view(R.id.rv_refrigerator) as RecyclerView
    /**
     * A search puts a ProductSearchAdapter into the same list, so only a non-search adapter with
     * the expected item count counts as the fridge.
     */
    private fun fridge(count: Int) = awaitMain { rows().adapter?.takeIf { it.itemCount == count && it !is ProductSearchAdapter } }

    private fun reload() {
        val before = rows().adapter
        host.pause().resume()
        // Identity, not equality: the reload is done only once the list holds a new adapter
        // instance.
        awaitMain { rows().adapter?.takeIf { it !== before } }
    }

    private fun put(vararg names: String) {
        names.forEach { fragment.viewModel.updateProduct(productNamed(it)!!.apply { isHolodilnik = true }) }
        // Storing is asynchronous, so every name is awaited in storage before the list is reloaded
        // and its size checked.
        awaitMain { names.all { productNamed(it)!!.isHolodilnik }.takeIf { it } }
        reload()
        fridge(names.size)
    }

    @Test
    fun searchAddsFromThreeLetters() {
        fridge(0)
        fragment.onQueryTextChange("мо")
        // Two letters start no search: after idling, the list still holds the fridge adapter.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(rows().adapter is ProductSearchAdapter)
        fragment.onQueryTextChange("мол")
        awaitMain { rows().adapter as? ProductSearchAdapter }
        rows().rowWith("молоко").performClick()
        fridge(1)
        awaitMain { productNamed("молоко")!!.isHolodilnik.takeIf { it } }
    }

    @Test
    fun addOpensTheCategoriesAndTheChoiceLandsInTheFridge() {
        fragment.onOptionsItemSelected(RoboMenuItem(R.id.add_product))
        val categories = Robolectric.buildActivity(ProductCategoryActivity::class.java, shadowOf(host.get()).nextStartedActivity).setup().get()
        categories.findViewById<RecyclerView>(R.id.rv_category).rowWith("Молочные продукты и яйца").performClick()
        val choose = Robolectric.buildActivity(ProductChooseActivity::class.java, shadowOf(categories).nextStartedActivity).setup().get()
        // The category screen opens the choice screen with type 3, the same type that sets the
        // fridge flag in ProductChoosePresenterTest.
        assertEquals(3, choose.intent.getIntExtra("type_choose_product", 0))
        choose.findViewById<RecyclerView>(R.id.rv_product).rowWith("сыр").performClick()
        choose.onOptionsItemSelected(RoboMenuItem(R.id.action_accept))
        // Accepting finishes the choice screen; the fridge is reloaded only after that.
        awaitMain { choose.isFinishing.takeIf { it } }
        reload()
        fridge(1)
        rows().rowWith("сыр")
    }

    @Test
    fun amountIsEditedInADialog() {
        put("сыр")
        rows().rowWith("сыр").findViewById<View>(R.id.name).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        (shadowOf(dialog).view as EditText).setText(" 200 г ")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitMain { productNamed("сыр")!!.w.takeIf { it == "200 г" } }
    }

    @Test
    fun ignoredIsClearedAndRecipesTakeTheRest() {
        put("молоко", "сыр")
        rows().rowWith("сыр").findViewById<CheckBox>(R.id.checkbox).performClick()
        view(R.id.clear).performClick()
        // Clearing removes only the checked row.
        fridge(1)
        awaitMain { (!productNamed("сыр")!!.isHolodilnik).takeIf { it } }
        view(R.id.create_recipe).performClick()
        val intent = shadowOf(host.get()).nextStartedActivity
        // Only the names not ignored are passed on, with show type 2.
        assertEquals(arrayListOf("молоко"), intent.getStringArrayListExtra("data_show_recipe"))
        assertEquals(2, intent.getIntExtra("type_show_recipe", 0))
    }

    @Test
    fun aReloadedIgnoredRowUncheckedIsNotCleared() {
        put("сыр")
        rows().rowWith("сыр").findViewById<CheckBox>(R.id.checkbox).performClick()
        awaitMain { productNamed("сыр")!!.isIgnoredHolodilnik.takeIf { it } }
        reload()
        rows().rowWith("сыр").findViewById<CheckBox>(R.id.checkbox).performClick()
        // The checked state survives the reload, so this tap unchecks it and nothing is left to
        // clear.
        assertEquals(View.GONE, view(R.id.clear).visibility)
    }

    @Test
    fun tutorialShowsOnce() {
        prefs.edit().putBoolean("show_tutorial_refrigerator", false).commit()
        // Rebuilding the menu while the flag is false leads to it being set back to true.
        host.get().invalidateOptionsMenu()
        awaitMain { prefs.getBoolean("show_tutorial_refrigerator", false).takeIf { it } }
    }
}

/*
 * Hosts ShoppingFragment on a tablet-sized configuration, with a cart inserted straight into the
 * database. It then checks sharing and the clear and move-to-fridge buttons. open() seeds the cart
 * and waits until the list shows every row, and check() waits for a row to be bound before
 * clicking its box. Sharing is triggered by calling the options handler with a fake menu item
 * rather than through a real menu.
 */
package app.fridge.recipe.viewmodel

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.hosted
import app.bootstrap.showsText
import app.bootstrap.ShippedData
import app.bootstrap.deliverOnMainLooper
import app.bootstrap.productNamed
import app.shopping.eventually
import com.raizlabs.android.dbflow.sql.language.Select
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import ru.talvitra.myfridge.pro.R
import ru.talvitra.myfridge.pro.pojo.RecipeProduct

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
class ShoppingFragmentTest {
    private lateinit var activity: AppCompatActivity
    private lateinit var fragment: ShoppingFragment

    @Before
    fun setUp() {
        ShippedData.open()
        deliverOnMainLooper()
    }

    private fun open(vararg cart: String) {
        // Only сыр gets a weight, so the shared text holds one item with a weight and one without.
        cart.forEach { n -> RecipeProduct().apply { name = n; w = if (n == "сыр") "200 г" else "" }.insert() }
        fragment = ShoppingFragment()
        activity = hosted(fragment).get()
        // Waiting for the row count keeps later clicks from running before the adapter is loaded.
        eventually { rows().adapter?.itemCount == cart.size }
    }

    private fun rows() = fragment.requireView().findViewById<RecyclerView>(R.id.rv_shopping)

    private fun share() = fragment.onOptionsItemSelected(RoboMenuItem(R.id.action_sharing))

    @Test
    fun cartIsSharedAsTextOneLinePerItem() {
        open("молоко", "сыр")
        share()
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        // Rows are joined by newlines; the weight follows a comma only when it is not empty.
        assertEquals("молоко\nсыр, 200 г", sent.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun emptyCartSaysSoInsteadOfSharing() {
        open()
        share()
        eventually { activity.window.decorView.showsText("Список покупок пуст") }
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    private fun check(position: Int) {
        eventually { rows().findViewHolderForAdapterPosition(position) != null }
        rows().findViewHolderForAdapterPosition(position)!!.itemView.findViewById<CheckBox>(R.id.checkbox).performClick()
    }

    private fun click(id: Int) = fragment.requireView().findViewById<View>(id).performClick()

    @Test
    fun clearedItemsAreNotMovedWithTheNextChoice() {
        open("молоко", "сыр", "лук")
        // Clearing the first two checked rows leaves лук as the only row, both in the list and in
        // the database.
        check(0); check(1); click(R.id.clear)
        eventually { rows().adapter!!.itemCount == 1 && Select().from(RecipeProduct::class.java).queryList().size == 1 }
        // Row 0 is now лук; moving it must empty the cart and put only лук into the fridge, not
        // the cleared сыр.
        check(0); click(R.id.move_to_refrigerator)
        eventually { Select().from(RecipeProduct::class.java).queryList().isEmpty() && productNamed("лук")!!.isHolodilnik }
        assertFalse(productNamed("сыр")!!.isHolodilnik)
    }
}

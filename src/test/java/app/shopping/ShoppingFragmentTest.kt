/*
 * Hosts ShoppingFragment with a cart inserted through ProductRepository. It checks adding a search
 * hit to the cart, sharing the cart, and the notice shown when the cart is empty. open() waits
 * until the list shows every inserted row before a test acts on it.
 */
package app.shopping

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.hosted
import app.bootstrap.showsText
import app.bootstrap.ShippedData
import app.bootstrap.productNamed
import app.fridge.repository.ProductRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import ru.talvitra.myfridge.pro.R
import ru.talvitra.myfridge.pro.pojo.RecipeProduct

@RunWith(RobolectricTestRunner::class)
class ShoppingFragmentTest {
    private lateinit var activity: AppCompatActivity
    private lateinit var fragment: ShoppingFragment

    @Before
    fun setUp() {
        ShippedData.open()
    }

    private fun open(vararg cart: String) {
        // Only сыр gets a weight, so the shared text holds one item with a weight and one without.
        cart.forEach { n -> ProductRepository().insertRecipeProduct(RecipeProduct().apply { name = n; w = if (n == "сыр") "200 г" else "" }).blockingFirst() }
        fragment = ShoppingFragment()
        activity = hosted(fragment).get()
        eventually { rows().adapter?.itemCount == cart.size }
    }

    private fun rows() = fragment.requireView().findViewById<RecyclerView>(R.id.rv_shopping)

    private fun share() = fragment.onOptionsItemSelected(RoboMenuItem(R.id.action_sharing))

    @Test
    fun searchHitIsAddedToTheCart() {
        open("молоко")
        fragment.onQueryTextChange("сыр")
        // A query replaces the cart adapter with search results; the wait ends once the first hit
        // is bound.
        eventually { rows().adapter !is app.recipe.adapter.RecipeProductAdapter && rows().findViewHolderForAdapterPosition(0) != null }
        rows().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Picking the hit adds a cart row and flags the product isBucketlink.
        eventually { rows().adapter!!.itemCount == 2 && productNamed("сыр")!!.isBucketlink }
        assertEquals(listOf("молоко", "сыр"), ProductRepository().fetchRecipeProducts().blockingFirst().map { it.name })
    }

    @Test
    fun cartIsSharedAsText() {
        open("молоко", "сыр")
        share()
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        // Rows are joined by newlines; a non-empty weight follows its name after a comma.
        assertEquals("молоко\nсыр, 200 г", sent.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun emptyCartSaysSoInsteadOfSharing() {
        open()
        share()
        eventually { activity.window.decorView.showsText("Список покупок пуст") }
        // An empty cart shows a message and starts nothing.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}

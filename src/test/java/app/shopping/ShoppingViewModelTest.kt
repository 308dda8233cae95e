/*
 * Exercises ShoppingViewModel against a real ProductRepository and the shipped synonym data,
 * covering the shopping cart from search to fridge. Each test seeds or changes the cart through
 * the repository, triggers one model call, then uses after to wait until model.state holds the
 * expected ProductState subtype. Both after and eventually idle Robolectric's main looper while
 * polling, so results posted to the main thread can arrive. Only then are the cart and stored
 * products read back and checked.
 */
package app.shopping

import android.app.Application
import android.os.Looper
import app.bootstrap.ShippedData
import app.bootstrap.productNamed
import app.di.storage.SynonymRepository
import app.fridge.repository.ProductRepository
import app.fridge.repository.ProductState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.talvitra.myfridge.pro.pojo.RecipeProduct

/** Waits (up to 5 s) until [done] holds, running the main looper between tries. */
fun eventually(done: () -> Boolean) {
    // Makes 500 tries with a 10 ms sleep between them, which is where the roughly five-second
    // limit comes from.
    repeat(500) {
        // Idles the looper before each check, so work queued on the main thread runs before done
        // is evaluated.
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(10)
    }
    throw AssertionError("timed out")
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShoppingViewModelTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own repository object.
     */
    private val repository = ProductRepository()
    private lateinit var model: ShoppingViewModel

    @Before
    fun setUp() {
        model = ShoppingViewModel(repository, SynonymRepository(ShippedData.open()))
    }

    /**
     * Blocks until the repository's first emission and returns that snapshot of the cart.
     */
    private fun cart() = repository.fetchRecipeProducts().blockingFirst()

    private fun fill(vararg names: String): List<RecipeProduct> {
        // Each insert is awaited before the next one starts, so the cart read at the end already
        // holds every name. Every item gets amount "2" and is flagged isShop.
        names.forEach { repository.insertRecipeProduct(RecipeProduct().apply { name = it; w = "2"; isShop = true }).blockingFirst() }
        return cart()
    }

    private inline fun <reified T : ProductState> after(action: () -> Unit): T {
        // Clears the state first, so a leftover state of the same type from an earlier call cannot
        // satisfy the wait.
        model.state.value = null
        action()
        eventually { model.state.value is T }
        return model.state.value as T
    }

    @Test
    fun searchHitGoesToTheCartAndItsAmountIsEdited() {
        // single throws unless exactly one search hit is named "молоко".
        val hit = after<ProductState.ProductSearchResult> { model.search("мол") }.products.single { it.name == "молоко" }
        // What the screen does with a tapped hit.
        hit.w = ""
        hit.isBucketlink = true
        val item = RecipeProduct().apply { name = hit.name; isShop = true }
        model.addProduct(item)
        model.addCatalogProduct(hit)
        // Waits for both effects: one cart row, and the catalog product now flagged isBucketlink.
        eventually { cart().size == 1 && productNamed("молоко")!!.isBucketlink }

        val listed = after<ProductState.ProductRecipeList> { model.loadRecipeProducts() }.recipeProducts.single()
        listed.w = "1 л"
        // The amount on the listed item was edited before this call, and the wait below expects
        // the cart's only row to keep "1 л".
        model.removeProduct(listed)
        eventually { cart().single().w == "1 л" }
    }

    @Test
    fun twoCartItemsMoveToTheFridgeWithAmountsAndSynonyms() {
        // Seeds three items and moves only the first two, so "сыр" must be the one left in the
        // cart.
        val (egg, milk, _) = fill("яйцо", "молоко", "сыр")

        val moved = after<ProductState.DeletedRecipeProducts> { model.moveToFridge(listOf(egg, milk)) }.recipeProducts

        assertEquals(listOf(egg, milk), moved.toList())
        assertEquals(listOf("сыр"), cart().map { it.name })
        val stored = productNamed("яйцо")!!
        assertTrue(stored.isHolodilnik)
        assertEquals("2", stored.w)
        assertTrue(productNamed("молоко")!!.isHolodilnik)
        // Moving "яйцо" also marks the product "яйца куриные" as a fridge synonym.
        assertTrue(productNamed("яйца куриные")!!.isHolodilnik_sinonim)
    }

    @Test
    fun clearedItemLeavesTheCart() {
        val (milk, cheese) = fill("молоко", "сыр")

        val removed = after<ProductState.DeletedRecipeProducts> { model.removeProducts(listOf(milk)) }.recipeProducts

        assertEquals(listOf(milk), removed.toList())
        assertEquals(listOf(cheese.name), cart().map { it.name })
        // Removing an item from the cart also clears the catalog product's isBucketlink flag.
        assertFalse(productNamed("молоко")!!.isBucketlink)
    }
}

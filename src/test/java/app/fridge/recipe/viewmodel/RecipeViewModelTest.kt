/*
 * Drives RecipeViewModel over a ProductRepository and a SynonymRepository on the shipped data,
 * with results delivered on the main looper. Each step runs through after(), which clears the
 * state LiveData, starts the action and waits until a state of the wanted type appears. The tests
 * cover checking a product inside a category into the cart and out again, and moving two of three
 * cart rows into the fridge.
 */
package app.fridge.recipe.viewmodel

import android.app.Application
import app.bootstrap.ShippedData
import app.bootstrap.deliverOnMainLooper
import app.bootstrap.productNamed
import app.di.storage.SynonymRepository
import app.fridge.repository.ProductRepository
import app.fridge.repository.SearchState
import app.shopping.eventually
import com.raizlabs.android.dbflow.sql.language.Select
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.talvitra.myfridge.pro.pojo.RecipeProduct

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecipeViewModelTest {
    private val repository = ProductRepository()
    private lateinit var model: RecipeViewModel

    @Before
    fun setUp() {
        model = RecipeViewModel(repository, SynonymRepository(ShippedData.open()))
        deliverOnMainLooper()
    }

    /**
     * Reads the cart rows straight from the database, so checks do not depend on the view model's
     * state.
     */
    private fun cart() = Select().from(RecipeProduct::class.java).queryList()

    private inline fun <reified T : SearchState> after(action: () -> Unit): T {
        // Clearing first keeps a stale state of the same type from an earlier step from satisfying
        // the wait.
        model.state.value = null
        action()
        eventually { model.state.value is T }
        return model.state.value as T
    }

    @Test
    fun productCheckedInItsCategoryGoesToTheCartAndUncheckedLeavesIt() {
        val dairy = after<SearchState.CategoryListState> { model.loadCategories() }.categories.single { it.name == "Молочные продукты и яйца" }
        val cheese = after<SearchState.ProductListState> { model.loadProductsByCategory(dairy.id) }.products.single { it.name == "сыр" }
        // What the panel does when the product is checked (the adapter sets the flag first).
        cheese.isBucketlink = true
        model.addRecipeProduct(RecipeProduct().apply { name = cheese.name; isShop = true })
        model.addProduct(cheese)
        // Polled because the writes finish asynchronously; the cart row and the product flag must
        // both be saved.
        eventually { cart().map { it.name } == listOf("сыр") && productNamed("сыр")!!.isBucketlink }

        val removed = after<SearchState.DeletedRecipeProductListState> { model.showRecipeProducts(cart()) }.recipeProducts
        assertEquals(listOf("сыр"), removed.map { it.name })
        assertTrue(cart().isEmpty())
    }

    @Test
    fun twoCartItemsMoveToTheFridgeWithSynonyms() {
        listOf("помидор", "лук", "сыр").forEach { n -> RecipeProduct().apply { name = n; w = "3 шт" }.insert() }
        // Destructuring relies on the rows coming back in insertion order, so сыр is the one left
        // behind.
        val (tomato, onion, _) = cart()

        val moved = after<SearchState.DeletedRecipeProductListState> { model.removeRecipeProducts(listOf(tomato, onion)) }.recipeProducts

        assertEquals(listOf(tomato, onion), moved.toList())
        assertEquals(listOf("сыр"), cart().map { it.name })
        assertEquals("3 шт", productNamed("лук")!!.w)
        // Moving помидор into the fridge flags its synonym томат as well.
        assertTrue(productNamed("томат")!!.isHolodilnik_sinonim)
    }
}

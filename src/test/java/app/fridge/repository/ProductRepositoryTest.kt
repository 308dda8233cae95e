/*
 * Checks the fridge-side ProductRepository on the shipped data: prefix search by name, and moving
 * cart rows into the fridge.
 */
package app.fridge.repository

import android.app.Application
import app.bootstrap.ShippedData
import app.bootstrap.productNamed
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
class ProductRepositoryTest {
    private val repository = ProductRepository()

    @Before
    fun setUp() {
        ShippedData.open()
    }

    @Test
    fun searchFindsProductsByTheStartOfTheName() {
        // Only names starting with мо match, here молоко and морковь.
        val names = repository.searchProducts("мо").blockingFirst().map { it.name }
        assertEquals(setOf("молоко", "морковь"), names.toSet())
    }

    @Test
    fun cartItemGoesToTheFridge() {
        // Inserted through the repository, so the row is read back by fetchRecipeProducts.
        repository.insertRecipeProduct(RecipeProduct().apply { name = "сыр"; w = "200 г" }).blockingFirst()
        val cart = repository.fetchRecipeProducts().blockingFirst()
        assertEquals(listOf("сыр"), cart.map { it.name })

        // addToFridge deletes the cart rows and marks the same-named product as in the fridge,
        // carrying its weight over.
        repository.addToFridge(cart).blockingFirst()

        assertTrue(repository.fetchRecipeProducts().blockingFirst().isEmpty())
        val cheese = productNamed("сыр")!!
        assertTrue(cheese.isHolodilnik)
        assertEquals("200 г", cheese.w)
    }
}

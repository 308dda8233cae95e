/*
 * Checks SynonymRepository built on the database from ShippedData.open(). It covers category
 * loading, per-category product loading, and syncHolodilnik adding or removing a product's cart
 * row according to its isBucketlink flag.
 */
package app.di.storage

import android.app.Application
import app.bootstrap.ShippedData
import app.bootstrap.productNamed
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
class SynonymRepositoryTest {
    private lateinit var repository: SynonymRepository

    @Before
    fun setUp() {
        repository = SynonymRepository(ShippedData.open())
    }

    @Test
    fun productsOfACategoryByName() {
        assertEquals(7, repository.loadCategories().blockingFirst().size)
        // Products of category 2 come back sorted by name.
        assertEquals(listOf("апельсин", "лимон", "яблоко"), repository.loadProducts(2).blockingFirst().map { it.name })
    }

    @Test
    fun shoppingPickAddsToCartAndUnpickRemoves() {
        val rice = productNamed("рис")!!.apply { isBucketlink = true }
        // With isBucketlink set, syncHolodilnik inserts a RecipeProduct of the same name marked
        // isShop.
        repository.syncHolodilnik(listOf(rice), 1).blockingFirst()
        val cart = Select().from(RecipeProduct::class.java).queryList()
        assertEquals(listOf("рис"), cart.map { it.name })
        assertTrue(cart[0].isShop)

        // The same product with the flag cleared removes that row, leaving the cart empty.
        repository.syncHolodilnik(listOf(rice.apply { isBucketlink = false }), 1).blockingFirst()
        assertTrue(Select().from(RecipeProduct::class.java).queryList().isEmpty())
    }
}

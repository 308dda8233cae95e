/*
 * Checks how saving through the context ProductRepository spreads a blacklist mark to linked names
 * and takes it off again, using the shipped synonym data.
 */
package app.inject.context

import android.app.Application
import app.bootstrap.ShippedData
import app.bootstrap.productNamed
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductRepositoryTest {
    private lateinit var repository: ProductRepository

    @Before
    fun setUp() {
        repository = ProductRepository(ShippedData.open())
    }

    @Test
    fun blacklistReachesLinkedNamesAndComesOffAgain() {
        val fillet = productNamed("куриное филе")!!.apply { isBlacklist = true }
        // Saving one blacklisted product also flags the linked products as blacklist synonyms.
        repository.saveProduct(fillet).blockingAwait()

        assertEquals(listOf("куриное филе"), repository.getBlacklistedProducts().blockingFirst().map { it.name })
        // "куриное" is a transform key linked to "курица".
        assertTrue(productNamed("курица")!!.isBlacklist_sinonim)

        // Passing the blacklisted product to saveProducts takes it off the blacklist and clears
        // the synonym flag it spread.
        repository.saveProducts(listOf(fillet)).blockingFirst()
        assertTrue(repository.getBlacklistedProducts().blockingFirst().isEmpty())
        assertFalse(productNamed("курица")!!.isBlacklist_sinonim)
    }

    @Test
    fun lastSynonymGroupIsReadWhole() {
        repository.saveProduct(productNamed("перец черный")!!.apply { isBlacklist = true }).blockingAwait()

        assertTrue(productNamed("перец молотый")!!.isBlacklist_sinonim)
        // The last name of the group is matched without a trailing bracket, and no product carries
        // one.
        assertNull(productNamed("перец молотый]"))
    }
}

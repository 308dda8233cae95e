/*
 * Puts a product into the fridge through RefrigeratorInteractor and checks both the product list
 * and its synonym's flag. It then hands the same product to updateProducts.
 */
package app.di.preferences.storage

import android.app.Application
import app.bootstrap.ShippedData
import app.bootstrap.productNamed
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RefrigeratorInteractorTest {

    @Test
    fun fridgeHoldsWhatIsPutInWithItsSynonyms() {
        val interactor = RefrigeratorInteractor(ShippedData.open())
        val egg = productNamed("яйцо")!!.apply { isHolodilnik = true }
        interactor.updateProduct(egg).blockingFirst()

        assertEquals(listOf("яйцо"), interactor.loadProducts().blockingFirst().map { it.name })
        // Storing a product also flags its synonym.
        assertTrue(productNamed("яйца куриные")!!.isHolodilnik_sinonim)

        // updateProducts returns an empty list here, and the synonym flag is cleared again.
        assertTrue(interactor.updateProducts(listOf(egg)).blockingFirst().isEmpty())
        assertFalse(productNamed("яйца куриные")!!.isHolodilnik_sinonim)
    }
}

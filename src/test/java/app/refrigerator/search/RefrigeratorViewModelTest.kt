/*
 * Drives RefrigeratorViewModel over a RefrigeratorInteractor and a SynonymRepository on the
 * shipped data. Each load posts a FridgeEvent to state, and awaitMain waits until the subtype
 * being read appears; fridge() reloads the fridge contents that way. The tests cover putting a
 * category product into the fridge and clearing one of two fridge products.
 */
package app.refrigerator.search

import android.app.Application
import app.bootstrap.ShippedData
import app.bootstrap.awaitMain
import app.bootstrap.deliverOnMainLooper
import app.bootstrap.productNamed
import app.di.preferences.storage.FridgeEvent
import app.di.preferences.storage.RefrigeratorInteractor
import app.di.storage.SynonymRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.talvitra.myfridge.pro.pojo.Products

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RefrigeratorViewModelTest {
    /**
     * Opening the database and setting main-looper delivery as field initialisers makes both
     * happen before the view model below is built, once per test instance.
     */
    private val context = ShippedData.open().also { deliverOnMainLooper() }
    private val viewModel = RefrigeratorViewModel(RefrigeratorInteractor(context), SynonymRepository(context))

    private fun fridge(): List<Products> {
        viewModel.loadRefrigeratorProducts()
        return awaitMain { (viewModel.state.value as? FridgeEvent.ListRefrigerator)?.products }
    }

    /**
     * takeIf turns false into null, so awaitMain waits until the check passes.
     */
    private fun saved(check: () -> Boolean) = awaitMain { check().takeIf { it } }

    @Test
    fun categoryPickGoesIntoTheFridge() {
        viewModel.loadCategories()
        val dairy = awaitMain { (viewModel.state.value as? FridgeEvent.Categories)?.categories }.first { it.name == "Молочные продукты и яйца" }
        viewModel.loadProductsByCategory(dairy.id)
        val products = awaitMain { (viewModel.state.value as? FridgeEvent.ProductsByCategory)?.products }

        viewModel.updateProduct(products.first { it.name == "сыр" }.apply { isHolodilnik = true })
        saved { productNamed("сыр")!!.isHolodilnik }
        assertEquals(listOf("сыр"), fridge().map { it.name })
    }

    @Test
    fun clearPostsOnlyTheProductsTakenOut() {
        val milk = productNamed("молоко")!!.apply { isHolodilnik = true }
        // isIgnoredHolodilnik marks сыр as the product to clear.
        val cheese = productNamed("сыр")!!.apply { isHolodilnik = true; isIgnoredHolodilnik = true }
        viewModel.updateProduct(milk)
        viewModel.updateProduct(cheese)
        saved { productNamed("молоко")!!.isHolodilnik && productNamed("сыр")!!.isHolodilnik }

        viewModel.updateProducts(listOf(cheese))
        // Only the product taken out is posted, and молоко stays.
        assertEquals(listOf(cheese), awaitMain { (viewModel.state.value as? FridgeEvent.ListDelete)?.delete })
        assertEquals(listOf("молоко"), fridge().map { it.name })
    }
}

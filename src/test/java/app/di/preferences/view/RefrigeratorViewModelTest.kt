/*
 * Calls RefrigeratorViewModel directly and reads liveState, whose value is one FridgeCommand at a
 * time: SearchProduct, ListRefrigerator, ListDelete or OpenRecipe. fridge() reloads and waits for
 * the list command. saved() waits until a storage check holds, because updates land
 * asynchronously.
 */
package app.di.preferences.view

import android.app.Application
import app.bootstrap.ShippedData
import app.bootstrap.awaitMain
import app.bootstrap.productNamed
import app.di.preferences.storage.FridgeCommand
import app.di.preferences.storage.RefrigeratorInteractor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.talvitra.myfridge.pro.pojo.Products

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RefrigeratorViewModelTest {
    private val viewModel = RefrigeratorViewModel(RefrigeratorInteractor(ShippedData.open()))

    private fun fridge(): List<Products> {
        viewModel.loadProducts()
        return awaitMain { (viewModel.liveState.value as? FridgeCommand.ListRefrigerator)?.products }
    }

    private fun saved(check: () -> Boolean) = awaitMain { check().takeIf { it } }

    @Test
    fun searchPickGoesIntoTheFridgeWithItsAmount() {
        viewModel.searchProducts("мол")
        val found = awaitMain { (viewModel.liveState.value as? FridgeCommand.SearchProduct)?.products }
        assertEquals(listOf("молоко"), found.map { it.name })

        // The found object is updated in place twice: first into the fridge with an empty amount,
        // then with an amount.
        viewModel.updateProduct(found[0].apply { w = ""; isHolodilnik = true })
        saved { productNamed("молоко")!!.isHolodilnik }
        viewModel.updateProduct(found[0].apply { w = "1 л" })
        saved { productNamed("молоко")!!.w == "1 л" }
        // The second update changed the amount rather than adding a second entry.
        assertEquals(listOf("молоко" to "1 л"), fridge().map { it.name to it.w })
    }

    @Test
    fun clearTakesTheIgnoredOut() {
        val milk = productNamed("молоко")!!.apply { isHolodilnik = true }
        val cheese = productNamed("сыр")!!.apply { isHolodilnik = true; isIgnoredHolodilnik = true }
        viewModel.updateProduct(milk)
        viewModel.updateProduct(cheese)
        saved { productNamed("молоко")!!.isHolodilnik && productNamed("сыр")!!.isHolodilnik }

        viewModel.removeProducts(listOf(cheese))
        // ListDelete carries exactly the removed products.
        assertEquals(listOf(cheese), awaitMain { (viewModel.liveState.value as? FridgeCommand.ListDelete)?.delete })
        assertEquals(listOf("молоко"), fridge().map { it.name })
    }

    @Test
    fun recipesTakeTheNamesNotIgnored() {
        viewModel.prepareRecipeNames(listOf(Products().apply { name = "молоко" },
                Products().apply { name = "сыр"; isIgnoredHolodilnik = true }))
        // The value is read without waiting, so the command is already set when prepareRecipeNames
        // returns; the ignored name is dropped.
        assertEquals(listOf("молоко"), (viewModel.liveState.value as FridgeCommand.OpenRecipe).products)
    }
}

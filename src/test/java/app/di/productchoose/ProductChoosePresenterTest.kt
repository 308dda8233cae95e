/*
 * Drives ProductChoosePresenter and ProductAdapter. Categories come from ProductCategoryViewModel,
 * and products of one category are loaded for a choice type. Rows are tapped through real view
 * holders, and the adapter's selection is saved. The second test checks the adapter alone, showing
 * that the type decides which flag a tap sets.
 */
package app.di.productchoose

import android.app.Application
import android.widget.FrameLayout
import app.bootstrap.ShippedData
import app.bootstrap.awaitMain
import app.bootstrap.productNamed
import app.di.productcategory.ProductCategoryViewModel
import app.di.storage.SynonymRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.talvitra.myfridge.pro.pojo.Products

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductChoosePresenterTest {
    private val context = ShippedData.open()

    private fun tap(adapter: ProductAdapter, name: String) {
        // A fresh holder is created and bound to the named item's position for every tap; a name
        // not in the list would bind position -1.
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)
        adapter.onBindViewHolder(holder, adapter.items.indexOfFirst { it.name == name })
        holder.itemView.performClick()
    }

    @Test
    fun fridgeChoiceByCategorySavesWithSynonyms() {
        val categories = ProductCategoryViewModel(SynonymRepository(context))
        categories.loadCategories()
        val dairy = awaitMain { categories.categories.value }.first { it.name == "Молочные продукты и яйца" }

        val presenter = ProductChoosePresenter(SynonymRepository(context))
        // The type is set before loading, and the adapter below gets the same value.
        presenter.setType(3)
        presenter.loadProducts(dairy.id)
        val adapter = ProductAdapter(awaitMain { (presenter.events.value as? ProductChooseEvent.ShowProducts)?.products }, 3)
        tap(adapter, "яйцо")

        presenter.saveProducts(adapter.selectedProducts())
        awaitMain { presenter.events.value as? ProductChooseEvent.Close }
        assertTrue(productNamed("яйцо")!!.isHolodilnik)
        // Saving a fridge choice also flags the product's synonym.
        assertTrue(productNamed("яйца куриные")!!.isHolodilnik_sinonim)
    }

    @Test
    fun onlyChangedRowsAreSelectedAndTheTypeSetsTheFlag() {
        val rice = Products().apply { name = "рис" }
        val salt = Products().apply { name = "соль" }
        val adapter = ProductAdapter(listOf(rice, salt), 2)
        tap(adapter, "рис")
        tap(adapter, "соль")
        // A second tap on the same row undoes the first, so only rice stays selected.
        tap(adapter, "соль")

        assertEquals(listOf(rice), adapter.selectedProducts())
        // Type 2 sets only isBlacklist.
        assertTrue(rice.isBlacklist && !rice.isHolodilnik && !rice.isBucketlink && !salt.isBlacklist)
    }
}

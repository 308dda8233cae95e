package app.bucket.adapter

import android.app.Application
import app.bucket.model.BucketEvent
import app.bucket.model.BucketModel
import app.bootstrap.ShippedData
import app.bootstrap.productNamed
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import com.raizlabs.android.dbflow.sql.language.Select
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.talvitra.myfridge.pro.pojo.RecipeProduct

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BucketViewModelTest {
    private val viewModel = BucketViewModel(BucketModel())
    private val events = mutableListOf<BucketEvent>()

    @Before
    fun setUp() {
        ShippedData.open()
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        viewModel.events.observeForever { events.add(it) }
    }

    @Test
    fun putsTwoCheckedIngredientsIntoShoppingList() {
        viewModel.loadRecipe(2)
        val products = (events[0] as BucketEvent.ShowProducts).products
        viewModel.addProduct(products[0])
        viewModel.addProduct(products[1])
        viewModel.addProduct(products[2])
        viewModel.removeProduct(products[2])

        viewModel.accept()

        assertEquals(BucketEvent.Close, events.last())
        val cart = Select().from(RecipeProduct::class.java).queryList()
        assertEquals(listOf("говядина" to "500 г", "капуста" to "300 г"), cart.map { it.name to it.w })
        assertEquals(listOf(true, true), cart.map { it.isShop })
        assertEquals(true, productNamed("говядина")!!.isBucketlink)
    }

    @Test
    fun skipsProductAlreadyInShoppingList() {
        viewModel.loadRecipe(2)
        val products = (events[0] as BucketEvent.ShowProducts).products
        viewModel.addProduct(products[0])
        viewModel.accept()
        viewModel.accept()

        assertEquals(1, Select().from(RecipeProduct::class.java).queryList().size)
    }
}

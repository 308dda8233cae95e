/*
 * Checks what the bucket view model writes to the stored shopping list for recipe 2 of the shipped
 * data. IO runs in place, so the events arrive synchronously and the first event lists the
 * recipe's products.
 */
package app.bucket.adapter

import android.app.Application
import app.bootstrap.ShippedData
import app.bucket.model.BucketEvent
import app.bucket.model.BucketModel
import com.raizlabs.android.dbflow.sql.language.Select
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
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

    @After
    fun tearDown() = RxJavaPlugins.setIoSchedulerHandler(null)

    @Test
    fun uncheckedAndAlreadyListedProductsAreNotAdded() {
        viewModel.loadRecipe(2)
        val products = (events[0] as BucketEvent.ShowProducts).products
        viewModel.addProduct(products[0])
        viewModel.addProduct(products[1])
        // Removing the product undoes the earlier add, so the first accept stores only the first
        // product.
        viewModel.removeProduct(products[1])
        viewModel.accept()
        viewModel.addProduct(products[1])
        viewModel.accept()

        assertEquals(BucketEvent.Close, events.last())
        // After both accepts, the whole RecipeProduct table is expected to hold exactly these two
        // names, in this order.
        assertEquals(listOf("говядина", "капуста"), Select().from(RecipeProduct::class.java).queryList().map { it.name })
    }
}

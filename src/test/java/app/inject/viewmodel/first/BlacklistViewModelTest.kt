/*
 * Drives BlacklistViewModel over the context ProductRepository, recording every ProductEvent its
 * LiveData posts. It checks blacklisting by search and by category against what RecipeRepository
 * offers. post() clears the record, runs a call and waits on the main looper for an event of the
 * wanted type. The category path goes through ProductChoosePresenter and SynonymRepository, then
 * reads the result back through the view model.
 */
package app.inject.viewmodel.first

import android.app.Application
import android.content.Context
import app.bootstrap.ShippedData
import app.bootstrap.awaitMain
import app.di.productchoose.ProductChooseEvent
import app.di.productchoose.ProductChoosePresenter
import app.di.recipelist.service.RecipeRepository
import app.di.storage.SynonymRepository
import app.inject.context.ProductEvent
import app.inject.context.ProductRepository
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BlacklistViewModelTest {
    private lateinit var context: Context
    private lateinit var viewModel: BlacklistViewModel
    private val events = ArrayList<ProductEvent>()

    @Before
    fun setUp() {
        // Work scheduled on the io scheduler runs on the calling thread; tearDown resets this so
        // other tests get the normal scheduler.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        context = ShippedData.open()
        viewModel = BlacklistViewModel(ProductRepository(context))
        // observeForever keeps recording without a lifecycle owner.
        viewModel.getStateLiveData().observeForever { events.add(it) }
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    /** Runs [call] and waits for the event it posts from the worker thread. */
    private inline fun <reified T : ProductEvent> post(call: () -> Unit): T {
        // Clearing first means an event left by an earlier call cannot be returned; the cast
        // yields null until the last event has type T.
        events.clear()
        call()
        return awaitMain { events.lastOrNull() as? T }
    }

    /**
     * A fresh RecipeRepository reads the current database, so blacklist changes show at once.
     */
    private fun offered(category: Int, recipe: String) =
            RecipeRepository().loadRecipesByCategory(category).blockingFirst().any { it.name == recipe }

    private fun charlotteOffered() = offered(132, "Шарлотка")

    @Test
    fun blacklistBySearchHidesRecipeUntilTakenOff() {
        val apple = post<ProductEvent.SearchProducts> { viewModel.searchProducts("ябл") }.products.single()
        // What the search pick of BlacklistFragment sets before addToBlacklist.
        apple.apply { w = ""; isBlacklist_sinonim = true; isBlacklist = true; isIgnoredBlackList = false }
        viewModel.addToBlacklist(apple)

        assertEquals(listOf("яблоко"), post<ProductEvent.ListProducts> { viewModel.loadBlacklist() }.products.map { it.name })
        // Blacklisting яблоко hides Шарлотка from category 132.
        assertEquals(false, charlotteOffered())

        // The row's check box, then "clear".
        apple.isIgnoredBlackList = true
        viewModel.addToBlacklist(apple)
        // With isIgnoredBlackList set, saveBlacklist posts the product back as deleted, and the
        // recipe returns.
        assertEquals(listOf(apple), post<ProductEvent.DeleteProducts> { viewModel.saveBlacklist(listOf(apple)) }.products)
        assertEquals(emptyList<Any>(), post<ProductEvent.ListProducts> { viewModel.loadBlacklist() }.products)
        assertEquals(true, charlotteOffered())
    }

    @Test
    fun blacklistByCategoryReachesListAndRecipes() {
        // "add" → ProductCategoryActivity → ProductChooseActivity with type 2: check beef, accept.
        val chooser = ProductChoosePresenter(SynonymRepository(context)).apply { setType(2) }
        val closed = ArrayList<ProductChooseEvent>()
        chooser.events.observeForever { closed.add(it) }
        val beef = SynonymRepository(context).loadProducts(4).blockingFirst().single { it.name == "говядина" }
        chooser.saveProducts(listOf(beef.apply { isBlacklist = true }))
        // The chooser's first event marks that saving has finished.
        awaitMain { closed.firstOrNull() }

        assertEquals(listOf("говядина"), post<ProductEvent.ListProducts> { viewModel.loadBlacklist() }.products.map { it.name })
        // Blacklisted говядина keeps Борщ out of category 12.
        assertEquals(false, offered(12, "Борщ"))
    }
}

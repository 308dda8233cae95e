/*
 * Exercises the blacklist view model against the shipped data without any UI. IO work runs in
 * place, while main-thread deliveries go through the Robolectric main looper, so every call is
 * followed by awaitMain pumping that looper until the expected state arrives. Beef is blacklisted
 * from the meat category, and the test checks that Борщ leaves category 12 and returns once beef
 * is added back.
 */
package app.blacklist.ui

import android.app.Application
import android.os.Looper
import app.bootstrap.ShippedData
import app.bootstrap.awaitMain
import app.di.recipelist.service.RecipeRepository
import app.di.storage.SynonymRepository
import app.inject.context.ProductAction
import app.inject.context.ProductRepository
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.android.schedulers.AndroidSchedulers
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
    private lateinit var viewModel: BlacklistViewModel
    private val states = ArrayList<ProductAction>()

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // open installs a trampoline main-thread handler, which the following statement replaces
        // with the real main looper.
        val context = ShippedData.open()
        // The state is set on the main thread, where the repositories deliver.
        RxAndroidPlugins.setMainThreadSchedulerHandler { AndroidSchedulers.from(Looper.getMainLooper()) }
        viewModel = BlacklistViewModel(ProductRepository(context), SynonymRepository(context))
        // observeForever needs no lifecycle owner, and every posted state is recorded in order.
        viewModel.state.observeForever { states.add(it) }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /** Runs [call] and waits for the state it posts from the worker thread. */
    private inline fun <reified T : ProductAction> post(call: () -> Unit): T {
        // Clearing first means lastOrNull can only return a state this call produced. If the last
        // state is not of type T, awaitMain keeps polling and fails after its retries run out.
        states.clear()
        call()
        return awaitMain { states.lastOrNull() as? T }
    }

    private fun borschtOffered() = RecipeRepository().loadRecipesByCategory(12).test()
            .let { result -> awaitMain { result.values().firstOrNull() } }.any { it.name == "Борщ" }

    @Test
    fun blacklistByCategoryHidesRecipeUntilUnchecked() {
        // On open the fragment loads the categories, then the black list: neither may be lost.
        states.clear()
        viewModel.loadCategories()
        viewModel.loadBlacklist()
        // Both loads must post their state. firstOrNull searches all recorded states, so the order
        // in which they arrive does not matter.
        awaitMain { states.firstOrNull { it is ProductAction.ListProducts } }
        val meat = awaitMain { states.firstOrNull { it is ProductAction.ListCategory } as ProductAction.ListCategory? }
                .list.single { it.name == "Мясо и птица" }
        val beef = post<ProductAction.CategoryProducts> { viewModel.loadCategoryProducts(meat.id) }.list.single { it.name == "говядина" }
        // What a check in the category panel does (the adapter flips the flag, the fragment saves).
        beef.apply { isBlacklist = true; w = "" }
        viewModel.blacklistProduct(beef)

        assertEquals(listOf("говядина"), post<ProductAction.ListProducts> { viewModel.loadBlacklist() }.list.map { it.name })
        assertEquals(false, borschtOffered())

        beef.isBlacklist = false
        // Adding beef back with isBlacklist set to false is expected to report it as deleted from
        // the blacklist and to make the recipe available again.
        assertEquals(listOf(beef), post<ProductAction.DeleteProducts> { viewModel.addProducts(listOf(beef)) }.list)
        assertEquals(emptyList<Any>(), post<ProductAction.ListProducts> { viewModel.loadBlacklist() }.list)
        assertEquals(true, borschtOffered())
    }
}

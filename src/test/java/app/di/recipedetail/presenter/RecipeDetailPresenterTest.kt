/*
 * Checks that RecipeDetailPresenter reports a failed load as a single error state. Every state is
 * recorded through observeForever, and io work runs synchronously. The recording is therefore
 * complete when the call returns.
 */
package app.di.recipedetail.presenter

import android.app.Application
import app.bootstrap.ShippedData
import app.di.recipedetail.service.RecipeDetailService
import app.di.recipedetail.service.RecipeDetailState
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.talvitra.myfridge.pro.R

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecipeDetailPresenterTest {
    private val presenter = RecipeDetailPresenter(RecipeDetailService())
    private val states = mutableListOf<RecipeDetailState>()

    @Before
    fun setUp() {
        ShippedData.open()
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        presenter.state.observeForever { states.add(it) }
    }

    @After
    fun tearDown() = RxJavaPlugins.setIoSchedulerHandler(null)

    @Test
    fun unknownRecipeShowsError() {
        // Id 999 is expected to be absent from the data, so loading fails.
        presenter.loadRecipe(999)

        // The list must hold only the error, with no state before it.
        assertEquals(listOf(RecipeDetailState.ShowError(R.string.detail_error_load)), states)
    }
}

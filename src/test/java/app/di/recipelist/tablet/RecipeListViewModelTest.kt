/*
 * Builds the tablet recipe-list view model through its factory and checks two things: a name
 * search posts a RecipeList state with the matching recipes, and it fills the model's recipe list.
 */
package app.di.recipelist.tablet

import android.app.Application
import app.bootstrap.ShippedData
import app.di.recipelist.service.RecipeListServiceFactory
import app.di.recipelist.service.RecipeState
import app.recipe.await
import app.recipe.record
import io.reactivex.android.plugins.RxAndroidPlugins
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecipeListViewModelTest {

    @Test
    fun searchByNameFromTheFactory() {
        ShippedData.open()
        // Resets the main-thread scheduler, so results reach the LiveData on the default main
        // looper.
        RxAndroidPlugins.reset()
        val viewModel = RecipeListTabletPresenterFactory.create(RecipeListServiceFactory.getInstance()).get()
        val states = viewModel.state.record()
        viewModel.searchByName("салат")
        assertEquals(setOf("Салат овощной", "Салат с курицей"), (states.await(1) as RecipeState.RecipeList).recipe.map { it.name }.toSet())
        assertEquals(2, viewModel.recipes.size)
    }
}

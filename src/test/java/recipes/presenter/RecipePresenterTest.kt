/*
 * Drives a RecipePresenter built by the app's factories and records every state it emits. It
 * checks two category levels and then a name search, in the order the calls are made.
 */
package recipes.presenter

import android.app.Application
import app.bootstrap.ShippedData
import app.features.search.data.RecipeInteractorFactory
import app.features.search.view.RecipePresenterFactory
import app.recipe.await
import app.recipe.record
import io.reactivex.android.plugins.RxAndroidPlugins
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import recipes.interactor.RecipeListState

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecipePresenterTest {
    private lateinit var presenter: RecipePresenter

    @Before
    fun setUp() {
        ShippedData.open()
        // Resets the Rx Android plugins, so no scheduler handler installed by another test class
        // carries over.
        RxAndroidPlugins.reset()
        presenter = RecipePresenterFactory.create(RecipeInteractorFactory.getInstance()).get()
    }

    @Test
    fun categoryLevelsThenSearchByName() {
        // Recording starts before the first call, so no emission is missed. The indices 1, 2 and 3
        // passed to await match the order of the three calls.
        val states = presenter.state.record()
        presenter.loadCategories(0)
        assertEquals(setOf(1, 2, 3, 108, 132), (states.await(1) as RecipeListState.CategoriesState).categories.map { it._id }.toSet())
        presenter.loadCategories(2)
        // Loading with 2 as the argument yields four categories.
        assertEquals(4, (states.await(2) as RecipeListState.CategoriesState).categories.size)
        presenter.searchRecipes("суп")
        assertEquals(listOf("Куриный суп"), (states.await(3) as RecipeListState.RecipesState).recipes.map { it.name })
    }
}

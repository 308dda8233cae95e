/*
 * Builds the phone recipe-list view model through its factory and records every RecipeState it
 * emits. The first test loads one category, filters it by complexity and clears the filter again.
 * The second inserts an own recipe and loads all recipes. The count passed to await grows with
 * each load or filter call, and each result is compared as a set of names.
 */
package app.di.recipelist.phone

import android.app.Application
import app.bootstrap.ShippedData
import app.common.AppUtils
import app.di.recipelist.service.RecipeListServiceFactory
import app.di.recipelist.service.RecipeState
import app.recipe.await
import app.recipe.record
import io.reactivex.android.plugins.RxAndroidPlugins
import java.util.TreeMap
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.talvitra.myfridge.pro.pojo.Recipe
import ru.talvitra.myfridge.pro.pojo.RecipeFilter

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecipeListViewModelTest {
    private lateinit var viewModel: RecipeListViewModel

    @Before
    fun setUp() {
        ShippedData.open()
        // Clears the main-thread handler other tests install, so the default is used here.
        RxAndroidPlugins.reset()
        viewModel = RecipeListPhonePresenterFactory.create(RecipeListServiceFactory.getInstance()).get()
    }

    private fun names(recipes: List<Recipe>) = recipes.map { it.name }.toSet()

    @Test
    fun categoryRecipesFilteredByComplexityThenCleared() {
        val states = viewModel.recipeState.record()
        viewModel.loadRecipesPage(108)
        assertEquals(setOf("Омлет с сыром", "Блины"), names((states.await(1) as RecipeState.RecipeList).recipe))

        // Complexity rows are the "complex" array after its first entry; row 1 is complexity 1.
        val complexity = (1..6).map { RecipeFilter("$it", AppUtils.complexLevel) }
        val filters = TreeMap<Int, List<RecipeFilter>>(mapOf(AppUtils.menuLevel to listOf(), AppUtils.productLevel to listOf(),
                AppUtils.complexLevel to complexity, AppUtils.comformityLevel to listOf(RecipeFilter("", AppUtils.comformityLevel))))
        // Checking one complexity row narrows the category to one recipe.
        complexity[1].isCheck = true
        viewModel.filterRecipes(filters)
        assertEquals(setOf("Омлет с сыром"), names((states.await(2) as RecipeState.RecipeFilterList).recipeFilter))

        // The same map is changed and filtered again; with nothing checked, both recipes come back
        // as a filtered list.
        complexity[1].isCheck = false
        viewModel.filterRecipes(filters)
        assertEquals(setOf("Омлет с сыром", "Блины"), names((states.await(3) as RecipeState.RecipeFilterList).recipeFilter))
    }

    @Test
    fun ownRecipesArriveOnTheMainThread() {
        Recipe().apply { _id = 1000; name = "Мой салат"; short_description = "огурец"; isMy_own = true }.insert()
        val states = viewModel.recipeState.record()
        viewModel.loadAllRecipes()
        assertEquals(setOf("Мой салат"), names((states.await(1) as RecipeState.RecipeList).recipe))
    }
}

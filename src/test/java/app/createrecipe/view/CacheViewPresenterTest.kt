/*
 * Runs the tablet side-panel presenter through its whole flow: categories, then the products of
 * one category, then a search, then a save. Every call goes through next(), so each assertion sees
 * the first state the presenter posts after that call. The stored recipe is read back with
 * RecipeRepository.
 */
package app.createrecipe.view

import android.app.Application
import android.os.Looper
import app.bootstrap.ShippedData
import app.createrecipe.next
import app.di.recipelist.service.RecipeRepository
import app.di.storage.SynonymRepository
import app.inject.feature.gamma.CreateRecipeState
import app.inject.feature.gamma.PageCacheStore
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.android.schedulers.AndroidSchedulers
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.talvitra.myfridge.pro.pojo.Recipe
import ru.talvitra.myfridge.pro.pojo.RecipeProduct

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CacheViewPresenterTest {
    private lateinit var presenter: CacheViewPresenter

    @Before
    fun setUp() {
        // Rx main-thread work is sent to the Robolectric main looper, which next() idles.
        presenter = CacheViewPresenter(PageCacheStore(), SynonymRepository(ShippedData.open()))
        RxAndroidPlugins.setMainThreadSchedulerHandler { AndroidSchedulers.from(Looper.getMainLooper()) }
    }

    @Test
    fun sidePanelIngredientsGoIntoAnOwnRecipe() {
        val categories = (presenter.state.next { presenter.loadCategories() } as CreateRecipeState.CategoriesLoadedState).categories
        val dairy = categories.first { it.name == "Молочные продукты и яйца" }
        val byCategory = (presenter.state.next { presenter.loadProducts(dairy.id) } as CreateRecipeState.ProductsLoadedState)
                .products.first { it.name == "сыр" }
        val bySearch = (presenter.state.next { presenter.searchProducts("яйц") } as CreateRecipeState.SearchResultsState).results
        // The search returns both matching products in this order; index 1 is the one used below.
        assertEquals(listOf("яйца куриные", "яйцо"), bySearch.map { it.name })

        val recipe = Recipe().apply {
            name = "Яичница с сыром"; text = "Пожарить"; time = "5 мин"; complex = 1; cat = mutableListOf(108); isMy_own = true
            main = mutableListOf(RecipeProduct().apply { name = byCategory.name }, RecipeProduct().apply { name = bySearch[1].name })
            // setMain_str and setCat_repice fill the stored strings from main and cat before
            // saving.
            setMain_str(); setCat_repice(); short_description = "сыр,яйцо"
        }
        // SaveRecipeState is what the presenter posts after a successful save.
        assertEquals(CreateRecipeState.SaveRecipeState, presenter.state.next { presenter.saveRecipe(recipe) })
        assertEquals(listOf("Яичница с сыром"), RecipeRepository().loadOwnRecipes().blockingFirst().map { it.name })
    }
}

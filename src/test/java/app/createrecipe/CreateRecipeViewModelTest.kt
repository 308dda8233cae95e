/*
 * Checks CreateRecipeViewModel against the shipped data. One ingredient is found by drilling into
 * a category with AddProductToRecipePresenter and another through the view model's search.
 * saveRecipe then stores them as an own recipe that RecipeRepository returns. Each step goes
 * through next(), which observes the live data, runs the call and idles the main looper until a
 * value arrives; setUp points Rx main-thread work at that looper.
 */
package app.createrecipe

import android.app.Application
import android.os.Looper
import app.bootstrap.ShippedData
import app.di.producttorecipe.AddProductToRecipePresenter
import app.di.producttorecipe.ProductSelectionState
import app.di.recipelist.service.RecipeRepository
import app.di.storage.SynonymRepository
import app.inject.feature.gamma.PageCacheStore
import app.inject.feature.gamma.RecipeState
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
class CreateRecipeViewModelTest {
    private lateinit var picker: AddProductToRecipePresenter
    /**
     * Built with its own PageCacheStore when the test object is made; picker waits for setUp
     * because it needs the context ShippedData.open() returns.
     */
    private val viewModel = CreateRecipeViewModel(PageCacheStore())

    @Before
    fun setUp() {
        picker = AddProductToRecipePresenter(SynonymRepository(ShippedData.open()))
        RxAndroidPlugins.setMainThreadSchedulerHandler { AndroidSchedulers.from(Looper.getMainLooper()) }
    }

    // As the save button builds it.
    private fun recipe(name: String, products: List<String>) = Recipe().apply {
        this.name = name; text = "Смешать"; time = "10 мин"; pic = "/sdcard/salad.jpg"; complex = 1
        cat = mutableListOf(31, 3); isMy_own = true
        main = products.map { RecipeProduct().apply { this.name = it; w = "1 шт" } }.toMutableList()
        // setMain_str and setCat_repice run after main and cat are set, since they derive the
        // stored strings; that is where the "[31, 3]" checked below comes from.
        setMain_str(); setCat_repice(); short_description = products.joinToString(",")
    }

    @Test
    fun recipeWithIngredientsByCategoryAndSearchIsSavedAsOwn() {
        val categories = picker.state.next { picker.loadCategories() } as ProductSelectionState.CategoriesState
        val fruit = categories.categories.first { it.name == "Фрукты" }
        val byCategory = (picker.state.next { picker.loadProducts(fruit.id) } as ProductSelectionState.ProductsState)
                .products.first { it.name == "лимон" }
        val bySearch = (viewModel.createRecipeState.next { viewModel.searchProducts("куриц") } as RecipeState.ProductsLoadedState)
                .entities.first()
        assertEquals("курица", bySearch.name)

        val saved = viewModel.createRecipeState.next { viewModel.saveRecipe(recipe("Мой салат", listOf(byCategory.name!!, bySearch.name!!))) }
        assertEquals(RecipeState.SavedState, saved)

        val own = RecipeRepository().loadOwnRecipes().blockingFirst().single()
        assertEquals("Мой салат", own.name)
        assertEquals("/sdcard/salad.jpg", own.pic)
        assertEquals("[31, 3]", own.catRecipe)
        // main is read only after setMain() rebuilds it from the stored string.
        own.setMain()
        assertEquals(listOf("лимон", "курица"), own.main!!.map { it.name })
    }

    @Test
    fun eachSavedRecipeGetsItsOwnId() {
        viewModel.createRecipeState.next { viewModel.saveRecipe(recipe("Первый", listOf("рис"))) }
        viewModel.createRecipeState.next { viewModel.saveRecipe(recipe("Второй", listOf("рис"))) }
        // Both names come back, so the second save did not replace the first; a set is compared
        // because order is not checked.
        assertEquals(setOf("Первый", "Второй"), RecipeRepository().loadOwnRecipes().blockingFirst().map { it.name }.toSet())
    }
}

package app.di.editrecipe

import android.app.Application
import app.bootstrap.ShippedData
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import app.di.recipeservice.RecipeService
import com.raizlabs.android.dbflow.sql.language.Select
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.talvitra.myfridge.pro.features.edit.state.RecipeState
import ru.talvitra.myfridge.pro.pojo.Recipe
import ru.talvitra.myfridge.pro.pojo.Recipe_Table

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditRecipeViewModelTest {
    private val viewModel = EditRecipeViewModel(RecipeService())
    private val states = mutableListOf<RecipeState>()

    @Before
    fun setUp() {
        ShippedData.open()
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        viewModel.state.observeForever { states.add(it) }
    }

    @Test
    fun savesEditedRecipe() {
        val recipe = Select().from(Recipe::class.java).where(Recipe_Table.id.eq(2)).querySingle()!!
        recipe.name = "Борщ постный"
        recipe.isMy_own = true

        viewModel.saveRecipe(recipe)

        assertEquals(listOf(RecipeState.ShowSaveDialog), states)
        val saved = Select().from(Recipe::class.java).where(Recipe_Table.id.eq(2)).querySingle()!!
        assertEquals("Борщ постный", saved.name)
        assertEquals(true, saved.isMy_own)
    }

    @Test
    fun namesCategoryAndFindsProducts() {
        viewModel.loadProducts(12)
        viewModel.search("мол")

        assertEquals(RecipeState.CategoryLoaded("Борщи"), states[0])
        assertEquals(listOf("молоко"), (states[1] as RecipeState.ShowSearchResults).products.map { it.name })
    }
}

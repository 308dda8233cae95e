package app.di.recipedetail.presenter

import android.app.Application
import app.common.AppUtils
import app.bootstrap.ShippedData
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import app.di.recipedetail.service.RecipeDetailService
import app.di.recipedetail.service.RecipeDetailState
import com.raizlabs.android.dbflow.sql.language.Select
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.talvitra.myfridge.pro.R
import ru.talvitra.myfridge.pro.pojo.Recipe
import ru.talvitra.myfridge.pro.pojo.Recipe_Table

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

    @Test
    fun opensRecipeByIdAndSharesItsIngredients() {
        presenter.loadRecipe(2)

        val recipe = (states[0] as RecipeDetailState.Loaded).recipe
        assertEquals("Борщ", recipe.name)
        val products = (states[1] as RecipeDetailState.ProductsLoaded).products
        assertEquals(listOf("говядина", "капуста", "картофель", "морковь", "лук", "томатная паста", "соль", "лавровый лист"),
            products.map { it.name })
        assertTrue(AppUtils.buildProductList(recipe.name, products).startsWith("Борщ\nговядина, 500 г\nкапуста, 300 г\n"))
    }

    @Test
    fun addsRecipeToOwn() {
        presenter.loadRecipe(2)
        val recipe = (states[0] as RecipeDetailState.Loaded).recipe

        recipe.isMy_own = true
        presenter.updateRecipe(recipe)

        assertTrue(Select().from(Recipe::class.java).where(Recipe_Table.id.eq(2)).querySingle()!!.isMy_own)
    }

    @Test
    fun unknownRecipeShowsError() {
        presenter.loadRecipe(999)

        assertEquals(listOf(RecipeDetailState.ShowError(R.string.detail_error_load)), states)
    }
}

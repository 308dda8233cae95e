/*
 * Exercises RecipeRepository against the data that ShippedData.open() loads before every test. It
 * covers recipes by category id, recipes by product name with blacklisted synonyms left out, and
 * the user's own recipes. Each query is read through blockingFirst, and results are compared as
 * sets of names, so row order does not matter.
 */
package app.di.recipelist.service

import android.app.Application
import app.bootstrap.ShippedData
import app.bootstrap.productNamed
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.talvitra.myfridge.pro.pojo.Recipe

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecipeRepositoryTest {
    private val repository = RecipeRepository()

    @Before
    fun setUp() {
        ShippedData.open()
    }

    /**
     * Reduces results to a set of names, so order and repeated names are ignored.
     */
    private fun names(recipes: List<Recipe>) = recipes.map { it.name }.toSet()

    @Test
    fun recipesByCategoryMatchWholeIds() {
        assertEquals(setOf("Омлет с сыром", "Блины"), names(repository.loadRecipesByCategory(108).blockingFirst()))
        // Category 1 holds only subcategories; ids 11, 12, 21, 31 and 108 must not match it.
        assertTrue(repository.loadRecipesByCategory(1).blockingFirst().isEmpty())
    }

    @Test
    fun recipesByProductsLeaveOutBlacklisted() {
        assertEquals(setOf("Куриный суп", "Цыпленок с апельсинами"),
                names(repository.loadRecipesByProducts(arrayListOf("курица")).blockingFirst()))

        // Saving апельсин as a blacklist synonym must drop the orange recipe from the same query
        // that found it above.
        productNamed("апельсин")!!.apply { isBlacklist_sinonim = true }.update()
        assertEquals(setOf("Куриный суп"), names(repository.loadRecipesByProducts(arrayListOf("курица")).blockingFirst()))
    }

    @Test
    fun ownRecipesOnly() {
        Recipe().apply { _id = 1000; name = "Мой салат"; short_description = "огурец"; isMy_own = true }.insert()
        assertEquals(setOf("Мой салат"), names(repository.loadOwnRecipes().blockingFirst()))
    }
}

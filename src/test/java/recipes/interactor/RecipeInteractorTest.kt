/*
 * Runs RecipeInteractor's queries against the shipped data, checking category levels, a name
 * search, and the ingredient count on a found recipe.
 */
package recipes.interactor

import android.app.Application
import app.bootstrap.ShippedData
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecipeInteractorTest {
    private val interactor = RecipeInteractor()

    @Before
    fun setUp() {
        // Opens the shipped data before each test, so the interactor's queries have rows to read.
        ShippedData.open()
    }

    @Test
    fun topCategoriesAndTheirChildren() {
        // With 0 as the argument, the interactor returns these five ids. With 3, it returns that
        // category's two salad children.
        assertEquals(setOf(1, 2, 3, 108, 132), interactor.loadCategories(0).blockingFirst().map { it._id }.toSet())
        assertEquals(setOf("Овощные салаты", "Мясные салаты"), interactor.loadCategories(3).blockingFirst().map { it.name }.toSet())
    }

    @Test
    fun searchByNameCountsIngredients() {
        val found = interactor.searchRecipes("Салат").blockingFirst()
        assertEquals(setOf("Салат овощной", "Салат с курицей"), found.map { it.name }.toSet())
        // огурец, помидор, лук, сметана and the other list's соль and масло растительное
        assertEquals(6, found.first { it.name == "Салат овощной" }.count)
    }
}

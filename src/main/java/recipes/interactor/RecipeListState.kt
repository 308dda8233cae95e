/*
 * The screen states the presenter posts: either a category list or a recipe list, each compared by
 * its content.
 */
package recipes.interactor

import ru.talvitra.myfridge.pro.pojo.Recipe
import ru.talvitra.myfridge.pro.pojo.RecipeCategory

sealed class RecipeListState {

    class CategoriesState(val categories: List<RecipeCategory>) : RecipeListState() {
        override fun toString(): String {
            return "Category(category=$categories)"
        }

        /**
         * A CategoriesState with an equal list is equal; any other value falls back to identity
         * equality.
         */
        override fun equals(other: Any?): Boolean = if (other is CategoriesState && categories == other.categories) {
            true
        } else {
            super.equals(other)
        }

        /**
         * Hashes the list, in line with the content-based equals.
         */
        override fun hashCode(): Int {
            return categories.hashCode()
        }
    }

    /**
     * As a data class, equals and hashCode come from recipes.
     */
    data class RecipesState constructor(

        val recipes : List<Recipe>
    ) : RecipeListState() {
        override fun toString(): String {
            return "Recipes(recipes=$recipes)"
        }
    }
}

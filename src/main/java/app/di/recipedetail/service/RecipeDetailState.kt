/*
 * What RecipeDetailPresenter posts: the loaded recipe, its ingredients, or an error as a string
 * resource id.
 */
package app.di.recipedetail.service

import ru.talvitra.myfridge.pro.pojo.Recipe
import ru.talvitra.myfridge.pro.pojo.RecipeProduct

sealed class RecipeDetailState {
    data class Loaded(val recipe: Recipe) : RecipeDetailState()
    data class ShowError(val messageRes: Int) : RecipeDetailState()
    data class ProductsLoaded(val products: List<RecipeProduct>) : RecipeDetailState()
}

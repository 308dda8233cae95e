/*
 * A screen receiving one of these can switch over the four subtypes. SaveRecipeState is a single
 * object carrying nothing, and each of the other three wraps one list.
 */
package app.inject.feature.gamma

import ru.talvitra.myfridge.pro.pojo.Category
import ru.talvitra.myfridge.pro.pojo.Products

/**
 * What the tablet create-recipe screen shows.
 */
sealed class CreateRecipeState {
    object SaveRecipeState : CreateRecipeState()
    class ProductsLoadedState(val products: List<Products>) : CreateRecipeState()
    class CategoriesLoadedState(val categories: List<Category>) : CreateRecipeState()
    class SearchResultsState(val results: List<Products>) : CreateRecipeState()
}

/*
 * Sealed set of search-screen results, each a data class wrapping one payload: searched products,
 * recipe products, deleted recipe products, a product list or categories; equality compares the
 * payloads.
 */
package app.fridge.repository

import ru.talvitra.myfridge.pro.pojo.Category
import ru.talvitra.myfridge.pro.pojo.Products
import ru.talvitra.myfridge.pro.pojo.RecipeProduct

sealed class SearchState {

    data class SearchProductsState(val products: List<Products>): SearchState()

    data class RecipeProductListState(val recipeProducts: List<RecipeProduct>): SearchState()

    data class DeletedRecipeProductListState(val recipeProducts: Collection<RecipeProduct>): SearchState()

    data class ProductListState(val products: List<Products>): SearchState()

    data class CategoryListState(val categories: List<Category>): SearchState()

}

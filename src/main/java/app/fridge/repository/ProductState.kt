/*
 * Sealed set of product lookup results, matched exhaustively with when: found products, recipe
 * products, or deleted recipe products.
 */
package app.fridge.repository

import ru.talvitra.myfridge.pro.pojo.Products
import ru.talvitra.myfridge.pro.pojo.RecipeProduct

sealed class ProductState {
    data class ProductSearchResult(val products: List<Products>): ProductState()
    data class ProductRecipeList(val recipeProducts: List<RecipeProduct>): ProductState()
    data class DeletedRecipeProducts(val recipeProducts: Collection<RecipeProduct>): ProductState()
}

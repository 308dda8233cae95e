package app.fridge.repository

import ru.talvitra.myfridge.pro.pojo.Products
import ru.talvitra.myfridge.pro.pojo.RecipeProduct

/**
 * Product states.
 */
sealed class ProductState {
    data class SearchProducts(val products: List<Products>): ProductState()
    data class ListProduct(val recipeProduct: List<RecipeProduct>): ProductState()
    /**
     * Accepts any Collection, not only a List.
     */
    data class ListDeleteProduct(val recipeProduct: Collection<RecipeProduct>): ProductState()
}

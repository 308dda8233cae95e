package app.fridge.repository

import ru.talvitra.myfridge.pro.pojo.Category
import ru.talvitra.myfridge.pro.pojo.Products
import ru.talvitra.myfridge.pro.pojo.RecipeProduct

/**
 * States emitted by the product search.
 */
sealed class SearchState {

    data class SearchProducts(val products: List<Products>): SearchState()

    data class ListRecipeProduct(val recipeProduct: List<RecipeProduct>): SearchState()

    /**
     * Accepts any Collection, not only a List.
     */
    data class ListDeleteProduct(val recipeProduct: Collection<RecipeProduct>): SearchState()

    data class ListProducts(val products: List<Products>): SearchState()

    data class ListCategory(val category: List<Category>): SearchState()

}

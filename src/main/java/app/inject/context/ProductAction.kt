package app.inject.context

import ru.talvitra.myfridge.pro.pojo.Category
import ru.talvitra.myfridge.pro.pojo.Products

/**
 * Sealed, so a when over it can be exhaustive; only ListCategory carries categories.
 */
sealed class ProductAction {
    data class ListProducts(val products: List<Products>): ProductAction()
    data class DeleteProducts(val deleteProducts: List<Products>): ProductAction()
    data class SearchProducts(val searchProducts: List<Products>): ProductAction()
    data class CategoryProducts(val products: List<Products>): ProductAction()
    data class ListCategory(val category: List<Category>): ProductAction()
}

/*
 * A closed set of actions, each holding a list: four variants wrap Products lists and ListCategory
 * wraps a Category list, with data-class equality over those lists.
 */
package app.inject.context

import ru.talvitra.myfridge.pro.pojo.Category
import ru.talvitra.myfridge.pro.pojo.Products

sealed class ProductAction {
    data class ListProducts(val list: List<Products>): ProductAction()
    data class DeleteProducts(val list: List<Products>): ProductAction()
    data class SearchProducts(val list: List<Products>): ProductAction()
    data class CategoryProducts(val list: List<Products>): ProductAction()
    data class ListCategory(val list: List<Category>): ProductAction()
}

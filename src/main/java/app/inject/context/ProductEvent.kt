/*
 * A closed set of three events, each wrapping a Products list and compared as data classes by that
 * list.
 */
package app.inject.context

import ru.talvitra.myfridge.pro.pojo.Products

sealed class ProductEvent {
    data class ListProducts(val products: List<Products>): ProductEvent()
    data class DeleteProducts(val products: List<Products>): ProductEvent()
    data class SearchProducts(val products: List<Products>): ProductEvent()
}

/*
 * What the product-choosing presenter posts: a product list to show, or Close.
 */
package app.di.productchoose

import ru.talvitra.myfridge.pro.pojo.Products

sealed class ProductChooseEvent {
    object Close : ProductChooseEvent()
    data class ShowProducts(val products: List<Products>) : ProductChooseEvent()
}

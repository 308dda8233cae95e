/*
 * The two steps of product picking; they are plain classes, so states with equal lists are not
 * equal.
 */
package app.di.producttorecipe

import ru.talvitra.myfridge.pro.pojo.Category
import ru.talvitra.myfridge.pro.pojo.Products

sealed class ProductSelectionState {
    class CategoriesState(val categories: List<Category>) : ProductSelectionState()
    class ProductsState(val products: List<Products>) : ProductSelectionState()
}

/*
 * Closed set of events carrying products, categories or product names; beyond the FridgeCommand
 * variants it adds category-based ones.
 */
package app.di.preferences.storage

import ru.talvitra.myfridge.pro.pojo.Category
import ru.talvitra.myfridge.pro.pojo.Products

sealed class FridgeEvent {
    data class ListRefrigerator(val products: List<Products>) : FridgeEvent()
    data class SearchProduct(val products: List<Products>) : FridgeEvent()
    data class ProductsByCategory(val products: List<Products>) : FridgeEvent()
    data class Categories(val categories: List<Category>) : FridgeEvent()
    data class OpenRecipe(val products: ArrayList<String>) : FridgeEvent()
    /**
     * The list is a nullable mutable var, so a default-constructed event carries null until it is
     * filled.
     */
    data class ListDelete(var delete: MutableList<Products>? = null) : FridgeEvent()
}

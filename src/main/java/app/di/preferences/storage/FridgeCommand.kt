/*
 * Closed set of commands carrying product lists or names, so a `when` over FridgeCommand can cover
 * each variant exhaustively.
 */
package app.di.preferences.storage

import ru.talvitra.myfridge.pro.pojo.Products

sealed class FridgeCommand {
    data class ListRefrigerator(val products: List<Products>) : FridgeCommand()
    data class SearchProduct(val products: List<Products>) : FridgeCommand()
    data class OpenRecipe(val products: ArrayList<String>) : FridgeCommand()
    data class ListDelete(val delete: List<Products>) : FridgeCommand()
}

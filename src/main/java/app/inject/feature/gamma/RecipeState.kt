package app.inject.feature.gamma

import ru.talvitra.myfridge.pro.pojo.Products

/**
 * What the phone create-recipe screen shows.
 */
sealed class RecipeState {
    object SavedState : RecipeState()
    class ProductsLoadedState(val entities: List<Products>) : RecipeState()
}

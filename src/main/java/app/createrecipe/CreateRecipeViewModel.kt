/*
 * Sends recipe saves and product searches to PageCacheStore and turns each result into a
 * RecipeState on one LiveData. Setting value requires the store's results to arrive on the main
 * thread, and the screen sees only the newest state.
 */
package app.createrecipe

import androidx.lifecycle.MutableLiveData
import app.base.viewmodel.ScopedViewModel
import app.inject.feature.gamma.PageCacheStore
import app.inject.feature.gamma.RecipeState
import ru.talvitra.myfridge.pro.pojo.Recipe

class CreateRecipeViewModel(private val store: PageCacheStore) : ScopedViewModel() {

    val createRecipeState = MutableLiveData<RecipeState>()

    fun saveRecipe(recipe: Recipe) {
        helper.add(store.saveRecipe(recipe).subscribe { createRecipeState.value = RecipeState.SavedState })
    }

    fun searchProducts(query: String) {
        helper.add(store.searchProducts(query).subscribe { createRecipeState.value = RecipeState.ProductsLoadedState(it) })
    }
}

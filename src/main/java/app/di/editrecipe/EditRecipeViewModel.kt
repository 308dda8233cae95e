/*
 * Backs the recipe editor with RecipeService. Each call subscribes to one service Observable and
 * turns its value into a RecipeState on state; setting value works because the service delivers on
 * the main thread.
 */
package app.di.editrecipe

import android.content.res.AssetManager
import androidx.lifecycle.MutableLiveData
import app.base.viewmodel.ScopedViewModel
import app.di.recipeservice.RecipeService
import ru.talvitra.myfridge.pro.features.edit.state.RecipeState
import ru.talvitra.myfridge.pro.pojo.Recipe

class EditRecipeViewModel(val service: RecipeService) : ScopedViewModel() {

    val state = MutableLiveData<RecipeState>()

    fun loadPicture(assets: AssetManager, name: String) {
        // The empty error handler drops a missing or unreadable picture, so nothing is posted for
        // it.
        helper.add(service.loadPicture(assets, name).subscribe({ state.value = RecipeState.PictureLoaded(it) }, {}))
    }

    /**
     * Posts the name of the recipe's category.
     */
    fun loadProducts(categoryId: Int) {
        helper.add(service.loadCategoryName(categoryId).subscribe { state.value = RecipeState.CategoryLoaded(it) })
    }

    /**
     * Posts whatever the prefix search returns, an empty list included.
     */
    fun search(query: String) {
        helper.add(service.searchProducts(query).subscribe { state.value = RecipeState.ShowSearchResults(it) })
    }

    fun saveRecipe(recipe: Recipe) {
        helper.add(service.saveRecipe(recipe).subscribe { state.value = RecipeState.ShowSaveDialog })
    }
}

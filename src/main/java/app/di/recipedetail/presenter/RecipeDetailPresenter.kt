/*
 * Loads a recipe through RecipeDetailService and reports it as RecipeDetailState, and saves
 * changes to it, posting only failures.
 */
package app.di.recipedetail.presenter

import androidx.lifecycle.MutableLiveData
import app.base.viewmodel.ScopedViewModel
import app.di.recipedetail.service.RecipeDetailService
import app.di.recipedetail.service.RecipeDetailState
import ru.talvitra.myfridge.pro.R
import ru.talvitra.myfridge.pro.pojo.Recipe

open class RecipeDetailPresenter(val service: RecipeDetailService) : ScopedViewModel() {

    val state = MutableLiveData<RecipeDetailState>()

    /**
     * Loaded, then ProductsLoaded with the ingredients in the order basic, main, other, as the
     * short description lists them.
     */
    fun loadRecipe(id: Int) {
        helper.add(service.loadRecipe(id).subscribe({
            state.value = RecipeDetailState.Loaded(it)
            // Both values are set in the same main-thread callback; an active observer gets each
            // in turn, an inactive one only this last.
            state.value = RecipeDetailState.ProductsLoaded(it.basic.orEmpty() + it.main.orEmpty() + it.other.orEmpty())
        }, { state.value = RecipeDetailState.ShowError(R.string.detail_error_load) }))
    }

    fun updateRecipe(recipe: Recipe) {
        // Success posts nothing.
        helper.add(service.updateRecipe(recipe).subscribe({}, { state.value = RecipeDetailState.ShowError(R.string.detail_error_save) }))
    }
}

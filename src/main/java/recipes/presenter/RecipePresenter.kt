/*
 * A ViewModel that subscribes to the interactor's streams and publishes each result in state as a
 * RecipeListState. Each subscription is added to helper from ScopedViewModel.
 */
package recipes.presenter

import androidx.lifecycle.MutableLiveData
import app.base.viewmodel.ScopedViewModel
import io.reactivex.functions.Consumer
import recipes.interactor.RecipeInteractor
import recipes.interactor.RecipeListState

class RecipePresenter(private val interactor: RecipeInteractor) : ScopedViewModel() {

    val state: MutableLiveData<RecipeListState> = MutableLiveData()

    fun loadCategories(parentId: Int) {
        helper.add(interactor.loadCategories(parentId).subscribe(Consumer {
            // postValue can be called from any thread, but if several values are posted before the
            // main thread handles them, only the last is delivered.
            state.postValue(RecipeListState.CategoriesState(it))
        }))
    }

    fun searchRecipes(search: String) {
        helper.add(interactor.searchRecipes(search).subscribe(Consumer {
            state.postValue(RecipeListState.RecipesState(it))
        }))
    }
}

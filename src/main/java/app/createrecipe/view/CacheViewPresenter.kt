/*
 * Feeds the recipe-creation screen from two sources: categories and a category's products come
 * from SynonymRepository, search results and saving go through PageCacheStore. Every result lands
 * on the single state LiveData as its own CreateRecipeState, so an observer that starts late gets
 * only the newest one.
 */
package app.createrecipe.view

import androidx.lifecycle.MutableLiveData
import app.base.viewmodel.ScopedViewModel
import app.di.storage.SynonymRepository
import app.inject.feature.gamma.CreateRecipeState
import app.inject.feature.gamma.PageCacheStore
import ru.talvitra.myfridge.pro.pojo.Recipe

class CacheViewPresenter(private val store: PageCacheStore, private val repository: SynonymRepository) : ScopedViewModel() {

    val state = MutableLiveData<CreateRecipeState>()

    fun loadCategories() {
        helper.add(repository.loadCategories().subscribe { state.value = CreateRecipeState.CategoriesLoadedState(it) })
    }

    fun loadProducts(category: Int) {
        helper.add(repository.loadProducts(category).subscribe { state.value = CreateRecipeState.ProductsLoadedState(it) })
    }

    fun searchProducts(query: String) {
        helper.add(store.searchProducts(query).subscribe { state.value = CreateRecipeState.SearchResultsState(it) })
    }

    fun saveRecipe(recipe: Recipe) {
        helper.add(store.saveRecipe(recipe).subscribe { state.value = CreateRecipeState.SaveRecipeState })
    }
}

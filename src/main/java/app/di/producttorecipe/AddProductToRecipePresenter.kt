/*
 * Loads categories, then a chosen category's products, from SynonymRepository onto one state
 * LiveData, which keeps only the newest of the two.
 */
package app.di.producttorecipe

import androidx.lifecycle.MutableLiveData
import app.base.viewmodel.ScopedViewModel
import app.di.storage.SynonymRepository

class AddProductToRecipePresenter(private val repository: SynonymRepository) : ScopedViewModel() {

    val state = MutableLiveData<ProductSelectionState>()

    fun loadCategories() {
        helper.add(repository.loadCategories().subscribe { state.value = ProductSelectionState.CategoriesState(it) })
    }

    fun loadProducts(category: Int) {
        helper.add(repository.loadProducts(category).subscribe { state.value = ProductSelectionState.ProductsState(it) })
    }
}

/*
 * Loads product categories from SynonymRepository into one LiveData.
 */
package app.di.productcategory

import androidx.lifecycle.MutableLiveData
import app.base.viewmodel.ScopedViewModel
import app.di.storage.SynonymRepository
import io.reactivex.functions.Consumer
import ru.talvitra.myfridge.pro.pojo.Category

class ProductCategoryViewModel(val repository: SynonymRepository) : ScopedViewModel() {

    val categories = MutableLiveData<List<Category>>()

    fun loadCategories() {
        // postValue works from any thread; if several lists arrive before the main thread runs,
        // only the last is delivered.
        helper.add(repository.loadCategories().subscribe(Consumer { categories.postValue(it) }))
    }
}

/*
 * Loads the child categories of a parent through CategoryInteractor and publishes each result to
 * the categories LiveData for observers.
 */
package app.di.recipecategory.view

import androidx.lifecycle.MutableLiveData
import app.base.viewmodel.ScopedViewModel
import app.di.recipecategory.service.CategoryInteractor
import io.reactivex.functions.Consumer
import javax.inject.Inject
import ru.talvitra.myfridge.pro.pojo.RecipeCategory

class CategoryViewModel @Inject constructor(val interactor: CategoryInteractor) : ScopedViewModel() {
	
	val categories = MutableLiveData<MutableList<RecipeCategory>>()
	
	fun loadCategories(parent: Int) {
			// postValue accepts the result from any thread; each load replaces the previously
			// published list.
			helper.add(interactor.loadChildCategories(parent).subscribe(Consumer<MutableList<RecipeCategory>> { categories.postValue(it)}))
	}
}

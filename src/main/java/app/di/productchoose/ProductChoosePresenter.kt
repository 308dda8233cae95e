/*
 * Loads a category's products and saves the user's changes through
 * SynonymRepository.syncHolodilnik in the mode set by setType, posting Close once the save emits.
 */
package app.di.productchoose

import androidx.lifecycle.MutableLiveData
import app.base.viewmodel.ScopedViewModel
import app.di.storage.SynonymRepository
import io.reactivex.functions.Consumer
import ru.talvitra.myfridge.pro.pojo.Products

/**
 * The type is type_choose_product (1 shopping cart, 2 black list, 3 fridge), which is also the
 * mode SynonymRepository.syncHolodilnik saves in.
 */
class ProductChoosePresenter(val repository: SynonymRepository) : ScopedViewModel() {

    val events = MutableLiveData<ProductChooseEvent>()

    /**
     * Stays 0 until setType runs, and saveProducts sends it unchanged, so setType has to come
     * first.
     */
    private var typeChoose = 0

    fun setType(type: Int) {
        typeChoose = type
    }

    fun loadProducts(category: Int) {
        helper.add(repository.loadProducts(category).subscribe(Consumer {
            events.postValue(ProductChooseEvent.ShowProducts(it))
        }))
    }

    fun saveProducts(products: List<Products>) {
        helper.add(repository.syncHolodilnik(products, typeChoose).subscribe(Consumer {
            events.postValue(ProductChooseEvent.Close)
        }))
    }
}

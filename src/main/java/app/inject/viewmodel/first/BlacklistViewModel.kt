/*
 * Connects a ProductRepository to the blacklist screen through a single LiveData of ProductEvent.
 * Loading, searching and saving post ListProducts, SearchProducts and DeleteProducts. postValue
 * lets results arrive from any thread. Every subscription except addToBlacklist is added to helper
 * from ScopedViewModel.
 */
package app.inject.viewmodel.first

import androidx.lifecycle.MutableLiveData
import app.base.viewmodel.ScopedViewModel
import app.inject.context.ProductEvent
import app.inject.context.ProductRepository
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import ru.talvitra.myfridge.pro.pojo.Products

class BlacklistViewModel(private val interactor: ProductRepository) : ScopedViewModel() {

    /**
     * Holds only the latest event; values posted in quick succession may collapse into the last
     * one.
     */
    private val stateLiveData = MutableLiveData<ProductEvent>()

    fun getStateLiveData(): MutableLiveData<ProductEvent> {
        return stateLiveData
    }

    fun loadBlacklist() {
        helper.add(interactor.getBlacklistedProducts()
                .subscribe(Consumer { products ->
                    stateLiveData.postValue(ProductEvent.ListProducts(products))
                }))
    }

    fun addToBlacklist(product: Products) {
        // The result is never posted; on success CompleteAction does nothing, and this
        // subscription is not added to helper.
        interactor.saveProduct(product).subscribe(CompleteAction, AddErrorLogger)
    }

    fun saveBlacklist(products: List<Products>) {
        // Whatever the repository emits is posted as DeleteProducts, and the fragment removes
        // those items from its list.
        helper.add(interactor.saveProducts(products).subscribe(Consumer { products ->
            stateLiveData.postValue(ProductEvent.DeleteProducts(products))
        }, SaveErrorLogger))
    }

    fun searchProducts(query: String) {
        helper.add(interactor.searchProducts(query)
                .subscribe(Consumer { result ->
                    stateLiveData.postValue(ProductEvent.SearchProducts(result))
                }, SearchErrorLogger))
    }

    /**
     * Prints the error to standard output and posts no event, so the screen keeps showing its
     * previous state.
     */
    object SearchErrorLogger : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            print(e)
        }
    }

    object SaveErrorLogger : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            print(e)
        }
    }

    object AddErrorLogger : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            print(e)
        }
    }

    /**
     * Empty completion handler for addToBlacklist.
     */
    object CompleteAction : Action {
        override fun run() {

        }
    }
}

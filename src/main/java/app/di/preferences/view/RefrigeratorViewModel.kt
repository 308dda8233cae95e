/*
 * Wraps interactor calls in Rx subscriptions kept in helper and publishes their results as
 * FridgeCommand values on liveState for the fragment to render. Most methods post from the
 * subscription callback, while prepareRecipeNames computes its result locally and sets it
 * directly.
 */
package app.di.preferences.view

import androidx.lifecycle.MutableLiveData
import app.base.viewmodel.ScopedViewModel
import app.di.preferences.storage.FridgeCommand
import app.di.preferences.storage.RefrigeratorInteractor
import io.reactivex.functions.Consumer
import ru.talvitra.myfridge.pro.pojo.Products

/**
 * Turns interactor results into FridgeCommand values on liveState. Subscriptions go into
 * helper from ScopedViewModel.
 */
class RefrigeratorViewModel(
    private val interactor: RefrigeratorInteractor
) : ScopedViewModel() {

    /**
     * Single stream of UI commands the fragment observes; postValue is used from Rx callbacks
     * because it may be called off the main thread.
     */
    val liveState: MutableLiveData<FridgeCommand> = MutableLiveData()

    /**
     * Emits ListDelete with the list the interactor returns, so the fragment removes exactly the
     * reported products.
     */
    fun removeProducts(removeIgnoredProductList: List<Products>) {
        helper.add(interactor.removeProducts(removeIgnoredProductList)
            .subscribe(Consumer { removeProducts ->
                liveState.postValue(FridgeCommand.ListDelete(removeProducts))
            }, ThrowablePrinter))
    }

    fun updateProduct(product: Products) {
        // The Boolean result is discarded; errors are only printed.
        helper.add(interactor.updateProduct(product).subscribe(IgnoreResultConsumer, ThrowableLogger))
    }

    fun loadProducts() {
        // Each emission replaces the whole fridge list in the fragment.
        helper.add(interactor.loadProducts()
            .subscribe(Consumer { products ->
                liveState.postValue(FridgeCommand.ListRefrigerator(products))
            }))
    }

    /**
     * Keeps names of products that are not ignored, e.g. milk, eggs (ignored) and butter give milk
     * and butter. The list is set through value, so this must run on the main thread, as the
     * fragment's click listener does.
     */
    fun prepareRecipeNames(products: List<Products>) {
        val ingredients = ArrayList<String>()
        products.forEach {
            if (!it.isIgnoredHolodilnik) {
                ingredients.add(it.name!!)
            }
        }

        liveState.value = FridgeCommand.OpenRecipe(ingredients)
    }

    fun searchProducts(newText: String) {
        // Each emission replaces the search results shown in the fragment.
        helper.add(interactor.searchProducts(newText)
            .subscribe(Consumer { results ->
                liveState.postValue(FridgeCommand.SearchProduct(results))
            })
        )
    }

    private object ThrowablePrinter : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            print(t)
        }
    }

    private object ThrowableLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            print(t)
        }
    }

    private object IgnoreResultConsumer : Consumer<Boolean> {
        override fun accept(result: Boolean?) {
            // no op
        }
    }
}

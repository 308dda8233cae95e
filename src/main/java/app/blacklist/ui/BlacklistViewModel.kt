/*
 * Connects the blacklist screen to two repositories: each method subscribes to a repository stream
 * and posts the result as a ProductAction subtype into state, the single LiveData the fragment
 * observes. All subscriptions except the one in blacklistProduct are handed to helper from
 * ScopedViewModel. Because all results share one LiveData, an inactive observer receives only the
 * most recent state.
 */
package app.blacklist.ui

import androidx.lifecycle.MutableLiveData
import app.base.viewmodel.ScopedViewModel
import app.di.storage.SynonymRepository
import app.inject.context.ProductAction
import app.inject.context.ProductRepository
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import ru.talvitra.myfridge.pro.pojo.Category
import ru.talvitra.myfridge.pro.pojo.Products

class BlacklistViewModel(
        val interactor: ProductRepository,
        val interactorProduct: SynonymRepository
) : ScopedViewModel() {

    /**
     * Set on the main thread, where the repositories deliver, so no value is lost to a later one.
     */
    val state = MutableLiveData<ProductAction>()

    /**
     * The result replaces the whole blacklist on screen through ListProducts.
     */
    fun loadBlacklist() {
        helper.add(interactor.getBlacklistedProducts().subscribe(object : Consumer<List<Products>> {
            override fun accept(products: List<Products>) {
                state.value = ProductAction.ListProducts(products)
            }
        }))
    }

    fun loadCategories(){
        helper.add(interactorProduct.loadCategories().subscribe(object : Consumer<List<Category>> {
            override fun accept(list: List<Category>) {
                state.value = ProductAction.ListCategory(list)
            }
        }))
    }

    fun blacklistProduct(product: Products) {
        // This call is not passed to helper.add, and EmptyAction ignores its completion.
        interactor.saveProduct(product).subscribe(EmptyAction)
    }

    /**
     * Each call adds its own subscription to helper, so results arrive in the order the searches
     * complete.
     */
    fun searchProducts(search: String) {
        helper.add(interactor.searchProducts(search).subscribe(object : Consumer<List<Products>> {
            override fun accept(products: List<Products>) {
                state.value = ProductAction.SearchProducts(products)
            }
        }))
    }

    fun loadCategoryProducts(id: Int) {
        helper.add(interactorProduct.loadProducts(id).subscribe(object : Consumer<List<Products>> {
            override fun accept(list: List<Products>) {
                state.value = ProductAction.CategoryProducts(list)
            }
        }))
    }


    /**
     * The list emitted by saveProducts is wrapped as DeleteProducts, so the fragment removes
     * exactly those products from the blacklist.
     */
    fun addProducts(products: List<Products>) {
        helper.add(interactor.saveProducts(products).subscribe(object : Consumer<List<Products>> {
            override fun accept(products: List<Products>) {
                state.value = ProductAction.DeleteProducts(products)
            }
        }))
    }

    /**
     * A single stateless object, so each save reuses it instead of allocating a callback.
     */
    object EmptyAction : Action {
        override fun run() {}
    }

}

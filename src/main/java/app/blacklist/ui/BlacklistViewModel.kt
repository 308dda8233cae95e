package app.blacklist.ui

import androidx.lifecycle.MutableLiveData
import app.base.viewmodel.ScopedViewModel
import app.di.storage.SynonymRepository
import app.inject.context.ProductAction
import app.inject.context.ProductRepository
import e.b.q.a_2
import e.b.q.d_2
import ru.talvitra.myfridge.pro.pojo.Category
import ru.talvitra.myfridge.pro.pojo.Products

class BlacklistViewModel(
        val interactor: ProductRepository,
        val interactorProduct: SynonymRepository
) : ScopedViewModel() {

    /**
     * postValue lets callbacks on any thread update state. When values are posted in quick
     * succession, only the latest may be delivered.
     */
    val state = MutableLiveData<ProductAction>()

    fun loadBlacklist() {
        helper.c(interactor.blacklistedProducts.a(object : d_2<List<Products>> {
            override fun accept(products: List<Products>) {
                state.postValue(ProductAction.ListProducts(products))
            }
        }))
    }

    fun loadCategories(){
        helper.c(interactorProduct.categories.a(object : d_2<List<Category>> {
            override fun accept(list: List<Category>) {
                state.postValue(ProductAction.ListCategory(list))
            }
        }))
    }

    fun blacklistProduct(product: Products) {
        // This call is not passed to helper.c, and EmptyAction ignores its completion.
        interactor.saveProduct(product).a(EmptyAction)
    }

    fun searchProducts(search: String) {
        helper.c(interactor.searchProducts(search).a(object : d_2<List<Products>> {
            override fun accept(products: List<Products>) {
                state.postValue(ProductAction.SearchProducts(products))
            }
        }))
    }

    fun loadCategoryProducts(id: Int) {
        helper.c(interactorProduct.loadProducts(id).a(object : d_2<List<Products>> {
            override fun accept(list: List<Products>) {
                state.postValue(ProductAction.CategoryProducts(list))
            }
        }))
    }


    fun addProducts(products: List<Products>) {
        helper.c(interactor.saveProducts(products).a(object : d_2<List<Products>> {
            override fun accept(products: List<Products>) {
                // The saved products are posted as DeleteProducts, so the fragment drops them from
                // the blacklist view.
                state.postValue(ProductAction.DeleteProducts(products))
            }
        }))
    }

    /**
     * This is a no-op completion callback for saves whose result is not needed.
     */
    object EmptyAction : a_2 {
        override fun run() {}
    }

}

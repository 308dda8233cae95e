package app.shopping

import androidx.lifecycle.MutableLiveData
import app.base.viewmodel.ScopedViewModel
import app.di.storage.SynonymRepository
import app.fridge.repository.ProductRepository
import app.fridge.repository.ProductState
import e.b.q.a_2
import e.b.q.d_2
import e.b.q.e_2
import e.b.w.b_2
import g.f_2
import ru.talvitra.myfridge.pro.pojo.Products
import ru.talvitra.myfridge.pro.pojo.RecipeProduct

class ShoppingViewModel(private val interactor: ProductRepository, private val interactorProduct: SynonymRepository) : ScopedViewModel() {

    /**
     * Posted with postValue, so the repository callbacks can update it from any thread; an
     * observer that is not active sees only the latest state.
     */
    val state = MutableLiveData<ProductState>()

    fun loadRecipeProducts() {
        compositeDisposable.c(interactor.fetchRecipeProducts().a(object : d_2<List<RecipeProduct>> {
            override fun accept(items: List<RecipeProduct>) {
                state.postValue(ProductState.ProductRecipeList(items))
            }
        }))
    }

    fun addProduct(product: RecipeProduct) {
        compositeDisposable.c(interactor.insertRecipeProduct(product).a(EmptyLongConsumer))
    }

    fun removeProduct(product: RecipeProduct) {
        interactor.saveRecipeProduct(product).b(b_2.b()).a(EmptyAction)
    }

    fun addCatalogProduct(product: Products) {
        compositeDisposable.c(interactor.updateBucketLink(product).a(EmptyBooleanConsumer))
    }

    fun moveToFridge(products: Collection<RecipeProduct>) {
        // The pair's second part is the cart items being moved; the first is handed to
        // syncBlacklist with 3.
        compositeDisposable.c(interactor.addToFridge(products).b(object : e_2<f_2<List<Products>, Collection<RecipeProduct>>, Collection<RecipeProduct>> {
            override fun apply(data: f_2<List<Products>, Collection<RecipeProduct>>): Collection<RecipeProduct> {
                // DeletedRecipeProducts is posted only once syncBlacklist delivers, so the cart
                // list keeps the moved items until then.
                interactorProduct.syncBlacklist(data.d(), 3).a(object : d_2<List<Products>> {
                    override fun accept(items: List<Products>) {
                        state.postValue(ProductState.DeletedRecipeProducts(data.c()))
                    }
                })
                // Passes the same cart items on, whatever the sync delivers.
                return data.c()
            }
        }).a(EmptyCollectionConsumer))
    }

    fun search(search: String) {
        compositeDisposable.c(interactor.searchProducts(search).a(object: d_2<List<Products>> {
            override fun accept(items: List<Products>) {
                state.postValue(ProductState.ProductSearchResult(items))
            }
        }))
    }

    fun removeProducts(collection: Collection<RecipeProduct>) {
        compositeDisposable.c(interactor.removeFromBucket(collection).a(object : d_2<Collection<RecipeProduct>> {
            override fun accept(items: Collection<RecipeProduct>) {
                state.postValue(ProductState.DeletedRecipeProducts(items))
            }
        }))
    }

    /**
     * The Empty objects below discard results, for calls made only for their side effect.
     */
    object EmptyLongConsumer : d_2<Long> {
        override fun accept(value: Long) {
        }
    }

    object EmptyBooleanConsumer : d_2<Boolean> {
        override fun accept(value: Boolean) {
        }
    }

    object EmptyAction : a_2 {
        override fun run() {
        }
    }

    object EmptyCollectionConsumer : d_2<Collection<RecipeProduct>> {
        override fun accept(value: Collection<RecipeProduct>) {
        }
    }
}

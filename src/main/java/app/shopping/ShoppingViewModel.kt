/*
 * Bridges the shopping screen to ProductRepository and SynonymRepository through RxJava streams
 * and publishes results as ProductState values in `state`. Each call subscribes to a repository
 * stream, and most of the resulting subscriptions are registered with the base class `helper`.
 * Results the screen must react to are posted: the cart list, search results and removed items.
 * Inserts and updates are subscribed with no-op consumers that discard their values. postValue is
 * used throughout, so results may arrive on any thread.
 */
package app.shopping

import androidx.lifecycle.MutableLiveData
import app.base.viewmodel.ScopedViewModel
import app.di.storage.SynonymRepository
import app.fridge.repository.ProductRepository
import app.fridge.repository.ProductState
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import ru.talvitra.myfridge.pro.pojo.Products
import ru.talvitra.myfridge.pro.pojo.RecipeProduct

class ShoppingViewModel(private val interactor: ProductRepository, private val interactorProduct: SynonymRepository) : ScopedViewModel() {

    val state = MutableLiveData<ProductState>()

    fun loadRecipeProducts() {
        helper.add(interactor.fetchRecipeProducts().subscribe(object : Consumer<List<RecipeProduct>> {
            override fun accept(items: List<RecipeProduct>) {
                state.postValue(ProductState.ProductRecipeList(items))
            }
        }))
    }

    fun addProduct(product: RecipeProduct) {
        // The generated Long from the insert is discarded.
        helper.add(interactor.insertRecipeProduct(product).subscribe(EmptyLongConsumer))
    }

    fun removeProduct(product: RecipeProduct) {
        // Runs the save on the io scheduler; this subscription is not added to helper.
        interactor.saveRecipeProduct(product).subscribeOn(Schedulers.io()).subscribe(EmptyAction)
    }

    fun addCatalogProduct(product: Products) {
        helper.add(interactor.updateBucketLink(product).subscribe(EmptyBooleanConsumer))
    }

    fun moveToFridge(products: Collection<RecipeProduct>) {
        // The pair's first part is the cart items being moved; the second, the fridge products,
        // is handed to syncBlacklist with 3.
        helper.add(interactor.addToFridge(products).map(object : Function<Pair<Collection<RecipeProduct>, ArrayList<Products>>, Collection<RecipeProduct>> {
            override fun apply(data: Pair<Collection<RecipeProduct>, ArrayList<Products>>): Collection<RecipeProduct> {
                // DeletedRecipeProducts is posted only once syncBlacklist emits, so the screen
                // drops the moved rows only after that sync.
                interactorProduct.syncBlacklist(data.second, 3).subscribe(object : Consumer<List<Products>> {
                    override fun accept(items: List<Products>) {
                        state.postValue(ProductState.DeletedRecipeProducts(data.first))
                    }
                })
                // The outer stream's result is ignored by EmptyCollectionConsumer; the screen is
                // updated from the inner subscription instead.
                return data.first
            }
        }).subscribe(EmptyCollectionConsumer))
    }

    fun search(search: String) {
        helper.add(interactor.searchProducts(search).subscribe(object: Consumer<List<Products>> {
            override fun accept(items: List<Products>) {
                state.postValue(ProductState.ProductSearchResult(items))
            }
        }))
    }

    fun removeProducts(collection: Collection<RecipeProduct>) {
        helper.add(interactor.removeFromBucket(collection).subscribe(object : Consumer<Collection<RecipeProduct>> {
            override fun accept(items: Collection<RecipeProduct>) {
                // Posts the collection the repository returns, which renderState passes to
                // removeItems.
                state.postValue(ProductState.DeletedRecipeProducts(items))
            }
        }))
    }

    /**
     * The next four objects share one role: no-op subscribers for streams whose emitted value is
     * not needed.
     */
    object EmptyLongConsumer : Consumer<Long> {
        override fun accept(value: Long) {
        }
    }

    object EmptyBooleanConsumer : Consumer<Boolean> {
        override fun accept(value: Boolean) {
        }
    }

    object EmptyAction : Action {
        override fun run() {
        }
    }

    object EmptyCollectionConsumer : Consumer<Collection<RecipeProduct>> {
        override fun accept(value: Collection<RecipeProduct>) {
        }
    }
}

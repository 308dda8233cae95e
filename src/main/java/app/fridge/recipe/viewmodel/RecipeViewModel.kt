/*
 * Exposes one LiveData of SearchState for a screen to observe, and turns each call into a
 * subscription to ProductRepository or SynonymRepository. Load and search calls set their result
 * on state as a matching SearchState subtype. Insert, save and bucket calls run only for their
 * side effects, and the ignorer objects drop their results. Every result goes to the same state,
 * so it holds only the latest of them, whatever its kind.
 */
package app.fridge.recipe.viewmodel

import androidx.lifecycle.MutableLiveData
import app.base.viewmodel.ScopedViewModel
import app.di.storage.SynonymRepository
import app.fridge.repository.ProductRepository
import app.fridge.repository.SearchState
import io.reactivex.schedulers.Schedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import ru.talvitra.myfridge.pro.pojo.Products
import ru.talvitra.myfridge.pro.pojo.RecipeProduct

class RecipeViewModel(
    interactor: ProductRepository,
    private val interactorProduct: SynonymRepository
) : ScopedViewModel() {

    private val interactor = interactor

    /**
     * Results arrive on the main thread, so each state is set, not posted: posted values that meet
     * before the main thread runs are merged, and the categories loaded with the cart were lost.
     */
    val state = MutableLiveData<SearchState>()

    //пытаемся получить список категорий
    fun loadCategories() {
        helper.add(
            interactorProduct.loadCategories().subscribe({ list ->
                state.setValue(SearchState.CategoryListState(list))
            })
        )
    }

    //пытаемся получить рецепт
    fun loadRecipeProducts() {
        helper.add(
            interactor.fetchRecipeProducts().subscribe({ list ->
                state.setValue(SearchState.RecipeProductListState(list))
            })
        )
    }

    /**
     * The id that insertRecipeProduct returns is dropped, so a caller that needs the new row must
     * load the list again.
     */
    fun addRecipeProduct(recipeProduct: RecipeProduct) {
        helper.add(
            interactor.insertRecipeProduct(recipeProduct).subscribe(LongResultIgnorer)
        )
    }

    fun removeRecipeProduct(recipeProduct: RecipeProduct) {
        // Subscribed on the io scheduler, and its completion is ignored, so nothing is set on
        // state.
        interactor.saveRecipeProduct(recipeProduct)
            .subscribeOn(Schedulers.io())
            .subscribe(CompletionIgnorer);
    }

    /**
     * The Boolean from updateBucketLink is discarded, so state shows no result from this call.
     */
    fun addProduct(product: Products) {
        helper.add(
            interactor.updateBucketLink(product).subscribe(BooleanResultIgnorer)
        )
    }

    //после обработки списка передаём полученные продукты в interactorProduct
    //и публикуем итоговый список
    fun removeRecipeProducts(recipe: Collection<RecipeProduct>) {
        // addToFridge yields a pair. Its second part goes to syncBlacklist with 3, and its first
        // part is published as DeletedRecipeProductListState only once that call emits. The map
        // then returns the first part, which RecipeProductsIgnorer discards.
        helper.add(
            interactor.addToFridge(recipe).map { gather ->
                interactorProduct
                    .syncBlacklist(
                        gather.second,
                        3
                    )
                    .subscribe({
                        state.setValue(
                            SearchState.DeletedRecipeProductListState(gather.first)
                        )
                    })
                return@map gather.first
            }.subscribe(RecipeProductsIgnorer)
        )
    }

    //выполняем поиск продуктов
    fun searchProducts(search: String) {
        helper.add(
            interactor.searchProducts(search).subscribe({ list ->
                state.setValue(
                    SearchState.SearchProductsState(list)
                )
            })
        )
    }

    /**
     * Calls removeFromBucket and publishes what it returns under the same
     * DeletedRecipeProductListState kind that removeRecipeProducts uses.
     */
    fun showRecipeProducts(recipe: Collection<RecipeProduct>) {
        helper.add(
            interactor.removeFromBucket(recipe).subscribe({ gather ->
                state.setValue(
                    SearchState.DeletedRecipeProductListState(gather)
                )
            })
        )
    }

    //пытаемся получить список продуктов по категории
    fun loadProductsByCategory(category: Int) {
        helper.add(
            interactorProduct.loadProducts(category).subscribe({ list ->
                state.setValue(SearchState.ProductListState(list))
            })
        )
    }

    /**
     * The ignorers fill the success argument of subscribe. The insert, save, bucket and fridge
     * results are consumed and thrown away.
     */
    object RecipeProductsIgnorer : Consumer<Collection<RecipeProduct>> {
        override fun accept(t: Collection<RecipeProduct>?) {}
    }

    object LongResultIgnorer : Consumer<Long> {
        override fun accept(t: Long?) {}
    }

    object BooleanResultIgnorer : Consumer<Boolean> {
        override fun accept(t: Boolean?) {}
    }

    object CompletionIgnorer : Action {
        override fun run() {}
    }
}

package app.fridge.recipe.viewmodel

import androidx.lifecycle.MutableLiveData
import app.base.viewmodel.ScopedViewModel
import app.di.storage.SynonymRepository
import app.fridge.repository.ProductRepository
import app.fridge.repository.SearchState
import e.b.w.b_2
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
     * postValue lets results arrive from any thread, but values posted before the main thread runs
     * are merged, so observers see only the latest state.
     */
    val state = MutableLiveData<SearchState>()

    //пытаемся получить список категорий
    fun loadCategories() {
        helper.c(
            interactorProduct.loadCategories().a({ list ->
                state.postValue(SearchState.CategoryListState(list))
            })
        )
    }

    //пытаемся получить рецепт
    fun loadRecipeProducts() {
        helper.c(
            interactor.fetchRecipeProducts().a({ list ->
                state.postValue(SearchState.RecipeProductListState(list))
            })
        )
    }

    fun addRecipeProduct(recipeProduct: RecipeProduct) {
        helper.c(
            interactor.insertRecipeProduct(recipeProduct).a(LongResultIgnorer)
        )
    }

    fun removeRecipeProduct(recipeProduct: RecipeProduct) {
        interactor.saveRecipeProduct(recipeProduct)
            .b(b_2.b())
            .a(CompletionIgnorer);
    }

    fun addProduct(product: Products) {
        helper.c(
            interactor.updateBucketLink(product).a(BooleanResultIgnorer)
        )
    }

    //после обработки списка передаём полученные продукты в interactorProduct
    //и публикуем итоговый список
    fun removeRecipeProducts(recipe: Collection<RecipeProduct>) {
        helper.c(
            interactor.addToFridge(recipe).b { gather ->
                interactorProduct
                    .syncBlacklist(
                        gather.d() as List<RecipeProduct>,
                        3
                    )
                    .a({
                        // The deleted list is published from inside the syncBlacklist callback,
                        // not from the outer chain, whose own result is dropped.
                        state.postValue(
                            SearchState.DeletedRecipeProductListState(gather.c())
                        )
                    })
                // This value reaches only RecipeProductsIgnorer, which discards it.
                return@b gather.c()
            }.a(RecipeProductsIgnorer)
        )
    }

    //выполняем поиск продуктов
    fun searchProducts(search: String) {
        helper.c(
            interactor.searchProducts(search).a({ list ->
                state.postValue(
                    SearchState.SearchProductsState(list)
                )
            })
        )
    }

    fun showRecipeProducts(recipe: Collection<RecipeProduct>) {
        helper.c(
            interactor.removeFromBucket(recipe).a({ gather ->
                state.postValue(
                    SearchState.DeletedRecipeProductListState(gather)
                )
            })
        )
    }

    //пытаемся получить список продуктов по категории
    fun loadProductsByCategory(category: Int) {
        helper.c(
            interactorProduct.loadProducts(category).a({ list ->
                state.postValue(SearchState.ProductListState(list))
            })
        )
    }

    /**
     * These are stateless singletons shared by every call. Each one discards its result, so
     * callers never learn whether an insert, update or save succeeded. Parameters are nullable
     * because the RxJava interfaces are declared in Java.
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

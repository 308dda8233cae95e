/*
 * Turns the fridge screen's actions into calls on RefrigeratorInteractor and SynonymRepository and
 * publishes their results as FridgeEvent values on state. Each call subscribes at once and
 * registers its subscription with helper. The fragment observes state and reacts to each event
 * type. prepareRecipeByProducts answers at once without any such call.
 */
package app.refrigerator.search

import androidx.lifecycle.MutableLiveData
import app.di.storage.SynonymRepository
import app.di.preferences.storage.FridgeEvent
import app.di.preferences.storage.RefrigeratorInteractor
import app.base.viewmodel.ScopedViewModel
import io.reactivex.functions.Consumer
import ru.talvitra.myfridge.pro.pojo.Category
import ru.talvitra.myfridge.pro.pojo.Products

class RefrigeratorViewModel constructor(private val interactor: RefrigeratorInteractor, private val interactorProduct: SynonymRepository) : ScopedViewModel() {
    val state = MutableLiveData<FridgeEvent>()

    fun updateProducts(products: List<Products>) {
        helper.add(interactor.removeProducts(products).subscribe(Consumer<List<Products>> {
            // Results arrive on the main thread (applySchedulers), so each event is set, not posted:
            // posted values that meet before dispatch keep only the latest, and the categories that
            // load with the fridge list were lost. The reply holds the products taken out.
            state.value = FridgeEvent.ListDelete(it.toMutableList())
        }))
    }

    /**
     * Only rows not marked ignored go to the recipe search, by name, so [Milk, Eggs (ignored)]
     * gives OpenRecipe([Milk]). A product with a null name throws at the !!.
     */
    fun prepareRecipeByProducts(data: MutableList<Products>) {
        var productIds = ArrayList<String>()

        for (product in data) {
            if (!product.isIgnoredHolodilnik) {
                productIds.add(product.name!!)
            }
        }
        state.value = FridgeEvent.OpenRecipe(productIds)
    }

    fun loadRefrigeratorProducts() {
        helper.add(interactor.loadProducts().subscribe(Consumer<List<Products>> {
            state.value = FridgeEvent.ListRefrigerator(it)
        }))
    }

    fun loadCategories() {
        helper.add(interactorProduct.loadCategories().subscribe(Consumer<List<Category>> { state.value = FridgeEvent.Categories(it) }))
    }

    fun updateProduct(it: Products) {
        // The Boolean result is discarded, since the fragment has already changed its own list.
        helper.add(interactor.updateProduct(it).subscribe(IgnoreBooleanConsumer))
    }

    fun searchProducts(search: String) {
        helper.add(interactor.searchProducts(search).subscribe(Consumer<List<Products>> {
            state.value = FridgeEvent.SearchProduct(it)
        }))
    }

    fun loadProductsByCategory(id: Int) {
        helper.add(interactorProduct.loadProducts(id).subscribe(Consumer<List<Products>> { state.value = FridgeEvent.ProductsByCategory(it) }))
    }
}

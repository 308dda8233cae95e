/*
 * Backs the screen where a recipe's ingredients are picked for the shopping list: loadRecipe posts
 * them as ShowProducts, addProduct and removeProduct keep the picked subset in memory, and accept
 * saves it through BucketModel and then posts Close.
 */
package app.bucket.adapter

import androidx.lifecycle.MutableLiveData
import app.base.viewmodel.ScopedViewModel
import app.bucket.model.BucketEvent
import app.bucket.model.BucketModel
import ru.talvitra.myfridge.pro.pojo.RecipeProduct

class BucketViewModel(val model: BucketModel) : ScopedViewModel() {

    val events = MutableLiveData<BucketEvent>()

    /**
     * Duplicates are kept, and each removeProduct call drops one equal entry.
     */
    private val selected = mutableListOf<RecipeProduct>()

    fun loadRecipe(id: Int) {
        helper.add(model.loadProducts(id).subscribe { events.value = BucketEvent.ShowProducts(it) })
    }

    fun addProduct(product: RecipeProduct) {
        selected.add(product)
    }

    fun removeProduct(product: RecipeProduct) {
        selected.remove(product)
    }

    /**
     * The checked products go to the shopping list, then the screen closes.
     */
    fun accept() {
        // toList hands over a copy, so taps made while the save runs on the io thread don't change
        // the list being written.
        helper.add(model.addToBucket(selected.toList()).subscribe { events.value = BucketEvent.Close })
    }
}

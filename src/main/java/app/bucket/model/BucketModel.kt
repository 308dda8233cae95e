/*
 * Reads a recipe's ingredients and copies picked ones into the shopping list. Each call is a
 * single-value Observable that does its database work on the io scheduler and delivers on the main
 * thread. loadProducts and addToBucket share no state; the database rows are all they touch.
 */
package app.bucket.model

import app.bootstrap.Warmup
import app.common.AppUtils
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.Select
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.talvitra.myfridge.pro.pojo.Products
import ru.talvitra.myfridge.pro.pojo.Products_Table
import ru.talvitra.myfridge.pro.pojo.Recipe
import ru.talvitra.myfridge.pro.pojo.RecipeProduct
import ru.talvitra.myfridge.pro.pojo.RecipeProduct_Table
import ru.talvitra.myfridge.pro.pojo.Recipe_Table

class BucketModel {

    /**
     * The recipe's ingredients in the order basic, main, other; none for an unknown id.
     */
    fun loadProducts(recipeId: Int): Observable<List<RecipeProduct>> =
        Observable.fromCallable {
            // querySingle gives null when no recipe has this id, and each later step is null-safe
            // for that.
            val recipe = Select().from(Recipe::class.java).where(Recipe_Table.id.eq(recipeId)).querySingle()
            recipe?.apply { setMain(); setOther(); setBasic() }
            // Example: basic [salt], main [beef, onion], other [] gives [salt, beef, onion].
            recipe?.basic.orEmpty() + recipe?.main.orEmpty() + recipe?.other.orEmpty()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * Each product not yet on the shopping list becomes a shop row there, and the product of that
     * name gets its bucket link, as the shopping tab does.
     */
    fun addToBucket(products: List<RecipeProduct>): Observable<List<RecipeProduct>> =
        Observable.fromCallable {
            FlowManager.a(Warmup::class.java).b { wrapper ->
                for (product in products) {
                    // A RecipeProduct row of exactly the same name, shop row or not, makes this
                    // product be skipped.
                    if (Select().from(RecipeProduct::class.java).where(RecipeProduct_Table.name.eq(product.name)).querySingle() != null) continue
                    RecipeProduct().apply {
                        // The new row takes a fresh id, so the recipe's own row is left as it is.
                        id = AppUtils.nextRecipeProductId()
                        name = product.name
                        w = product.w
                        isShop = true
                    }.insert(wrapper)
                    // A name with no Products row still gets its shop row, just no link flag.
                    Select().from(Products::class.java).where(Products_Table.name.eq(product.name)).querySingle()?.apply {
                        isBucketlink = true
                        update(wrapper)
                    }
                }
            }
            // Emits the input list as given, skipped products included.
            products
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

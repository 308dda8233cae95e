package app.inject.feature.gamma

import com.raizlabs.android.dbflow.sql.language.Select
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.talvitra.myfridge.pro.pojo.Products
import ru.talvitra.myfridge.pro.pojo.Products_Table
import ru.talvitra.myfridge.pro.pojo.Recipe
import ru.talvitra.myfridge.pro.pojo.Recipe_Table

/**
 * The create-recipe screens' store: own recipes are written here, ingredients searched by name.
 */
class PageCacheStore {

    /**
     * Inserts the recipe under the next free id (the recipe table does not generate one).
     */
    fun saveRecipe(recipe: Recipe): Observable<Recipe> =
        Observable.fromCallable {
            val last = Select().from(Recipe::class.java).orderBy(Recipe_Table.id, false).querySingle()
            recipe._id = (last?._id ?: 0) + 1
            recipe.insert()
            recipe
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * Products whose name starts with the query, by name.
     */
    fun searchProducts(search: String): Observable<List<Products>> =
        Observable.fromCallable {
            Select().from(Products::class.java).where(Products_Table.name.like("$search%")).orderBy(Products_Table.name, true).queryList()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

/*
 * Gives the recipe editor its data as single-value Observables: a bundled picture, a recipe
 * category's name, a product prefix search and a recipe save. Each runs its work on the io
 * scheduler and delivers on the main thread, and none keeps state between calls.
 */
package app.di.recipeservice

import android.content.res.AssetManager
import android.graphics.BitmapFactory
import app.bootstrap.Warmup
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.Select
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.talvitra.myfridge.pro.pojo.Products
import ru.talvitra.myfridge.pro.pojo.Products_Table
import ru.talvitra.myfridge.pro.pojo.Recipe
import ru.talvitra.myfridge.pro.pojo.RecipeCategory
import ru.talvitra.myfridge.pro.pojo.RecipeCategory_Table

class RecipeService {

    /**
     * A bundled picture, assets/img/<name>.jpg.
     */
    fun loadPicture(assets: AssetManager, name: String) =
        Observable.fromCallable { assets.open("img/$name.jpg").use { BitmapFactory.decodeStream(it) } }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * The recipe category's name; an unknown id gives an empty name.
     */
    fun loadCategoryName(categoryId: Int) =
        Observable.fromCallable {
            Select().from(RecipeCategory::class.java).where(RecipeCategory_Table.id.eq(categoryId)).querySingle()?.name.orEmpty()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * Products whose name starts with the query, by name.
     */
    fun searchProducts(query: String): Observable<List<Products>> =
        Observable.fromCallable {
            // LIKE with a trailing %: the query "mi" matches names starting with mi, and a % or _
            // typed into the query acts as a wildcard.
            Select().from(Products::class.java).where(Products_Table.name.like("$query%")).orderBy(Products_Table.name, true).queryList()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    fun saveRecipe(recipe: Recipe): Observable<Recipe> =
        Observable.fromCallable {
            // save writes the recipe with the wrapper the block receives; the same recipe object
            // is then emitted.
            FlowManager.a(Warmup::class.java).b { recipe.save(it) }
            recipe
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

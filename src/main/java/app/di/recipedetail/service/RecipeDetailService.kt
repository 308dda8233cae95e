package app.di.recipedetail.service

import app.bootstrap.Warmup
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.Select
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.talvitra.myfridge.pro.pojo.Recipe
import ru.talvitra.myfridge.pro.pojo.Recipe_Table

class RecipeDetailService {

    /**
     * The recipe with its main, other and basic lists read back from their JSON columns. An unknown
     * id ends in an error, as querySingle gives null.
     */
    fun loadRecipe(id: Int): Observable<Recipe> =
        Observable.fromCallable {
            Select().from(Recipe::class.java).where(Recipe_Table.id.eq(id)).querySingle()!!.apply {
                setMain()
                setOther()
                setBasic()
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    fun updateRecipe(recipe: Recipe): Observable<Recipe> =
        Observable.fromCallable {
            FlowManager.a(Warmup::class.java).b { recipe.update(it) }
            recipe
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

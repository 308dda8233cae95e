/*
 * Builds deferred Rx streams over the local DBFlow database: child categories of a given parent
 * id, and recipes whose name or main_str contains a search text. Each query runs only when the
 * stream is subscribed. Search results then go through RecipeListFilter and RecipeProductMatcher
 * before being emitted.
 */
package recipes.interactor

import app.common.applySchedulers
import b.d.a.a.g.e.o
import com.raizlabs.android.dbflow.sql.language.Select
import io.reactivex.Observable
import java.util.concurrent.Callable
import ru.talvitra.myfridge.pro.pojo.Recipe
import ru.talvitra.myfridge.pro.pojo.RecipeCategory
import ru.talvitra.myfridge.pro.pojo.RecipeCategory_Table
import ru.talvitra.myfridge.pro.pojo.Recipe_Table

class RecipeInteractor {

    fun loadCategories(parentId: Int): Observable<List<RecipeCategory>> {
        // defer makes the query run again on each subscription, not when this method is called.
        return Observable.defer(Callable {
            val categorys: List<RecipeCategory> = Select().from(RecipeCategory::class.java)
                .where(RecipeCategory_Table.parent.`is`(parentId))
                .queryList() as List<RecipeCategory>
            Observable.just(categorys)
        }).applySchedulers()
    }

    fun searchRecipes(search: String): Observable<List<Recipe>> {
        return Observable.defer(Callable {
            val query = Select().from(Recipe::class.java)
                .where(Recipe_Table.name.like("%$search%"))
                .or(Recipe_Table.main_str.like("%$search%"))
                .orderBy(o.a(Recipe_Table.name))
            Observable.just(query.queryList())
                .filterRecipes()
        }).applySchedulers()
    }

    private fun Observable<List<Recipe>>.filterRecipes(): Observable<List<Recipe>> {
        // The list is first tested by the predicate, then replaced by the matcher's annotated
        // list.
        return filter(RecipeListFilter).flatMap(RecipeProductMatcher)
    }
}

/*
 * Queries the recipe categories whose parent column equals a given id and returns them as an
 * Observable list, with scheduling supplied by applySchedulers.
 */
package app.di.recipecategory.service

import app.common.applySchedulers
import com.raizlabs.android.dbflow.sql.language.Select
import io.reactivex.Observable
import java.util.concurrent.Callable
import ru.talvitra.myfridge.pro.pojo.RecipeCategory
import ru.talvitra.myfridge.pro.pojo.RecipeCategory_Table

class CategoryInteractor {
	
	fun loadChildCategories(parent: Int): Observable<MutableList<RecipeCategory>> {
		// Deferring the query makes it run on each subscription, not when this method is called.
		val g: Observable<MutableList<RecipeCategory>> = Observable.defer(Callable<Observable<MutableList<RecipeCategory>>> { Observable.just(Select().from(RecipeCategory::class.java).where(RecipeCategory_Table.parent.`is`(Integer.valueOf(parent))).queryList()) })
		return g.applySchedulers()
	}
}

package app.di.recipecategory.service

import app.common.applySchedulers
import b.d.a.a.g.e.r
import e.b.g_2
import java.util.concurrent.Callable
import ru.talvitra.myfridge.pro.pojo.RecipeCategory
import ru.talvitra.myfridge.pro.pojo.RecipeCategory_Table

class CategoryInteractor {
	
	fun loadChildCategories(parent: Int): g_2<MutableList<RecipeCategory>> {
		// The query selects RecipeCategory rows by their parent column, matched against the given
		// id.
		val g: g_2<MutableList<RecipeCategory>> = g_2.a(Callable<g_2<MutableList<RecipeCategory>>> { g_2.a(r().a(RecipeCategory::class.java).a(RecipeCategory_Table.parent.b(Integer.valueOf(parent))).k()) })
		return g.applySchedulers()
	}
}

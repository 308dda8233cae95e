package app.di.recipelist.tablet

import androidx.lifecycle.MutableLiveData
import app.base.viewmodel.ScopedViewModel
import app.di.recipelist.service.RecipeRepository
import app.di.recipelist.service.RecipeState
import e.b.m.b.a_2
import e.b.q.d_2
import g.f_2
import java.util.TreeMap
import javax.inject.Inject
import ru.talvitra.myfridge.pro.pojo.Category
import ru.talvitra.myfridge.pro.pojo.Products
import ru.talvitra.myfridge.pro.pojo.Recipe
import ru.talvitra.myfridge.pro.pojo.RecipeCategory
import ru.talvitra.myfridge.pro.pojo.RecipeFilter

class RecipeListViewModel : ScopedViewModel() {
	
	@Inject
	lateinit var state: MutableLiveData<RecipeState>
	
	@Inject
	lateinit var repository: RecipeRepository
	
	/**
	 * This is the repository's own list, and each load below appends to it, so results from
	 * successive loads build up.
	 */
	val recipes: MutableList<Recipe>
		get() = repository!!.recipes
	
	fun loadRecipes(categoryId: Int) {
			helper.c(
					repository!!.loadRecipesByCategory(categoryId)
							.a(
									d_2<List<Recipe>> { recipeList ->
										repository!!.recipes.addAll(recipeList)
										// setValue has to be called on the main thread, while the
										// search methods below use postValue, which can be called
										// from any thread.
										state.setValue(RecipeState.RecipeList(recipeList))
									})
			)
	}
	
	fun loadAllRecipes() {
		helper.c(repository!!.loadOwnRecipes()
							 .a(a_2.a())
							 .a(d_2<List<Recipe>> { recipeList ->
							 	repository!!.recipes.addAll(recipeList)
							 	state.setValue(RecipeState.RecipeList(recipeList))
							 }))
	}
	
	fun loadCategories(categoryId: Int) {
			helper.c(repository!!.loadCategoryTree(categoryId)
							 .a(d_2<f_2<TreeMap<Int, MutableList<RecipeCategory>>, MutableList<RecipeCategory>>> { f -> state.setValue(RecipeState.CategoryList(f)) }))
	}
	
	fun loadProducts() {
			helper.c(
					repository!!.loadProductsByCategory()
							.a(
									d_2<f_2<TreeMap<Int, MutableList<Products>>, MutableList<Category>>> { f -> state.postValue(RecipeState.ProductNodeState(f)) })
			)
	}
	
	fun searchByIngredients(ingredients: ArrayList<String>) {
			helper.c(
					repository!!.loadRecipesByProducts(ingredients)
							.a(
									d_2<List<Recipe>> { recipeList ->
										repository!!.recipes.addAll(recipeList)
										// postValue hands the value to the main thread, and if
										// several posts arrive before it runs, only the last one
										// is delivered.
										state.postValue(RecipeState.RecipeList(recipeList))
									})
			)
	}
	
	fun searchByName(name: String) {
			helper.c(
					repository!!.searchRecipes(name)
							.a(
									d_2<List<Recipe>> { recipeList ->
										repository!!.recipes.addAll(recipeList)
										state.postValue(RecipeState.RecipeList(recipeList))
									})
			)
	}
	
	/**
	 * Unlike the other loads, filtered results are only published and are never added to the
	 * repository's recipes.
	 */
	fun filterRecipes(filterMap: TreeMap<Int, MutableList<RecipeFilter>>) {
			helper.c(
					repository!!.filterRecipes(filterMap)
							.a(
									d_2<ArrayList<Recipe>> { recipeList ->
										state.postValue(RecipeState.RecipeFilterList(recipeList))
									})
			)
	}
	
}

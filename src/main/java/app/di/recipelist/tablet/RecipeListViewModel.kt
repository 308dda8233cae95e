/*
 * Drives the tablet recipe list: each method asks RecipeRepository for recipes, categories or
 * products and pushes the outcome into the injected state LiveData as a RecipeState variant.
 * Loaded recipes are also appended to the repository's recipes list, which the recipes property
 * exposes; filter results are not. Both fields are injected after construction, so they must be
 * set before any load method runs.
 */
package app.di.recipelist.tablet

import androidx.lifecycle.MutableLiveData
import app.base.viewmodel.ScopedViewModel
import app.di.recipelist.service.RecipeRepository
import app.di.recipelist.service.RecipeState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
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
	 * Reads the repository's list on every access, so it reflects each append made by the load
	 * methods.
	 */
	val recipes: MutableList<Recipe>
		get() = repository!!.recipes
	
	fun loadRecipes(categoryId: Int) {
			// Results are appended with addAll and never cleared here, so repeated loads
			// accumulate in repository.recipes.
			helper.add(
					repository!!.loadRecipesByCategory(categoryId)
							.subscribe(
									Consumer<List<Recipe>> { recipeList ->
										repository!!.recipes.addAll(recipeList)
										// setValue has to be called on the main thread, while the
										// filter method below uses postValue, which can be called
										// from any thread.
										state.setValue(RecipeState.RecipeList(recipeList))
									})
			)
	}
	
	fun loadAllRecipes() {
		// observeOn moves delivery to the main thread, as setValue below requires.
		helper.add(repository!!.loadOwnRecipes()
							 .observeOn(AndroidSchedulers.mainThread())
							 .subscribe(Consumer<List<Recipe>> { recipeList ->
							 	repository!!.recipes.addAll(recipeList)
							 	state.setValue(RecipeState.RecipeList(recipeList))
							 }))
	}
	
	fun loadCategories(categoryId: Int) {
			helper.add(repository!!.loadCategoryTree(categoryId)
							 .subscribe(Consumer<Pair<TreeMap<Int, List<RecipeCategory>>, List<RecipeCategory>>> { f -> state.setValue(RecipeState.CategoryList(f)) }))
	}
	
	fun loadProducts() {
			// Uses postValue, so the product tree may arrive on any thread.
			helper.add(
					repository!!.loadProductsByCategory()
							.subscribe(
									Consumer<Pair<TreeMap<Int, List<Products>>, List<Category>>> { f -> state.postValue(RecipeState.ProductNodeState(f)) })
			)
	}
	
	fun searchByIngredients(ingredients: ArrayList<String>) {
			helper.add(
					repository!!.loadRecipesByProducts(ingredients)
							.subscribe(
									Consumer<List<Recipe>> { recipeList ->
										repository!!.recipes.addAll(recipeList)
										state.setValue(RecipeState.RecipeList(recipeList))
									})
			)
	}
	
	fun searchByName(name: String) {
			helper.add(
					repository!!.searchRecipes(name)
							.subscribe(
									Consumer<List<Recipe>> { recipeList ->
										repository!!.recipes.addAll(recipeList)
										state.setValue(RecipeState.RecipeList(recipeList))
									})
			)
	}
	
	fun filterRecipes(filterMap: TreeMap<Int, MutableList<RecipeFilter>>) {
			// The TreeMap copy gives the repository its own map; the filter lists inside it are
			// still shared with the caller.
			helper.add(
					repository!!.filterRecipes(TreeMap(filterMap))
							.subscribe(
									Consumer<ArrayList<Recipe>> { recipeList ->
										state.postValue(RecipeState.RecipeFilterList(recipeList))
									})
			)
	}
	
}

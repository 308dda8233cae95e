/*
 * Loads recipes, categories and product trees from RecipeRepository and publishes each result to
 * the UI through the single recipeState LiveData as a RecipeState variant. Recipe loads are also
 * appended to the repository's recipes list, which the recipes property exposes directly. That
 * list therefore grows across calls, while each posted RecipeList holds only the newest batch.
 * Every subscription is handed to helper from ScopedViewModel.
 */
package app.di.recipelist.phone

import androidx.lifecycle.MutableLiveData
import app.base.viewmodel.ScopedViewModel
import app.di.recipelist.service.RecipeRepository
import app.di.recipelist.service.RecipeState
import io.reactivex.android.schedulers.AndroidSchedulers
import ru.talvitra.myfridge.pro.pojo.Recipe
import ru.talvitra.myfridge.pro.pojo.RecipeFilter
import java.util.ArrayList
import java.util.TreeMap

class RecipeListViewModel(private val interactor: RecipeRepository) : ScopedViewModel() {

    val recipeState = MutableLiveData<RecipeState>()

    /**
     * A getter rather than a stored field, so it always reflects the repository's current list.
     */
    val recipes: MutableList<Recipe>
        get() = interactor.recipes

    fun loadRecipesPage(page: Int) {
        helper.add(interactor.loadRecipesByCategory(page)
                .subscribe { recipe ->
                    interactor.recipes
                            .addAll(recipe)
                    recipeState.setValue(RecipeState.RecipeList(recipe))
                })
    }

    fun loadAllRecipes() {
        // LiveData.setValue must run on the main thread, so this chain switches to it before the
        // subscriber appends to the list and posts the state.
        helper.add(interactor.loadOwnRecipes()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { recipe ->
                    interactor.recipes.addAll(recipe)
                    recipeState.setValue(RecipeState.RecipeList(recipe))
                })
    }

    fun searchRecipes(data: ArrayList<String>) {
        helper.add(interactor.loadRecipesByProducts(data)
                .subscribe { recipe ->
                    interactor.recipes
                            .addAll(recipe)
                    recipeState.setValue(RecipeState.RecipeList(recipe))
                })
    }

    /**
     * Category results are posted without touching the recipes list.
     */
    fun loadCategories(categoryId: Int) {
        helper.add(interactor.loadCategoryTree(categoryId)
                .subscribe { f -> recipeState.setValue(RecipeState.CategoryList(f)) })
    }

    fun loadProductTree() {
        helper.add(interactor.loadProductsByCategory()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { f -> recipeState.setValue(RecipeState.ProductNodeState(f)) })
    }

    fun filterRecipes(filter: TreeMap<Int, List<RecipeFilter>>) {
        helper.add(interactor.filterRecipes(filter)
                .subscribe { recipeFilter -> recipeState.setValue(RecipeState.RecipeFilterList(recipeFilter)) })
    }
}

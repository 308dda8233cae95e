package app.di.recipelist.phone

import androidx.lifecycle.MutableLiveData
import app.base.viewmodel.ScopedViewModel
import app.di.recipelist.service.RecipeRepository
import app.di.recipelist.service.RecipeState
import ru.talvitra.myfridge.pro.pojo.Recipe
import ru.talvitra.myfridge.pro.pojo.RecipeFilter
import java.util.ArrayList
import java.util.TreeMap

class RecipeListViewModel(private val interactor: RecipeRepository) : ScopedViewModel() {

    val recipeState = MutableLiveData<RecipeState>()

    /**
     * This reads the repository's list on every access, and the loads below append to that same
     * list.
     */
    val recipes: MutableList<Recipe>
        get() = interactor.getRecipes()

    fun loadRecipesPage(page: Int) {
        // addAll does not skip duplicates, so loading the same page twice adds its recipes twice.
        helper.c(interactor.loadRecipesByCategory(page)
                .a { recipe ->
                    interactor.getRecipes()
                            .addAll(recipe)
                    // The state carries only this page, while recipes accumulates all loaded
                    // pages.
                    recipeState.setValue(RecipeState.ListRecipe(recipe))
                })
    }

    fun loadAllRecipes() {
        helper.c(interactor.loadOwnRecipes()
                .a(e.b.m.b.a_2.a())
                .a { recipe ->
                    interactor.getRecipes().addAll(recipe)
                    recipeState.setValue(RecipeState.ListRecipe(recipe))
                })
    }

    fun searchRecipes(data: ArrayList<String>) {
        helper.c(interactor.loadRecipesByProducts(data)
                .a { recipe ->
                    interactor.getRecipes()
                            .addAll(recipe)
                    recipeState.setValue(RecipeState.ListRecipe(recipe))
                })
    }

    /**
     * Category results go only to recipeState and never to the shared recipes list.
     */
    fun loadCategories(categoryId: Int) {
        helper.c(interactor.loadCategoryTree(categoryId)
                .a { f -> recipeState.setValue(RecipeState.ListRecipeCategory(f)) })
    }

    fun loadProductTree() {
        helper.c(interactor.loadProductsByCategory()
                .a(e.b.m.b.a_2.a())
                .a { f -> recipeState.setValue(RecipeState.ProductNode(f)) })
    }

    /**
     * Filtered results are posted separately and leave the shared recipes list untouched.
     */
    fun filterRecipes(filter: TreeMap<Int, List<RecipeFilter>>) {
        helper.c(interactor.filterRecipes(filter)
                .a { recipeFilter -> recipeState.setValue(RecipeState.ListRecipeFilter(recipeFilter)) })
    }
}

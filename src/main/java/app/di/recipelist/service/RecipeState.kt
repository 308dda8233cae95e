/*
 * Defines the closed set of results RecipeListViewModel posts, so observers can handle each
 * variant with an exhaustive when; map and list results travel together as one Pair.
 */
package app.di.recipelist.service

import ru.talvitra.myfridge.pro.pojo.Category
import ru.talvitra.myfridge.pro.pojo.Products
import ru.talvitra.myfridge.pro.pojo.Recipe
import ru.talvitra.myfridge.pro.pojo.RecipeCategory
import java.util.TreeMap

sealed class RecipeState {
    data class RecipeList(val recipe: List<Recipe>) : RecipeState()

    data class CategoryList(val category: Pair<TreeMap<Int, List<RecipeCategory>>, List<RecipeCategory>>) : RecipeState()

    data class RecipeFilterList(val recipeFilter: List<Recipe>) : RecipeState()

    data class ProductNodeState(val node: Pair<TreeMap<Int, List<Products>>, List<Category>>) : RecipeState()
}

/*
 * A predicate for recipe search result lists that accepts every list, so none is dropped.
 */
package recipes.interactor

import io.reactivex.functions.Predicate
import ru.talvitra.myfridge.pro.pojo.Recipe

object RecipeListFilter : Predicate<List<Recipe>> {
    override fun test(recipes: List<Recipe>): Boolean {
        return true
    }
}

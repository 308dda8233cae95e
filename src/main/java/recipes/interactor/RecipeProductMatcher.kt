/*
 * For each recipe, splits the ingredient text and checks each ingredient against fridge products
 * that have holodilnik_sinonim set and holodilnik_ignored cleared. The totals and the marked-up
 * text are written onto the same Recipe objects, and the whole list is emitted as one item. The
 * ingredients come from short_description plus recipe.other.
 */
package recipes.interactor

import com.raizlabs.android.dbflow.sql.language.Select
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.util.ArrayList
import ru.talvitra.myfridge.pro.pojo.Products
import ru.talvitra.myfridge.pro.pojo.Products_Table
import ru.talvitra.myfridge.pro.pojo.Recipe

object RecipeProductMatcher : Function<List<Recipe>, Observable<List<Recipe>>> {

    // Counts the recipe's ingredients, how many of them are in the fridge, and highlights those in the description
    override fun apply(it: List<Recipe>): Observable<List<Recipe>> {
        val newRecipes: MutableList<Recipe> = ArrayList()
        for (recipe in it) {
            // This query sits inside the loop, so it is run once for every recipe.
            val productsListForMatch: List<Products> = Select().from(Products::class.java)
                .where(Products_Table.holodilnik_sinonim.`is`(true))
                .and(Products_Table.holodilnik_ignored.`is`(false))
                .queryList() as List<Products>
            var count = 0
            var count_regregerator = 0
            // Called before recipe.other is read below.
            recipe.setOther()
            var res = ""
            val shortDescription = recipe.short_description
            if (shortDescription != null) {
                res = shortDescription.replace("\"", "")
                // Quotes are removed, then the text is split on commas; matching uses exact
                // equality, so spacing and case must match the product name.
                val products = shortDescription.replace("\"", "").split(",").toTypedArray()
                if (products.isNotEmpty()) {
                    count += products.size
                    for (product in products) {
                        for (products_ in productsListForMatch) {
                            if (product == products_.name) {
                                count_regregerator += 1
                                // Every occurrence of the name in res is wrapped; for example,
                                // "egg,milk" with milk in the fridge gives "egg,<font
                                // color='#7AA62E'>milk</font>", count 2 and count_regregerator 1.
                                res = res.replace(
                                    products_.name!!,
                                    "<font color='#7AA62E'>" + products_.name + "</font>"
                                )
                            }
                        }
                    }
                }
                // other is only counted when short_description is non-null, because this check
                // sits inside that branch.
                if (recipe.other != null) {
                    count += recipe.other!!.size
                    for (product in recipe.other!!) {
                        for (products in productsListForMatch) {
                            if (product.name.equals(products.name)) {
                                count_regregerator += 1
                            }
                        }
                    }
                }
            }
            // A recipe with null short_description gets count 0 and an empty res.
            recipe.count = count
            recipe.count_regregerator = count_regregerator
            recipe.res = res
            newRecipes.add(recipe)
        }
        return Observable.just(newRecipes)
    }
}

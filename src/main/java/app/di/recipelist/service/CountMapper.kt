/*
 * For each recipe, splits its quoted, comma-separated short_description into names and counts how
 * many of them, and of its other products, match fridge synonym products. Matches are highlighted
 * in an HTML font tag. The results are written as count, count_regregerator and res onto the same
 * Recipe objects. The changed recipes are emitted as one list in a single Observable, which
 * RecipeRepository flatMaps in.
 */
package app.di.recipelist.service

import com.raizlabs.android.dbflow.sql.language.Select
import io.reactivex.Observable
import io.reactivex.functions.Function
import ru.talvitra.myfridge.pro.pojo.Products
import ru.talvitra.myfridge.pro.pojo.Products_Table
import ru.talvitra.myfridge.pro.pojo.Recipe

object CountMapper : Function<List<Recipe>, Observable<List<Recipe>>> {
    override fun apply(items: List<Recipe>): Observable<List<Recipe>> {
        val result: MutableList<Recipe> = ArrayList()
        for (item in items) {
            val products = Select()
                    .from(Products::class.java)
                    .where(Products_Table.holodilnik_sinonim.`is`(true))
                    .and(Products_Table.holodilnik_ignored.`is`(false))
                    .queryList()
            var count_regregerator = 0

            var short_description = ""
            var count = 0
            item.setOther()
            if (item.short_description != null) {
                short_description = item.short_description!!.replace("\"", "")
                // Quotes are removed and the text is split on commas without trimming, so an entry
                // matches only if it equals a product name exactly; "egg","milk" becomes [egg,
                // milk].
                val mainProducts: List<String> = item.short_description!!.replace("\"", "").split(",")
                if (!mainProducts.isEmpty()) {
                    for (i in mainProducts.indices) {
                        for (product in products) {
                            if (mainProducts[i] == product.name) {
                                count_regregerator++
                                short_description = short_description.replace(product.name!!, "<font color='#7AA62E'>" + product.name + "</font>")
                            }
                        }
                        // count grows once per entry whether it matched or not. With [egg, milk],
                        // only egg in the fridge and one unmatched other product, count ends at 3
                        // and count_regregerator at 1.
                        count++
                    }
                }
                if (item.other != null) {
                    count += item.other!!.size
                    for (productX in item.other!!) {
                        val sinonimList: MutableList<Products> = ArrayList()
                        for (product in products) {
                            if (productX.name.equals(product.name)) sinonimList.add(product)
                        }
                        for (i in sinonimList.indices) {
                            count_regregerator++
                        }
                    }
                }
            }
            item.count = count
            item.count_regregerator = count_regregerator
            item.res = short_description
            result.add(item)
        }
        return Observable.just<List<Recipe>>(result)
    }
}

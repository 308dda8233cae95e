/*
 * Pairs a category list with a TreeMap keyed by each category's position in that list. Each value
 * holds the products whose cat column equals that category's id, and one product query runs per
 * category.
 */
package app.di.recipelist.service

import com.raizlabs.android.dbflow.sql.language.Select
import io.reactivex.functions.Function
import kotlin.Pair
import ru.talvitra.myfridge.pro.pojo.Category
import ru.talvitra.myfridge.pro.pojo.Products
import ru.talvitra.myfridge.pro.pojo.Products_Table
import java.util.TreeMap

object CategoryProductsMapper : Function<List<Category>, Pair<TreeMap<Int, List<Products>>, List<Category>>> {
    override fun apply(categories: List<Category>): Pair<TreeMap<Int, List<Products>>, List<Category>> {
        val resultMap = TreeMap<Int, List<Products>>()
        for (i in categories.indices) {
            val categoryProducts = Select()
                    .from(Products::class.java)
                    .where(Products_Table.cat.eq(categories[i].id))
                    .queryList()
            // Keys are positions, not ids: categories [A id 7, B id 3] give {0: products of 7, 1:
            // products of 3}.
            resultMap[i] = categoryProducts
        }
        return Pair(resultMap, categories)
    }
}

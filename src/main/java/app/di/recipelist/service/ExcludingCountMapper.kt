/*
 * Works like CountMapper but also loads blacklist synonym products. It drops any recipe whose
 * short_description names one of them, so the emitted list holds only recipes with no blacklisted
 * main entry. Kept recipes get count, count_regregerator and res exactly as CountMapper computes
 * them, and the input order is preserved.
 */
package app.di.recipelist.service

import com.raizlabs.android.dbflow.sql.language.Select
import io.reactivex.Observable
import io.reactivex.functions.Function
import ru.talvitra.myfridge.pro.pojo.Products
import ru.talvitra.myfridge.pro.pojo.Products_Table
import ru.talvitra.myfridge.pro.pojo.Recipe

object ExcludingCountMapper : Function<List<Recipe>, Observable<List<Recipe>>> {
    override fun apply(items: List<Recipe>): Observable<List<Recipe>> {
        val result: MutableList<Recipe> = ArrayList()
        for (item in items) {
            val products = Select()
                    .from(Products::class.java)
                    .where(Products_Table.holodilnik_sinonim.`is`(true))
                    .and(Products_Table.holodilnik_ignored.`is`(false))
                    .queryList()
            val ignored_products = Select()
                    .from(Products::class.java)
                    .where(Products_Table.blacklist_sinonim.`is`(true))
                    .and(Products_Table.blacklist_ignored.`is`(false))
                    .queryList()
            var count_regregerator = 0

            var short_description = ""
            var count = 0
            item.setOther()
            var is_ignored_present = false
            if (item.short_description != null) {
                short_description = item.short_description!!.replace("\"", "")
                val mainProducts: List<String> = item.short_description!!.replace("\"", "").split(",")
                if (!mainProducts.isEmpty()) {
                    val pivot = 0
                    for (i in pivot until mainProducts.size) {
                        // Once an entry hits the blacklist, the next iteration stops the scan. The
                        // break below only leaves the blacklist loop, so the blacklisted entry
                        // itself is still counted first.
                        if (is_ignored_present) break
                        for (product in products) {
                            if (mainProducts[i] == product.name) {
                                count_regregerator++
                                short_description = short_description.replace(product.name!!, "<font color='#7AA62E'>" + product.name + "</font>")
                            }
                        }
                        for (product in ignored_products) {
                            if (mainProducts[i] == product.name) {
                                is_ignored_present = true
                                break
                            }
                        }
                        count++
                    }
                }
                // Blacklist checks apply to short_description entries only; other products are
                // counted but never compared with the blacklist.
                if (item.other != null && !is_ignored_present) {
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
            // An item with a blacklisted entry is left out of result entirely. For [egg, pork]
            // with pork blacklisted, the recipe is skipped and its counts are not written.
            if (!is_ignored_present) {
                item.count = count
                item.count_regregerator = count_regregerator
                item.res = short_description
                result.add(item)
            }
        }
        return Observable.just(result)
    }
}

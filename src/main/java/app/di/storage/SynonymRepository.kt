/*
 * Reads and updates product, category and recipe-product rows through DBFlow, and returns each
 * result as an RxJava Observable passed through AppUtils.applySchedulers. Each query sits inside
 * Observable.defer, so nothing touches the database until subscription, and every new subscription
 * queries again. The two sync methods take a list of products. Depending on the mode, they copy
 * flags from each product onto every name in its synonym group, read lazily from a bundled JSON
 * asset, and onto names from a pair of resource arrays whose key occurs inside the product's name.
 * Both emit the input list itself once the writes finish.
 */
package app.di.storage

import android.content.Context
import app.bootstrap.Warmup
import app.common.AppUtils
import b.d.a.a.g.e.f_2
import b.d.a.a.g.e.o
import com.raizlabs.android.dbflow.sql.language.Select
import io.reactivex.Observable
import com.raizlabs.android.dbflow.config.FlowManager
import ru.talvitra.myfridge.pro.R
import ru.talvitra.myfridge.pro.pojo.Category
import ru.talvitra.myfridge.pro.pojo.Category_Table
import ru.talvitra.myfridge.pro.pojo.Products
import ru.talvitra.myfridge.pro.pojo.Products_Table
import ru.talvitra.myfridge.pro.pojo.RecipeProduct
import ru.talvitra.myfridge.pro.pojo.RecipeProduct_Table
import java.util.concurrent.Callable

class SynonymRepository(
    private val context: Context,
){
    /**
     * Paired by index with transform: when a product name contains transformKey[i], the names in
     * transform[i] are updated. If the resources are unavailable, the list is empty and the
     * transform loops do nothing.
     */
    private val transformKey by lazy { context.resources?.getStringArray(R.array.transform_key)?.toList().orEmpty() }
    /**
     * Each entry is one comma-separated string of product names. Only the whole entry is trimmed
     * before splitting, so a space after a comma stays part of the next name and affects the
     * exact-match lookup.
     */
    private val transform by lazy { context.resources?.getStringArray(R.array.transform)?.toList().orEmpty() }

    // Groups of synonymous product names, one comma-separated group per entry
    private val jsonOutput: Array<String>? by
    lazy {
        // Every "[" and quote and the closing "]]" are removed, then the text is split on "]," so each element is one
        // group of comma-separated names. The names are split and trimmed later, where they are
        // used.
        AppUtils.readAssetText("data/synonyms_update.json", context)
            ?.replace("[", "")
            ?.replace("\"", "")
            ?.trim { it <= ' ' }
            ?.trimEnd(']')
            ?.split("],")
            ?.dropLastWhile { it.isEmpty() }
            ?.toTypedArray()
    }


    /**
     * Emits the products whose cat column equals the given category, sorted by name. The list may
     * be empty if the category has no products.
     */
    fun loadProducts(category: Int): Observable<List<Products>> {
        return AppUtils.applySchedulers(
            Observable.defer(
                Callable {
                    // The statement is built and run inside the Callable, so the query happens at
                    // subscription time rather than when loadProducts is called.
                    val wherequery = Select().from(Products::class.java)
                        .where(Products_Table.cat.`is`(category))

                    // The true argument asks for ascending order on name.
                    wherequery.orderBy(Products_Table.name, true)
                     Observable.just(wherequery.queryList())
                },
            ),
        )
    }

    /**
     * Each subscription creates a fresh CategoryLoader call, so the category list is read from the
     * table anew every time.
     */
    fun loadCategories(): Observable<List<Category>> {
        return AppUtils.applySchedulers(
            Observable.defer(CategoryLoader()),
        )
    }

    /**
     * For every product in data, saves the product first and then applies the branch chosen by
     * mode. Mode 1 mirrors bucket links into RecipeProduct, mode 2 spreads the blacklist flags and
     * mode 3 spreads the fridge and favourite flags. Any other mode only saves the products.
     */
    fun syncHolodilnik(data: List<Products>, mode: Int): Observable<List<Products>> {
        return AppUtils.applySchedulers(
            Observable.defer(
                Callable {
                    Observable.just(data).map {
                        // The loop reads the captured data rather than the mapped value. Both are
                        // the same list because the Observable was built with just(data).
                        for (productDemo in data) {
                            // Saving before the mode branch means the product's own row exists
                            // when the synonym lookups run. It also means the table is not empty
                            // when the next id is computed from the last row.
                            FlowManager.a(Warmup::class.java).b { productDemo.save(it) }
                            when (mode) {
                                1 -> {
                                    // A product marked as a bucket link gets a new RecipeProduct
                                    // with the same name and isShop set. Calling this again for
                                    // the same product inserts another row each time, because
                                    // nothing checks for an existing name.
                                    if (productDemo.isBucketlink) {
                                        val recipeProductDemo = RecipeProduct().apply {
                                            id = AppUtils.nextRecipeProductId()
                                            name = productDemo.name
                                            isShop = true
                                        }
                                        FlowManager.a(Warmup::class.java).b { recipeProductDemo.insert(it) }
                                    } else {
                                        // Products without the bucket link get a statement over
                                        // RecipeProduct rows whose name equals the product's name.
                                        f_2().a(RecipeProduct::class.java)
                                            .where(RecipeProduct_Table.name.`is`(productDemo.name))
                                            .f()
                                    }
                                }
                                2 -> {
                                    // The product's own synonym flag is set and written before its
                                    // group is processed. The group also contains the product's
                                    // own name, so the row is found again below and written once
                                    // more with the same values.
                                    productDemo.isBlacklist_sinonim = productDemo.isBlacklist
                                    productDemo.update()
                                    // Walks every synonym group, so a name that appears in several
                                    // groups is processed once per group. The non-null assertion
                                    // means mode 2 needs the asset to have been read.
                                    for (group in jsonOutput!!) {
                                        // For example, the asset text [["a","b"],["c"]] becomes
                                        // the groups "a,b" and "c", and the group "a,b" splits
                                        // here into "a" and "b".
                                        val names = group.trim { it <= ' ' }.split(",".toRegex())
                                            .dropLastWhile { it.isEmpty() }
                                            .toTypedArray()
                                        for (candidate in names) {
                                            // The candidate is trimmed but productDemo.name is
                                            // not. A stored name with surrounding spaces never
                                            // matches. If a group holds the product's name twice,
                                            // the whole group is processed twice.
                                            if (candidate.trim { it <= ' ' } == productDemo.name) {
                                                for (synonym in names) {
                                                    // Looks up each synonym by its trimmed name.
                                                    // querySingle yields null when no row has that name,
                                                    // which selects the create branch.
                                                    val existing = Select().from(Products::class.java)
                                                        .where(Products_Table.name.`is`(synonym.trim { it <= ' ' }))
                                                        .querySingle() as Products?
                                                    if (existing == null) {
                                                        val created = Products().apply {
                                                            // The new id is one more than the id of the last row
                                                            // in the id-ordered list. For example, if that row
                                                            // has id 40, the new product gets 41. last() throws
                                                            // on an empty list, so this depends on at least one
                                                            // product row existing.
                                                            id = Select().from(Products::class.java)
                                                                .orderBy(o.a(Products_Table.id).apply { e() })
                                                                .queryList()
                                                                .last()
                                                                .id + 1
                                                            // Only the two blacklist-related flags are copied
                                                            // onto a newly created synonym. Its other fields
                                                            // keep the Products defaults.
                                                            isBlacklist_sinonim = productDemo.isBlacklist
                                                            isIgnoredBlackList = productDemo.isIgnoredBlackList
                                                            name = synonym.trim { it <= ' ' }
                                                        }
                                                        FlowManager.a(Warmup::class.java)
                                                            .b { created.insert(it) }
                                                    } else {
                                                        // Existing synonyms receive the same two flags and
                                                        // are written with save, whereas mode 3 writes them
                                                        // with update.
                                                        existing.isBlacklist_sinonim =
                                                            productDemo.isBlacklist
                                                        existing.isIgnoredBlackList =
                                                            productDemo.isIgnoredBlackList
                                                        FlowManager.a(Warmup::class.java)
                                                            .b { existing.save(it) }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Any key contained as a substring of the name triggers its
                                    // paired list. For example, a key "ab" matches the name
                                    // "cabd", and several keys can match one name. The non-null
                                    // assertion on name requires every product in data to have a
                                    // name.
                                    for (i in transformKey.indices) {
                                        if (productDemo.name!!.contains(transformKey[i])) {
                                            for (linkedName in transform[i].trim { it <= ' ' }.split(",".toRegex())
                                                .dropLastWhile { it.isEmpty() }
                                                .toTypedArray()) {
                                                // The name is not trimmed here, unlike the synonym
                                                // lookups, so it must equal the stored name exactly.
                                                val linked = Select().from(Products::class.java)
                                                    .where(Products_Table.name.`is`(linkedName))
                                                    .querySingle() as Products?
                                                if (linked != null) {
                                                    // Transform targets are only updated when they
                                                    // already exist. Names with no row are skipped, not
                                                    // created.
                                                    linked.isBlacklist_sinonim =
                                                        productDemo.isBlacklist
                                                    linked.isIgnoredBlackList =
                                                        productDemo.isIgnoredBlackList
                                                    FlowManager.a(Warmup::class.java)
                                                        .b { linked.update(it) }
                                                }
                                            }
                                        }
                                    }
                                }
                                3 -> {
                                    // Mode 3 spreads three values instead of two: the fridge flag,
                                    // the ignored-fridge flag and the favourite flag.
                                    productDemo.isHolodilnik_sinonim = productDemo.isHolodilnik
                                    productDemo.update()
                                    // Same group scan as mode 2, so it needs the same non-null
                                    // asset and has the same per-group repetition for duplicated
                                    // names.
                                    for (group in jsonOutput!!) {
                                        val names = group.trim { it <= ' ' }.split(",".toRegex())
                                            .dropLastWhile { it.isEmpty() }
                                            .toTypedArray()
                                        for (candidate in names) {
                                            // Matching again compares a trimmed candidate with the
                                            // untrimmed product name.
                                            if (candidate.trim { it <= ' ' } == productDemo.name) {
                                                for (synonym in names) {
                                                    val existing = Select().from(Products::class.java)
                                                        .where(Products_Table.name.`is`(synonym.trim { it <= ' ' }))
                                                        .querySingle() as Products?
                                                    if (existing == null) {
                                                        val created = Products().apply {
                                                            // The id is computed by the same rule as in mode 2:
                                                            // one more than the id of the last row in the
                                                            // id-ordered list.
                                                            id = Select().from(Products::class.java)
                                                                .orderBy(o.a(Products_Table.id).apply { e() })
                                                                .queryList()
                                                                .last()
                                                                .id + 1
                                                            // A newly created synonym gets the fridge, favourite
                                                            // and ignored-fridge values of the source product,
                                                            // and the trimmed synonym as its name.
                                                            isHolodilnik_sinonim =
                                                                productDemo.isHolodilnik
                                                            isFavorite = productDemo.isFavorite
                                                            isIgnoredHolodilnik =
                                                                productDemo.isIgnoredHolodilnik
                                                            name = synonym.trim { it <= ' ' }
                                                        }
                                                        FlowManager.a(Warmup::class.java)
                                                            .b { created.insert(it) }
                                                    } else {
                                                        // An existing synonym row is overwritten with all
                                                        // three values. This is done even when it is the
                                                        // source product's own row.
                                                        existing.isHolodilnik_sinonim =
                                                            productDemo.isHolodilnik
                                                        existing.isIgnoredHolodilnik =
                                                            productDemo.isIgnoredHolodilnik
                                                        existing.isFavorite =
                                                            productDemo.isFavorite
                                                        FlowManager.a(Warmup::class.java)
                                                            .b { existing.update(it) }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Key matching works as in mode 2, but here all three
                                    // fridge-related values are copied onto each existing linked
                                    // product.
                                    for (k in transformKey.indices) {
                                        if (productDemo.name!!.contains(transformKey[k])) {
                                            for (linkedName in transform[k].trim { it <= ' ' }.split(",".toRegex())
                                                .dropLastWhile { it.isEmpty() }
                                                .toTypedArray()) {
                                                val linked = Select().from(Products::class.java)
                                                    .where(Products_Table.name.`is`(linkedName))
                                                    .querySingle() as Products?
                                                if (linked != null) {
                                                    linked.isHolodilnik_sinonim =
                                                        productDemo.isHolodilnik
                                                    linked.isIgnoredHolodilnik =
                                                        productDemo.isIgnoredHolodilnik
                                                    // Favourite is copied together with the fridge
                                                    // flags, so marking one product as a favourite also
                                                    // marks its linked names.
                                                    linked.isFavorite = productDemo.isFavorite
                                                    FlowManager.a(Warmup::class.java)
                                                        .b { linked.update(it) }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The input list is emitted unchanged. Only the database rows were changed
                        // by the loop.
                        it
                    }
                },
            ),
        )
    }

    /**
     * Only mode 3 does anything. Every other mode emits the list without any database writes.
     * Unlike syncHolodilnik, this method neither saves the products in data nor sets their own
     * synonym flag. It only pushes their fridge and favourite values onto synonyms and linked
     * names.
     */
    fun syncBlacklist(data: List<Products>, mode: Int): Observable<List<Products>> {
        return AppUtils.applySchedulers(
            Observable.defer(
                Callable {
                    Observable.just(data).map {
                        for (productDemo in data) {
                            // With mode 3, both the synonym groups and the transform keys are
                            // processed for every product in the list.
                            if (mode == 3) {
                                for (group in jsonOutput!!) {
                                    val names = group.trim { it <= ' ' }.split(",".toRegex())
                                        .dropLastWhile { it.isEmpty() }
                                        .toTypedArray()
                                    // any stops at the first matching name, so each group is
                                    // handled at most once per product even if the name appears in
                                    // it twice. Several matching groups are all handled.
                                    if (names.any { it.trim { c -> c <= ' ' } == productDemo.name }) {
                                        for (synonym in names) {
                                            // Each group member is looked up by its trimmed name.
                                            // The product's own row is in its group and is
                                            // therefore updated too, provided it exists in the
                                            // table.
                                            val existing = Select().from(Products::class.java)
                                                .where(Products_Table.name.`is`(synonym.trim { it <= ' ' }))
                                                .querySingle() as Products?
                                            if (existing == null) {
                                                val created = Products().apply {
                                                    // The new id is computed by the same rule as in the
                                                    // other methods. Here the input products are not
                                                    // saved first, so the table must already hold at
                                                    // least one row for last() to succeed.
                                                    id = Select().from(Products::class.java)
                                                        .orderBy(o.a(Products_Table.id).apply { e() })
                                                        .queryList()
                                                        .last()
                                                        .id + 1
                                                    // The created row takes the fridge, favourite and
                                                    // ignored-fridge values of the source product,
                                                    // matching mode 3 of syncHolodilnik.
                                                    isHolodilnik_sinonim = productDemo.isHolodilnik
                                                    isFavorite = productDemo.isFavorite
                                                    isIgnoredHolodilnik =
                                                        productDemo.isIgnoredHolodilnik
                                                    name = synonym.trim { it <= ' ' }
                                                }
                                                FlowManager.a(Warmup::class.java)
                                                    .b { created.insert(it) }
                                            } else {
                                                // Existing rows are written with update, so a row
                                                // must already be stored for the change to persist.
                                                existing.isHolodilnik_sinonim =
                                                    productDemo.isHolodilnik
                                                existing.isIgnoredHolodilnik =
                                                    productDemo.isIgnoredHolodilnik
                                                existing.isFavorite = productDemo.isFavorite
                                                FlowManager.a(Warmup::class.java)
                                                    .b { existing.update(it) }
                                            }
                                        }
                                    }
                                }
                                // The substring rule for keys is the same as in syncHolodilnik,
                                // and a null product name fails the non-null assertion.
                                for (i in transformKey.indices) {
                                    if (productDemo.name!!.contains(transformKey[i])) {
                                        for (linkedName in transform[i].trim { it <= ' ' }.split(",".toRegex())
                                            .dropLastWhile { it.isEmpty() }
                                            .toTypedArray()) {
                                            // Linked names are matched exactly without trimming. A
                                            // missing row is skipped, not created.
                                            val linked = Select().from(Products::class.java)
                                                .where(Products_Table.name.`is`(linkedName))
                                                .querySingle() as Products?
                                            if (linked != null) {
                                                linked.isHolodilnik_sinonim =
                                                    productDemo.isHolodilnik
                                                linked.isIgnoredHolodilnik =
                                                    productDemo.isIgnoredHolodilnik
                                                linked.isFavorite = productDemo.isFavorite
                                                FlowManager.a(Warmup::class.java)
                                                    .b { linked.update(it) }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Emits the same list that was passed in.
                        it
                    }
                },
            ),
        )
    }


    /**
     * Used only by loadCategories as the deferred factory. It holds no state, so each call is
     * independent.
     */
    private class CategoryLoader : Callable<Observable<List<Category>>> {

        /**
         * Reads every category row ordered by name and wraps the result in a single-item
         * Observable. An empty table yields an empty list.
         */
        override fun call(): Observable<List<Category>> {
            return Observable.just(
                Select().from(Category::class.java)
                    .orderBy(o.a(Category_Table.name).apply { e() })
                    .queryList(),
            )
        }
    }

}

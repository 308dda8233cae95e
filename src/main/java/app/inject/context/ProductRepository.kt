/*
 * Reads and writes Products rows through DBFlow, and wraps each operation in a deferred RxJava
 * stream so that no query runs until something subscribes. Saving a product also spreads its
 * blacklist state to related names, found in two ways: synonym groups parsed from a bundled JSON
 * asset into jsonOutput, and the paired string-array resources transform_key and transform. For
 * the second, a key contained in the product name selects the comma list at the same index.
 * saveProduct may insert rows for missing synonyms, while saveProducts only updates rows that
 * already exist.
 */
package app.inject.context

import android.content.Context
import app.common.AppUtils
import app.bootstrap.Warmup
import b.d.a.a.g.e.o
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.Select
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable
import ru.talvitra.myfridge.pro.R
import ru.talvitra.myfridge.pro.pojo.Products
import ru.talvitra.myfridge.pro.pojo.Products_Table
import ru.talvitra.myfridge.pro.pojo.Recipe_Table

class ProductRepository(val context: Context)  {

    /**
     * Substrings tested against product names. Entry i pairs with entry i of transform, so
     * transform needs at least as many entries as this list or the save loops index past its end.
     */
    val transform_key: List<String> by lazy {
        context.resources.getStringArray(R.array.transform_key).toList()
    }
    /**
     * Each entry is a comma-separated list of product names. These names are passed to the query
     * exactly as split, with no per-name trim.
     */
    val transform: List<String> by lazy {
        context.resources.getStringArray(R.array.transform).toList()
    }

    // Each entry is one comma-separated group of synonyms from the bundled JSON.
    val jsonOutput: Array<String>? by lazy {
        // Stripping "[", quotes and the closing "]]" turns `[["a","b"],["c","d"]]` into `a,b],c,d`,
        // and splitting on "]," gives "a,b" and "c,d".
        AppUtils.readAssetText("data/synonyms_update.json", context)?.replace("[", "")
                ?.replace("\"", "")?.trim { it <= ' ' }?.trimEnd(']')?.split("],".toRegex())
                ?.dropLastWhile { it.isEmpty() }?.toTypedArray()
    }

    fun searchProducts(search: String): Observable<List<Products>> {
        return with(AppUtils) {
            Observable.defer(Callable {
                // A prefix match built from the raw input: "mil" matches names starting with
                // "mil", and an empty search becomes "%", which matches every row.
                val query = Select().from(Products::class.java)
                        .where(Products_Table.name.like("$search%"))
                query.orderBy(o.a(Recipe_Table.name))
                // queryList runs here, inside defer, so the database is touched only when the
                // stream is subscribed; one list is emitted and the stream completes.
                Observable.just(query.queryList())
            })
                    .applyWorkerExecutor()
        }
    }

    fun getBlacklistedProducts(): Observable<List<Products>> {
        return with(AppUtils) {
            // defer calls BlacklistQuery.call() again for every subscription, so each subscriber
            // gets a fresh query result, not a cached list.
            Observable.defer(BlacklistQuery)
                    .applyWorkerExecutor()
        }
    }

    private object BlacklistQuery : Callable<Observable<List<Products>>> {
        override fun call(): Observable<List<Products>> {

            val blacklistQuery = Select().from(Products::class.java).where(Products_Table.blacklist.eq(true))
            return Observable.just(blacklistQuery.queryList())
        }

    }

    /**
     * Mutates the passed product in place before writing it, so the caller's object ends up with
     * the new isBlacklist_sinonim value.
     */
    fun saveProduct(product: Products): Completable {
        val observable = Observable.defer(
                Callable<Observable<Boolean>> {
                    Observable.just(product)
                            .map {
                                // Copies isBlacklist into isBlacklist_sinonim first, so the edited
                                // row itself is stored carrying both flags.
                                product.isBlacklist_sinonim = product.isBlacklist
                                FlowManager.a(Warmup::class.java)
                                        .b { product.update(it) }


                                // Propagate the blacklist flags to every synonym of the product.
                                for (a in jsonOutput!!.indices) {
                                    // Splitting "a, b" gives "a" and " b", which is why every
                                    // member is trimmed again before comparing or querying.
                                    val s1 = jsonOutput!![a].trim { it <= ' ' }.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                                    for (s in s1) {
                                        // This is an exact, case-sensitive match. When it hits,
                                        // the loop below walks the whole group, including the
                                        // product's own name, so that row is fetched and updated
                                        // again.
                                        if (s.trim { it <= ' ' } == product.name) {
                                            for (s2 in s1) {

                                                val products: Products? = Select().from(Products::class.java)
                                                        .where(Products_Table.name.eq(s2.trim { it <= ' ' })).querySingle()
                                                // A synonym with no row is created rather than
                                                // skipped, so saving one product can add new
                                                // Products rows.
                                                if (products == null) {
                                                    val save = Products()
                                                    // Next free id: highest existing id plus one.
                                                    save.id = Select().from(Products::class.java)
                                                            .orderBy(o.a(Recipe_Table.id).e()).queryList().last().id + 1
                                                    save.isIgnoredBlackList = product.isIgnoredBlackList
                                                    save.isBlacklist_sinonim = product.isBlacklist
                                                    save.name = s2.trim { it <= ' ' }
                                                    FlowManager.a(Warmup::class.java)
                                                            .b { save.insert(it) }
                                                } else {

                                                    products.isIgnoredBlackList = product.isIgnoredBlackList
                                                    products.isBlacklist_sinonim = product.isBlacklist
                                                    FlowManager.a(Warmup::class.java)
                                                            .b { products.update(it) }


                                                }
                                            }


                                        }
                                    }


                                }
                                // Substring test: a key "ab" matches the name "xaby", and each
                                // matching key applies its paired list. A name containing several
                                // keys updates several lists.
                                val transform2 = transform.toList()
                                for (trans in transform_key.indices) {
                                    if (product.name!!.contains(transform_key[trans])) {
                                        val split = transform2[trans].trim { it <= ' ' }

                                        for (trans2 in split.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()) {


                                            val related: Products? = Select().from(Products::class.java)
                                                    .where(Products_Table.name.eq(trans2)).querySingle()

                                            // Names in the list that have no row are ignored here;
                                            // only existing rows get the blacklist flag.
                                            if (related != null) {
                                                related.isBlacklist_sinonim = product.isBlacklist
                                                FlowManager.a(Warmup::class.java)
                                                        .b { related.update(it) }
                                            }

                                        }
                                    }
                                }

                                // The value is discarded by Completable.fromObservable and only
                                // marks that the work finished.
                                true
                            }

                })
        // Work runs on the io scheduler and completion is delivered on the Android main thread.
        return Completable.fromObservable(observable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }



    fun saveProducts(products: List<Products>): Observable<List<Products>> {
        return with(AppUtils) {
            Observable.defer(Callable {
                Observable.just(products).flatMap { products ->
                    for (product in products) {

                        // All three flags are cleared before the update, so the propagation below
                        // always writes false to related rows, undoing what saveProduct set.
                        product.isBlacklist = false
                        product.isBlacklist_sinonim = false
                        product.isIgnoredBlackList = false

                        FlowManager.a(Warmup::class.java)
                                .b { product.update(it) }


                        for (a in jsonOutput!!.indices) {
                            val s1 = jsonOutput!![a].trim { it <= ' ' }.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                            for (s in s1) {
                                if (s.trim { it <= ' ' } == product.name) {
                                    for (s2 in s1) {

                                        // Unlike saveProduct, a missing synonym row is left
                                        // missing; nothing is inserted.
                                        val related: Products? = Select().from(Products::class.java)
                                                .where(Products_Table.name.eq(s2.trim { it <= ' ' })).querySingle()

                                        if (related != null) {
                                            related.isBlacklist_sinonim = product.isBlacklist
                                            related.isIgnoredBlackList = product.isIgnoredBlackList
                                            FlowManager.a(Warmup::class.java)
                                                    .b { related.update(it) }
                                        }
                                    }
                                }
                            }


                        }
                        val transform2 = transform.toList()
                        for (trans in transform_key.indices) {
                            if (product.name!!.contains(transform_key[trans])) {
                                val split = transform2[trans].trim { it <= ' ' }

                                for (trans2 in split.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()) {


                                    val related: Products? = Select().from(Products::class.java)
                                            .where(Products_Table.name.eq(trans2)).querySingle()

                                    if (related != null) {
                                        // Also copies isIgnoredBlackList, which the transform pass
                                        // in saveProduct leaves untouched.
                                        related.isBlacklist_sinonim = product.isBlacklist
                                        related.isIgnoredBlackList = product.isIgnoredBlackList
                                        FlowManager.a(Warmup::class.java)
                                                .b { related.update(it) }
                                    }

                                }
                            }
                        }
                    }
                    // Re-emits the same list, whose objects now have their flags cleared.
                    Observable.just(products)
                }

            }).applyWorkerExecutor()

        }
    }
}

/*
 * Reads and writes fridge products and recipe products through DBFlow queries, wrapping each
 * operation in a lazy RxJava stream so that no database work happens until a subscriber arrives.
 * Most methods defer a callable, run their queries inside it and pass the result through
 * applyWorkerThreads; searchProducts picks its own schedulers and saveRecipeProduct picks none.
 * Recipe products and fridge Products are linked only by name. Moving items to the fridge or out
 * of the bucket deletes each RecipeProduct row and then edits the Products row with the same name.
 * Writes go through FlowManager.a(Warmup::class.java).b with a c_2 callback that receives an i_2.
 */
package app.fridge.repository

import app.bootstrap.Warmup
import app.common.applyWorkerThreads
import b.d.a.a.g.e.o
import com.raizlabs.android.dbflow.sql.language.Select
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import b.d.a.a.h.m.i_2
import b.d.a.a.h.m.m.c_2
import com.raizlabs.android.dbflow.config.FlowManager
import ru.talvitra.myfridge.pro.pojo.Products
import ru.talvitra.myfridge.pro.pojo.Products_Table
import ru.talvitra.myfridge.pro.pojo.RecipeProduct
import ru.talvitra.myfridge.pro.pojo.Recipe_Table
import java.util.concurrent.Callable

class ProductRepository {
    /**
     * insertRecipeProduct emits this whatever id the insert actually gives the row, so callers
     * cannot use the emitted value to find the new row.
     */
    private val defaultInsertId = 1L
    /**
     * updateBucketLink returns this from every mapping, so that stream emits true whenever the
     * lookup and the update finish without throwing.
     */
    private val succeeded = true

    /**
     * A single shared instance, but the query runs again on each call, so every subscription to
     * fetchRecipeProducts reads the current table rather than a list cached earlier.
     */
    object AllRecipeProductsCallable : Callable<Observable<List<RecipeProduct>>> {
        override fun call(): Observable<List<RecipeProduct>> {
            return Observable.just(
                Select().from(RecipeProduct::class.java)
                    .queryList()
            )
        }
    }

    fun fetchRecipeProducts(): Observable<List<RecipeProduct>> {
        val observable: Observable<List<RecipeProduct>> = Observable.defer(AllRecipeProductsCallable)
        return observable.applyWorkerThreads()
    }

    fun saveRecipeProduct(product: RecipeProduct): Completable {
        // fromCallable holds the save back until subscription and completes when it returns. No
        // schedulers are applied here, so the save runs on whichever thread subscribes, and a
        // thrown exception arrives as onError.
        return Completable.fromCallable(object: Callable<Unit> {
            override fun call() {
                FlowManager.a(Warmup::class.java).b(object: c_2 {
                    override fun a(wrapper: i_2) {
                        product.save(wrapper)
                    }
                })
            }
        })
    }

    fun addToFridge(products: Collection<RecipeProduct>): Observable<Pair<Collection<RecipeProduct>, ArrayList<Products>>> {
        val observable: Observable<Pair<Collection<RecipeProduct>, ArrayList<Products>>> =
            Observable.defer(object: Callable<Observable<Pair<Collection<RecipeProduct>, ArrayList<Products>>>> {
                override fun call(): Observable<Pair<Collection<RecipeProduct>, ArrayList<Products>>> {
                    // The collection is wrapped and flatMapped so that the loop runs inside the
                    // stream and its exceptions become onError. The loop reads products, which is
                    // the same object that items holds.
                    return Observable.just(products)
                        .flatMap(object: Function<Collection<RecipeProduct>, Observable<Pair<Collection<RecipeProduct>, ArrayList<Products>>>> {
                            @Suppress("UNCHECKED_CAST")
                            override fun apply(
                                items: Collection<RecipeProduct>): Observable<Pair<Collection<RecipeProduct>, ArrayList<Products>>> {
                                // Gathers one Products per input, in input order: either the
                                // existing row after its update or the newly inserted row. This
                                // keeps the second half of the Pair aligned with items.
                                val list = ArrayList<Products>()
                                for (it in products) {
                                    // The RecipeProduct row is deleted before its fridge product
                                    // is looked up. If a later item throws, the rows already
                                    // deleted or updated stay changed and the stream ends with
                                    // onError.
                                    it.delete()
                                    var item = Select()
                                        .from(Products::class.java)
                                        .where(Products_Table.name.`is`(it.name))
                                        .querySingle()

                                    // Only one row is fetched per name, so when several Products
                                    // share a name, only that one row gets the fridge flags and
                                    // the copied w.
                                    if (item != null) {
                                        item.apply {
                                            isBucketlink = false
                                            isHolodilnik_sinonim = true
                                            isHolodilnik = true
                                            w = it.w
                                        }

                                        FlowManager.a(Warmup::class.java).b(object: c_2 {
                                            override fun a(wrapper: i_2) {
                                                item?.update(wrapper)
                                            }
                                        })
                                    } else {
                                        item = Products().apply {
                                            w = it.w
                                            // New id is one above the last id in id order
                                            val idOrder = o.a(Products_Table.id)
                                            idOrder.e()
                                            // This needs at least one Products row. On an empty
                                            // table, last() throws NoSuchElementException, which
                                            // reaches the subscriber as onError. For example, if
                                            // the last row in that order has id 41, the new row is
                                            // saved with id 42. The whole table is loaded for each
                                            // new item.
                                            id = Select()
                                                .from(Products::class.java)
                                                .orderBy(idOrder)
                                                .queryList().last().id + 1
                                            isHolodilnik_sinonim = true
                                            isBucketlink = false
                                            isHolodilnik = true
                                            name = it.name
                                        }

                                        FlowManager.a(Warmup::class.java).b(object: c_2 {
                                            override fun a(wrapper: i_2) {
                                                item.insert(wrapper)
                                            }
                                        })
                                    }

                                    list.add(item)
                                }

                                return Observable.just(Pair(items, list))
                            }
                        })
                }
            })

        return observable.applyWorkerThreads()
    }

    fun searchProducts(search: String): Observable<List<Products>> {
        // Runs the query on the computation scheduler and delivers the result on the Android main
        // thread, unlike the other reads, which use applyWorkerThreads.
        val observable: Observable<List<Products>> = Observable.defer(object: Callable<Observable<List<Products>>>{
            override fun call(): Observable<List<Products>> {
                val query = Select()
                    .from(Products::class.java)
                    .where(Products_Table.name.like("$search%"))
                query.orderBy(o.a(Recipe_Table.name))
                return Observable.just(
                    query.queryList()
                )
            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())

        return observable
    }

    fun insertRecipeProduct(product: RecipeProduct): Observable<Long> {
        val observable: Observable<Long> = Observable.defer(object: Callable<Observable<Long>> {
            override fun call(): Observable<Long> {
                FlowManager.a(Warmup::class.java).b(object: c_2 {
                    override fun a(wrapper: i_2) {
                        product.insert(wrapper)
                    }
                })
                return Observable.just(defaultInsertId)
            }
        })

        return observable.applyWorkerThreads()
    }

    fun updateBucketLink(products: Products): Observable<Boolean> {
        val observable: Observable<Boolean> = Observable.defer(object: Callable<Observable<Boolean>> {
            override fun call(): Observable<Boolean> {
                // querySingle yields null when no row has this name, and RxJava 2 just() rejects
                // null. In that case the stream ends in onError rather than emitting false.
                return Observable.just(
                    Select()
                        .from(Products::class.java)
                        .where(Products_Table.name.eq(products.name))
                        .querySingle()
                )
                    .map(object: Function<Products, Boolean> {
                        private fun updateBucket(item: Products): Boolean {
                            item.apply {
                                // Only the bucket flag is copied from the argument; every other
                                // field of the stored row keeps the value it had in the database.
                                isBucketlink = products.isBucketlink
                            }
                            FlowManager.a(Warmup::class.java).b(object: c_2 {
                                override fun a(wrapper: i_2) {
                                    item.update(wrapper)
                                }
                            })

                            return succeeded
                        }

                        override fun apply(found: Products): Boolean {
                            return updateBucket(found)
                        }
                    })
            }
        })

        return observable.applyWorkerThreads()
    }

    fun removeFromBucket(products: Collection<RecipeProduct>): Observable<Collection<RecipeProduct>> {
        val observable: Observable<Collection<RecipeProduct>> = Observable.defer(object: Callable<Observable<Collection<RecipeProduct>>> {
            override fun call(): Observable<Collection<RecipeProduct>> {
                return Observable.just(products)
                    .flatMap(object: Function<Collection<RecipeProduct>, Observable<Collection<RecipeProduct>>> {
                        override fun apply(items: Collection<RecipeProduct>): Observable<Collection<RecipeProduct>> {
                            for (it in products) {
                                it.delete()
                                val foundProduct = Select()
                                    .from(Products::class.java)
                                    .where(Products_Table.name.`is`(it.name))
                                    .querySingle()
                                // When no Products row has the name, the safe calls skip both the
                                // flag change and the update, but the RecipeProduct row has still
                                // been deleted.
                                foundProduct?.apply {
                                    isBucketlink = false
                                }

                                FlowManager.a(Warmup::class.java).b(object: c_2 {
                                    override fun a(wrapper: i_2) {
                                        foundProduct?.update(wrapper)
                                    }
                                })
                            }

                            // Emits the input collection unchanged, only after every delete and
                            // update in the loop has run.
                            return Observable.just(items)
                        }
                    })
            }
        })

        return observable.applyWorkerThreads()
    }
}

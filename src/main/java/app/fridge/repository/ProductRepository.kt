package app.fridge.repository

import app.bootstrap.Warmup
import app.common.applyWorkerThreads
import b.d.a.a.g.e.o
import b.d.a.a.g.e.r
import b.d.a.a.h.m.i_2
import b.d.a.a.h.m.m.c_2
import com.raizlabs.android.dbflow.config.FlowManager
import e.b.g_2
import e.b.q.e_2
import ru.talvitra.myfridge.pro.pojo.Products
import ru.talvitra.myfridge.pro.pojo.Products_Table
import ru.talvitra.myfridge.pro.pojo.RecipeProduct
import ru.talvitra.myfridge.pro.pojo.Recipe_Table
import java.util.concurrent.Callable

class ProductRepository {
    private val defaultInsertId = 1L
    private val succeeded = true

    /**
     * This is a single stateless object, so every call to fetchRecipeProducts reuses the same
     * instance.
     */
    object AllRecipeProductsCallable : Callable<g_2<List<RecipeProduct>>> {
        override fun call(): g_2<List<RecipeProduct>> {
            return g_2.a(
                r().a(RecipeProduct::class.java)
                    .k()
            )
        }
    }

    fun fetchRecipeProducts(): g_2<List<RecipeProduct>> {
        val observable: g_2<List<RecipeProduct>> = g_2.a(AllRecipeProductsCallable)
        return observable.applyWorkerThreads()
    }

    /**
     * Unlike the other methods, the result is returned without applyWorkerThreads.
     */
    fun saveRecipeProduct(product: RecipeProduct): e.b.a_2 {
        return e.b.a_2.a(object: Callable<Unit> {
            override fun call() {
                FlowManager.a(Warmup::class.java).b(object: c_2 {
                    override fun a(wrapper: i_2) {
                        product.save(wrapper)
                    }
                })
            }
        })
    }

    /**
     * For each recipe product, its row is removed and the product with the same name is put in the
     * fridge, clearing the bucket link. An existing row is updated, and otherwise a new row is
     * inserted with the same w.
     */
    fun addToFridge(products: Collection<RecipeProduct>): g_2<Pair<Collection<RecipeProduct>, ArrayList<Products>>> {
        val observable: g_2<Pair<Collection<RecipeProduct>, ArrayList<Products>>> =
            g_2.a(object: Callable<g_2<Pair<Collection<RecipeProduct>, ArrayList<Products>>>> {
                override fun call(): g_2<Pair<Collection<RecipeProduct>, ArrayList<Products>>> {
                    return g_2.a(products)
                        .a(object: e_2<Collection<RecipeProduct>, g_2<Pair<Collection<RecipeProduct>, ArrayList<Products>>>> {
                            @Suppress("UNCHECKED_CAST")
                            override fun apply(
                                items: Collection<RecipeProduct>): g_2<Pair<Collection<RecipeProduct>, ArrayList<Products>>> {
                                val list = ArrayList<Products>()
                                for (it in products) {
                                    // The recipe row is deleted before the name lookup and the
                                    // write. If either of those fails, the recipe row is already
                                    // gone for this item and for every earlier item in the loop.
                                    it.delete()
                                    var item = r()
                                        .a(Products::class.java)
                                        .a(Products_Table.name.b(it.name))
                                        .l()

                                    if (item != null) {
                                        item.apply {
                                            isBucketlink = false
                                            holodilnik_sinonim = true
                                            holodilnik = true
                                            w = it.w
                                        }

                                        FlowManager.a(Warmup::class.java).b(object: c_2 {
                                            override fun a(wrapper: i_2) {
                                                // item is a captured var, so Kotlin cannot
                                                // smart-cast it inside this callback, and the safe
                                                // call is needed even though the branch already
                                                // checked it for null.
                                                item?.update(wrapper)
                                            }
                                        })
                                    } else {
                                        item = Products().apply {
                                            w = it.w
                                            // New id is one above the last id in id order
                                            val idOrder = o.a(Products_Table.id)
                                            // This query reads the whole Products table, and
                                            // Kotlin's last() throws when the result is empty.
                                            // This branch therefore only succeeds while at least
                                            // one product row already exists.
                                            idOrder.e()
                                            id = r()
                                                .a(Products::class.java)
                                                .a(idOrder)
                                                .k().last().id + 1
                                            holodilnik_sinonim = true
                                            isBucketlink = false
                                            holodilnik = true
                                            name = it.name
                                        }

                                        FlowManager.a(Warmup::class.java).b(object: c_2 {
                                            override fun a(wrapper: i_2) {
                                                item.insert(wrapper)
                                            }
                                        })
                                    }

                                    // The list holds one entry per input item, in input order,
                                    // whether that row was updated or newly inserted.
                                    list.add(item)
                                }

                                // The untouched input is paired with the resulting products so the
                                // subscriber gets both.
                                return g_2.a(Pair(items, list))
                            }
                        })
                }
            })

        return observable.applyWorkerThreads()
    }

    fun searchProducts(search: String): g_2<List<Products>> {
        val observable: g_2<List<Products>> = g_2.a(object: Callable<g_2<List<Products>>>{
            override fun call(): g_2<List<Products>> {
                val query = r()
                    .a(Products::class.java)
                    .a(Products_Table.name.a("$search%"))
                query.a(o.a(Recipe_Table.name))
                return g_2.a(
                    query.k()
                )
            }
        }).b(e.b.w.b_2.a()).a(e.b.m.b.a_2.a())

        return observable
    }

    fun insertRecipeProduct(product: RecipeProduct): g_2<Long> {
        val observable: g_2<Long> = g_2.a(object: Callable<g_2<Long>> {
            override fun call(): g_2<Long> {
                FlowManager.a(Warmup::class.java).b(object: c_2 {
                    override fun a(wrapper: i_2) {
                        product.insert(wrapper)
                    }
                })
                // This always emits 1 and never the id the insert produced, so callers cannot use
                // it as the new row's key.
                return g_2.a(defaultInsertId)
            }
        })

        return observable.applyWorkerThreads()
    }

    fun updateBucketLink(products: Products): g_2<Boolean> {
        val observable: g_2<Boolean> = g_2.a(object: Callable<g_2<Boolean>> {
            override fun call(): g_2<Boolean> {
                return g_2.a(
                    r()
                        .a(Products::class.java)
                        .a(Products_Table.name.a(products.name))
                        .l()
                )
                    .b(object: e_2<Products, Boolean> {
                        private fun updateBucket(item: Products): Boolean {
                            item.apply {
                                isBucketlink = products.isBucketlink
                            }
                            FlowManager.a(Warmup::class.java).b(object: c_2 {
                                override fun a(wrapper: i_2) {
                                    item.update(wrapper)
                                }
                            })

                            // This always returns true, so the emitted value does not report
                            // whether the update took effect.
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

    fun removeFromBucket(products: Collection<RecipeProduct>): g_2<Collection<RecipeProduct>> {
        val observable: g_2<Collection<RecipeProduct>> = g_2.a(object: Callable<g_2<Collection<RecipeProduct>>> {
            override fun call(): g_2<Collection<RecipeProduct>> {
                return g_2.a(products)
                    .a(object: e_2<Collection<RecipeProduct>, g_2<Collection<RecipeProduct>>> {
                        override fun apply(items: Collection<RecipeProduct>): g_2<Collection<RecipeProduct>> {
                            for (it in products) {
                                it.delete()
                                val foundProduct = r()
                                    .a(Products::class.java)
                                    .a(Products_Table.name.b(it.name))
                                    .l()
                                // If no product has this name, nothing is updated, but the recipe
                                // row has still been deleted above.
                                foundProduct?.apply {
                                    isBucketlink = false
                                }

                                FlowManager.a(Warmup::class.java).b(object: c_2 {
                                    override fun a(wrapper: i_2) {
                                        foundProduct?.update(wrapper)
                                    }
                                })
                            }

                            return g_2.a(items)
                        }
                    })
            }
        })

        return observable.applyWorkerThreads()
    }
}

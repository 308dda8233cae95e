package app.di.preferences.storage

import android.content.Context
import app.common.AppUtils
import app.di.storage.SynonymRepository
import com.raizlabs.android.dbflow.sql.language.Select
import io.reactivex.Observable
import ru.talvitra.myfridge.pro.pojo.Products
import ru.talvitra.myfridge.pro.pojo.Products_Table
import java.util.concurrent.Callable

/**
 * The fridge: products with holodilnik set. Changes are saved and spread to synonyms and linked
 * names as SynonymRepository.syncHolodilnik mode 3 does.
 */
class RefrigeratorInteractor(context: Context) {

    private val synonyms = SynonymRepository(context)

    fun loadProducts(): Observable<List<Products>> = AppUtils.applySchedulers(Observable.defer(Callable {
        Observable.just(Select().from(Products::class.java)
                .where(Products_Table.holodilnik.`is`(true))
                .orderBy(Products_Table.name, true).queryList())
    }))

    fun searchProducts(search: String): Observable<List<Products>> = AppUtils.applySchedulers(Observable.defer(Callable {
        Observable.just(Select().from(Products::class.java)
                .where(Products_Table.name.like("$search%"))
                .orderBy(Products_Table.name, true).queryList())
    }))

    fun updateProduct(product: Products): Observable<Boolean> =
            synonyms.syncHolodilnik(listOf(product), 3).map { true }

    /**
     * Takes the products out of the fridge and emits them.
     */
    fun removeProducts(products: List<Products>): Observable<List<Products>> =
            Observable.just(products).map {
                it.forEach { product ->
                    product.isHolodilnik = false
                    product.isIgnoredHolodilnik = false
                }
                it
            }.flatMap { synonyms.syncHolodilnik(it, 3) }

    /**
     * Takes the products out of the fridge and emits what is left in it.
     */
    fun updateProducts(products: List<Products>): Observable<List<Products>> =
            removeProducts(products).flatMap { loadProducts() }
}

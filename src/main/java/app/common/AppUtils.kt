/*
 * Shared helpers for a tablet check by screen size, the next recipe-product id, plain-text product
 * lists, reading asset text and RxJava scheduling. Every scheduling helper, whether in AppUtils or
 * at top level, ends in the applySchedulers extension. That extension subscribes on the shared
 * workerExecutor and delivers on the main thread.
 */
package app.common

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import b.d.a.a.g.e.o
import com.raizlabs.android.dbflow.sql.language.Select
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.talvitra.myfridge.pro.pojo.RecipeProduct
import ru.talvitra.myfridge.pro.pojo.Recipe_Table
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Eight threads are shared by every Observable routed through applySchedulers, so at most eight
 * tasks run at once and the rest wait in the queue.
 */
private val workerExecutor: ExecutorService = Executors.newFixedThreadPool(8)

object AppUtils {
val productLevel: Int = 1
val complexLevel: Int = 2
val comformityLevel: Int = 3
val menuLevel: Int = 0

val menuLevelKey: String = "MENU_LEVEL"
val productLevelKey: String = "PRODUCT_LEVEL"
val complexLevelKey: String = "COMPLEX_LEVEL"
val comformityLevelKey: String = "COMFORMITY_LEVEL"

// The physical size in inches is pixels divided by dpi on each axis. For example, 1080x1920 at 420
// dpi gives about 2.57 by 4.57 inches, a 5.2-inch diagonal, so the result is false; a diagonal of
// 6.5 inches or more returns true.
fun isTablet(context: Activity): Boolean {
    val dm = DisplayMetrics()
    context.windowManager
            .defaultDisplay.getMetrics(dm)
    val width = dm.widthPixels / dm.xdpi
    val height = dm.heightPixels / dm.ydpi
    val screenInches = Math.sqrt((width * width + height * height).toDouble())
    return screenInches >= 6.5
}

// The whole table is loaded, and the id of the last row in the ordered list is raised by one. An
// empty table gives 1.
fun nextRecipeProductId(): Int {
    val list = Select().from(RecipeProduct::class.java).orderBy(o.a(Recipe_Table.id).e()).queryList()
    return if(list.isEmpty()){
        1
    } else {
        list.last().id + 1
    }
}

// The headline comes first, then one line per product, with ", w" added when w is not blank. For
// example, "Salad" with Milk/"1 l" and Eggs/blank gives "Salad\nMilk, 1 l\nEggs\n". A null product
// list leaves only the headline line.
fun buildProductList(headline: String?, products: List<RecipeProduct>?): String {
    val b = StringBuilder()
    b.append(headline).append("\n")
    products?.forEach {
        if(it.w==null || it.w!!.isBlank()){
            b.append(it.name)
        } else {
            b.append("${it.name}, ${it.w}")
        }
        b.append("\n")
    }
    return b.toString()
}

// Lines are appended with no separator between them. The result is null when the asset cannot be
// opened or read.
fun readAssetText(path: String, context: Context): String? {
    val assetManager = context.assets
    var line: String
    val myBuilder = StringBuilder()
    val `is`: InputStream?
    try {
        `is` = assetManager.open(path)
        val reader = BufferedReader(
                InputStreamReader(`is`, "UTF-8"))
        // Lines are joined until the first empty line or the end of the stream
        line = reader.readLine() ?: ""
        while (line.isNotEmpty()) {
            myBuilder.append(line)
            line = reader.readLine() ?: ""
        }
        reader.close()
    } catch (e: IOException) {
        e.printStackTrace()
        return null
    }
    return myBuilder.toString()
}

    // applySchedulers, wrapLoading and applyWorkerExecutor in this object all just call the
    // top-level applySchedulers extension.
    fun <T> applySchedulers(observable: Observable<T>): Observable<T> = observable.applySchedulers()

    fun <T> wrapLoading(observable: Observable<T>): Observable<T> = observable.applySchedulers()

    fun <T> Observable<T>.applyWorkerExecutor(): Observable<T> = applySchedulers()
}

/**
 * Work runs on the shared pool, and results are delivered on the main thread.
 */
fun<T> Observable<T>.applySchedulers(): Observable<T> {
    return this.subscribeOn(Schedulers.from(workerExecutor)).observeOn(AndroidSchedulers.mainThread())
}

fun<T> Observable<T>.applyWorkerThreads(): Observable<T> = applySchedulers()

/*
 * Loads every Category row, ordered by name ascending, and passes the list to
 * CategoryProductsMapper, so a subscriber gets one pair of position-keyed product lists and the
 * categories. The query runs when call() runs, and RecipeRepository defers that call until
 * subscription.
 */
package app.di.recipelist.service

import com.raizlabs.android.dbflow.sql.language.Select
import io.reactivex.Observable
import kotlin.Pair
import ru.talvitra.myfridge.pro.pojo.Category
import ru.talvitra.myfridge.pro.pojo.Category_Table
import ru.talvitra.myfridge.pro.pojo.Products
import java.util.TreeMap
import java.util.concurrent.Callable

object CategoryProductsLoader : Callable<Observable<Pair<TreeMap<Int, List<Products>>, List<Category>>>> {
    override fun call(): Observable<Pair<TreeMap<Int, List<Products>>, List<Category>>> {
        return Observable.just(Select()
                    .from(Category::class.java)
                    .orderBy(Category_Table.name, true)
                    .queryList())
                .map(CategoryProductsMapper)
    }
}

package app.bootstrap

import android.content.Context
import app.common.AppUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.raizlabs.android.dbflow.config.FlowManager
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.Schedulers
import org.robolectric.RuntimeEnvironment
import ru.talvitra.myfridge.pro.pojo.Products
import ru.talvitra.myfridge.pro.pojo.Recipe

/**
 * Opens a fresh Warmup database (seeded by migrations/Warmup/1.sql) and fills it from the shipped
 * assets. Main-thread deliveries run in place, so tests can block on results.
 */
object ShippedData {
    fun open(): Context {
        val context = RuntimeEnvironment.getApplication()
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        FlowManager.a(b.d.a.a.c.e_2.a_2(context).a())
        importAssets(context)
        return context
    }

    // The steps of LauncherActivity.importInitialData, until that activity compiles (issue 10).
    private fun importAssets(context: Context) {
        for (name in listOf("data/recipes_new.json", "data/updated_recipes.json")) {
            val recipes: List<Recipe> = Gson().fromJson(AppUtils.readAssetText(name, context), object : TypeToken<List<Recipe>>() {}.type)
            for (recipe in recipes) {
                recipe.setBasic_str(); recipe.setMain_str(); recipe.setOther_str(); recipe.setCat_repice()
                recipe.short_description = (recipe.basic!! + recipe.main!!).joinToString(",") { it.name!! }
                if (name.endsWith("new.json")) recipe.insert() else recipe.update()
            }
        }
        val products: List<Products> = Gson().fromJson(AppUtils.readAssetText("data/products_update.json", context), object : TypeToken<List<Products>>() {}.type)
        products.forEach { it.insert() }
    }
}

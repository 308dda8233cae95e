/*
 * Seeds the local recipe database from bundled JSON assets on first run, then opens the phone or
 * tablet navigation screen. onCreate wraps importInitialData in a deferred Observable, so the
 * import runs only once the chain is subscribed, and the two-second delay starts after the import
 * finishes. importInitialData parses the recipes and inserts them after addShortDescription fills
 * their derived fields. It then applies updated recipes, a picture change and product rows.
 */
package ru.talvitra.myfridge.pro.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.common.AppUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.raizlabs.android.dbflow.sql.language.Select
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import ru.talvitra.myfridge.pro.R
import ru.talvitra.myfridge.pro.pojo.Products
import ru.talvitra.myfridge.pro.pojo.Recipe
import ru.talvitra.myfridge.pro.pojo.Recipe_Table

class LauncherActivity : AppCompatActivity() {
    val sampleRecipeName = "Цыпленок с апельсинами"
    val delaySeconds = 2L

    /**
     * Mutates and returns the same Recipe. It runs the four setters, then joins the names of the
     * basic and main items with commas and drops the trailing comma. For example, basic [Salt] and
     * main [Chicken, Orange] give "Salt,Chicken,Orange". If both lists are null or empty,
     * short_description is left untouched.
     */
    fun addShortDescription(recipe: Recipe) : Recipe {
        recipe.setBasic_str()
        recipe.setMain_str()
        recipe.setOther_str()
        recipe.setCat_repice()
        val str = java.lang.StringBuilder()
        recipe.basic?.forEach {
            str.append(it.name)
            str.append(",")
        }
        recipe.main?.forEach {
            str.append(it.name)
            str.append(",")
        }
        if (str.isNotEmpty()) {
            recipe.short_description = str.substring(0, str.length - 1)
        }
        return recipe
    }

    // Fills the database from the bundled assets unless the first recipe is already stored
    fun importInitialData() {
        val json = AppUtils.readAssetText("data/recipes_new.json", this)
        val listType = object : TypeToken<List<Recipe>>() {}.type
        val recipes = Gson().fromJson<List<Recipe>>(json, listType)
        // Assumes the asset holds at least one recipe, since recipes[0] throws on an empty list.
        // Only the first recipe's name is checked, so if that recipe already exists, none of the
        // later updates, the picture change or the product inserts run.
        if (Select().from(Recipe::class.java).where(Recipe_Table.name.eq(recipes[0].name)).querySingle() == null) {
            for (recipe in recipes) {
                addShortDescription(recipe)
                recipe.insert()
            }
            val updatedJson = AppUtils.readAssetText("data/updated_recipes.json", this)
            val updatedListType = object : TypeToken<List<Recipe>>() {}.type
            val updatedRecipes = Gson().fromJson<List<Recipe>>(updatedJson, updatedListType)
            // Runs after all the inserts, so each update targets rows that have already been
            // written.
            updatedRecipes.forEach {
                addShortDescription(it)
                it.update()
            }

            val sampleUpdateRecipe = Select().from(Recipe::class.java).where(Recipe_Table.name.eq(sampleRecipeName)).querySingle()
            sampleUpdateRecipe?.pic = "3p285"
            sampleUpdateRecipe?.update()
            //добавление продуктов
            val products = AppUtils.readAssetText("data/products_update.json", this)
            val productsType = object : TypeToken<List<Products>>() {}.type
            val productList = Gson().fromJson<List<Products>>(products, productsType)
            for (product in productList) {
                product.insert()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_launcher)

        val initialValuesObservable = Observable.defer {
            importInitialData()
            Observable.just(Unit)
        }

        val observable = initialValuesObservable.delay(delaySeconds, TimeUnit.SECONDS)
        // The destination is chosen only after the delayed import emits; tablets get
        // NavigationTabletActivity and other devices get NavigationActivity.
        AppUtils.applySchedulers(observable).subscribe {
            if (AppUtils.isTablet(this)) {
                startActivity(Intent(this@LauncherActivity, NavigationTabletActivity::class.java))
            } else {
                startActivity(Intent(this@LauncherActivity, NavigationActivity::class.java))
            }
        }
    }
}

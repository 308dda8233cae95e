/*
 * View extensions for recipe rows: one chooses where a recipe image comes from and loads it with
 * Picasso, and the other shows or hides a weight label.
 */
package app.common

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.squareup.picasso.Picasso
import ru.talvitra.myfridge.pro.App
import ru.talvitra.myfridge.pro.pojo.Recipe
import java.io.File

/**
 * The branches are checked in order. Built-in recipes, and own recipes whose pic is shorter than 9
 * characters, load assets/img/<pic>.jpg resized to 450x300. Other own recipes load pic as a file
 * path, but only when App.analyticsEnabled is true. Otherwise nothing is loaded, and the view
 * keeps its current image.
 */
fun ImageView.loadRecipeIcon(recipe: Recipe){
    when {
        !recipe.isMy_own -> {
            val uri = Uri.parse("file:///android_asset/img/${recipe.pic}.jpg")
            Picasso.with(context)
                    .load(uri)
                    .resize(450, 300)
                    .into(this)
        }
        recipe.pic != null && recipe.pic!!.length < 9 -> {
            val uri = Uri.parse("file:///android_asset/img/${recipe.pic}.jpg")
            Picasso.with(context)
                    .load(uri)
                    .resize(450, 300)
                    .into(this)
        }
        App.analyticsEnabled && recipe.pic != null -> {
            Picasso.with(context)
                    .load(File(recipe.pic!!))
                    .fit()
                    .into(this)
        }
    }
}

/**
 * A null or blank weight sets GONE, so the label takes no space.
 */
fun TextView.setWeighProduct(weight: String?){
    if(weight==null || weight.isBlank()){
        this.visibility = View.GONE
    } else {
        this.text = weight
        this.visibility = View.VISIBLE
    }
}

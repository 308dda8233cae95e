/*
 * Binds a list of recipes into phone list rows. onCreateViewHolder inflates each row and caches
 * its views in ViewHolder. onBindViewHolder fills those views from the recipe at the given
 * position. The adapter works on its own mutable copy of the list passed in and reports row taps
 * to the listener as positions.
 */
package app.di.recipelist.phone

import android.net.Uri
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.PositionListener
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import ru.talvitra.myfridge.pro.App
import ru.talvitra.myfridge.pro.R
import ru.talvitra.myfridge.pro.pojo.Recipe
import java.io.File

class RecipeListAdapter(recipes: List<Recipe>, val listener : PositionListener) : RecyclerView.Adapter<RecipeListAdapter.ViewHolder>() {

    /**
     * toMutableList builds a new list, so later changes to the caller's list never reach the
     * adapter, and changing this one needs a notify call before rows refresh.
     */
    val recipes: MutableList<Recipe> = recipes.toMutableList()

    override fun getItemCount(): Int = recipes.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (recipes[position].pic != null) {
            // Short names point to bundled asset images, longer ones to file paths
            if (recipes[position].pic?.length!! < 9) {
                val imageRequest : RequestCreator = Picasso.with(holder.recipeIcon.context).load(Uri.parse("file:///android_asset/img/${recipes[position].pic}.jpg"))
                imageRequest.into(holder.recipeIcon)
            } else {
                // When App.analyticsEnabled is false, no file image is requested.
                if (App.analyticsEnabled) {
                    val imageRequest : RequestCreator = Picasso.with(holder.recipeIcon.context)
                            .load(File(recipes[position].pic))
                    imageRequest.resize(250, 250)
                    imageRequest.into(holder.recipeIcon)
                }
            }
        }
        // The own-recipe marker is shown only when isMy_own is true, and GONE also frees its space
        // in the row.
        if (!recipes[position].isMy_own) {
            holder.myRecipe.visibility = View.GONE
        } else {
            holder.myRecipe.visibility = View.VISIBLE
        }
        holder.time.text = recipes[position].time
        holder.recipeTitle.text = recipes[position].name
        // res is parsed as HTML and set as spannable text; a null or empty value leaves the
        // description view as it was.
        if (!TextUtils.isEmpty(recipes[position].res)) {
            holder.basicDescription.setText(Html.fromHtml(recipes[position].res), TextView.BufferType.SPANNABLE)
        }
        // Shows the two counts as a fraction, so count_regregerator 3 and count 5 give "3/5".
        holder.numberProducts.text = StringBuilder().append(recipes[position].count_regregerator).append("/").append(recipes[position].count).toString()
        // Maps complexity 0 to 5 onto one color resource each for the indicator view; any other
        // value sets no color.
        when (recipes[position].complex) {
            0 -> holder.complex.setBackgroundColor(ContextCompat.getColor(holder.complex.context, R.color.complex_zero))
            1 -> holder.complex.setBackgroundColor(ContextCompat.getColor(holder.complex.context, R.color.complex_one))
            2 -> holder.complex.setBackgroundColor(ContextCompat.getColor(holder.complex.context, R.color.complex_two))
            3 -> holder.complex.setBackgroundColor(ContextCompat.getColor(holder.complex.context, R.color.complex_third))
            4 -> holder.complex.setBackgroundColor(ContextCompat.getColor(holder.complex.context, R.color.complex_four))
            5 -> holder.complex.setBackgroundColor(ContextCompat.getColor(holder.complex.context, R.color.complex_five))
        }
        // The lambda captures the position given to this bind and hands that index to the
        // listener.
        holder.itemView.setOnClickListener { _ ->
            listener.onPositionSelected(position)
        }
    }

    /**
     * Passing parent without attaching lets layout params resolve while RecyclerView adds the row
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_recipelist_phone_item, parent, false))


    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var basicDescription: TextView = itemView.findViewById(R.id.basic_description)
        var recipeTitle: TextView = itemView.findViewById(R.id.recipe_title)
        var numberProducts: TextView = itemView.findViewById(R.id.number_products)
        var time: TextView = itemView.findViewById(R.id.time)
        var recipeIcon: ImageView = itemView.findViewById(R.id.recipe_icon)
        var myRecipe: ImageView = itemView.findViewById(R.id.my_recipe)
        var complex: View = itemView.findViewById(R.id.complex)
    }
}

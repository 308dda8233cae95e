/*
 * Binds recipes to tablet list rows: picture, own-recipe badge, time, title, HTML description,
 * product count and a color strip for difficulty. The adapter copies the given list into its own
 * mutable recipes, so later changes to the caller's list do not reach it. Taps report only the row
 * index to the PositionListener.
 */
package app.di.recipelist.tablet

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
import com.squareup.picasso.Picasso
import app.common.PositionListener
import ru.talvitra.myfridge.pro.App
import ru.talvitra.myfridge.pro.R
import ru.talvitra.myfridge.pro.pojo.Recipe
import java.io.File

/**
 * Recipe list adapter for the tablet layout
 */
class RecipeListAdapter(recipes: List<Recipe>, val listener: PositionListener)
	: RecyclerView.Adapter<RecipeListAdapter.RecipeViewHolder>() {
	
	/**
	 * toMutableList builds a new list, so items can be added or removed here without touching the
	 * source list.
	 */
	val recipes: MutableList<Recipe> = recipes.toMutableList()
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecipeViewHolder {
		val v : View = LayoutInflater.from(parent.context).inflate(R.layout.view_recipelist_tablet_item, parent, false)
		return RecipeViewHolder(v)
	}
	
	override fun getItemCount() = recipes.size
	
	override fun onBindViewHolder(holder: RecipeViewHolder, position: Int) {
		val pic = recipes[position].pic
		if (pic != null) {
			if (pic.length < 9) {
				Picasso.with(holder.icon.getContext()).load(Uri.parse("file:///android_asset/img/$pic.jpg")).into(holder.icon)
			} else if (App.analyticsEnabled) {
				// Local files are scaled to 250 by 250 pixels before being shown.
				Picasso.with(holder.icon.getContext()).load(File(pic)).apply { resize(250, 250) }.into(holder.icon)
			}
		}
		//If you added this recipe yourself
		when {
			!recipes[position].isMy_own -> holder.myRecipeIcon.setVisibility(View.GONE)
			else -> holder.myRecipeIcon.setVisibility(View.VISIBLE)
		}
		
		holder.time.text = recipes[position].time
		holder.title.text = recipes[position].name
		// A null or empty res leaves the description view as it is; otherwise the HTML is rendered
		// as spannable text.
		if (!TextUtils.isEmpty(recipes[position].res)) holder.description.setText(Html.fromHtml(recipes[position].res), TextView.BufferType.SPANNABLE)
		// Shows count_regregerator over count, e.g. 3 and 7 give "3/7".
		holder.productsCount.text = recipes[position].count_regregerator.toString() + "/" + recipes[position].count
		
		// complex picks one of six colors for the values 0 to 5; any other value sets no color.
		when (recipes[position].complex) {
			0 -> holder.complexView.setBackgroundColor(ContextCompat.getColor(holder.complexView.getContext(), R.color.complex_zero))
			1 -> holder.complexView.setBackgroundColor(ContextCompat.getColor(holder.complexView.getContext(), R.color.complex_one))
			2 -> holder.complexView.setBackgroundColor(ContextCompat.getColor(holder.complexView.getContext(), R.color.complex_two))
			3 -> holder.complexView.setBackgroundColor(ContextCompat.getColor(holder.complexView.getContext(), R.color.complex_third))
			4 -> holder.complexView.setBackgroundColor(ContextCompat.getColor(holder.complexView.getContext(), R.color.complex_four))
			5 -> holder.complexView.setBackgroundColor(ContextCompat.getColor(holder.complexView.getContext(), R.color.complex_five))
		}
		holder.itemView.setOnClickListener { listener.onPositionSelected(position) }
	}
	
	class RecipeViewHolder(v: View) : RecyclerView.ViewHolder(v) {
		val description: TextView = v.findViewById(R.id.basic_description)
		val title: TextView = v.findViewById(R.id.recipe_title)
		val productsCount: TextView = v.findViewById(R.id.number_products)
		val time: TextView = v.findViewById(R.id.time)
		val icon: ImageView = v.findViewById(R.id.recipe_icon)
		val myRecipeIcon: ImageView = v.findViewById(R.id.my_recipe) //your recipe
		val complexView: View = v.findViewById(R.id.complex)
	}
}

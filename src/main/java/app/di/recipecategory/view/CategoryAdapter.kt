/*
 * Shows each category's name in a RecyclerView row and tells a PositionListener which row was
 * tapped; the adapter keeps no selection state of its own.
 */
package app.di.recipecategory.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.PositionListener
import ru.talvitra.myfridge.pro.R
import ru.talvitra.myfridge.pro.pojo.RecipeCategory

/**
 * categories is a var, so the list can be swapped, but RecyclerView shows the new items only after a
 * notify call.
 */
class CategoryAdapter(var categories: List<RecipeCategory>, val listener: PositionListener) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {
	
	/**
	 * The row count follows the current categories list, so an empty list shows no rows.
	 */
	override fun getItemCount(): Int = categories.size
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder =
			CategoryViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_category_product_item, parent, false))
	
	override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
		holder.name.text = categories[position].name
		// Only the row index is reported, so the listener has to look the category up in
		// categories itself.
		holder.itemView.setOnClickListener { listener.onPositionSelected(position) }
	}
	
	class CategoryViewHolder(v: View): RecyclerView.ViewHolder(v) {
		val name: TextView = v.findViewById(R.id.tv_name_category)
	}
}

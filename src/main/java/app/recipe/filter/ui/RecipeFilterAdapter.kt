/*
 * Shows the active recipe filters as removable rows. The adapter renders the caller's mutable list
 * in place, and a tap on a row's close button reports that filter to OnFilterClickListener. The
 * add, remove and clear methods change that same list and then redraw every row.
 */
package app.recipe.filter.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.talvitra.myfridge.pro.R
import ru.talvitra.myfridge.pro.pojo.RecipeFilter

class RecipeFilterAdapter(private val filters: MutableList<RecipeFilter>, var listener: OnFilterClickListener) : RecyclerView.Adapter<RecipeFilterAdapter.FilterViewHolder>() {

    override fun getItemCount(): Int = filters.size

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        holder.title.text = filters[position].title
        // Reads filters[position] at tap time, so the reported filter is whatever sits at that
        // index then.
        holder.closeButton.setOnClickListener { listener.onFilterClick(filters[position]) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder = FilterViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.filter_item_horizontal, parent, false)
    )

    /**
     * remove drops the first filter equal to the argument and does nothing if none matches.
     */
    fun removeFilter(recipeFilter: RecipeFilter) {
        filters.remove(recipeFilter)
        notifyDataSetChanged()
    }

    fun clearFilters() {
        filters.clear()
        notifyDataSetChanged()
    }

    fun addFilter(recipeFilter: RecipeFilter) {
        filters.add(recipeFilter)
        notifyDataSetChanged()
    }

    class FilterViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var title: TextView = itemView.findViewById(R.id.title)
        var closeButton: ImageView =itemView.findViewById(R.id.close)
    }

    interface OnFilterClickListener {
        fun onFilterClick(recipeFilter: RecipeFilter)
    }
}

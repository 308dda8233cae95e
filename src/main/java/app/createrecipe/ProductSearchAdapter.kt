/*
 * Shows search hits as one-line rows and reports taps by position, leaving the listener to look
 * the product up in items.
 */
package app.createrecipe

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.PositionListener
import ru.talvitra.myfridge.pro.R
import ru.talvitra.myfridge.pro.pojo.Products

/**
 * Product names found by a search; a tap reports the row's position.
 */
class ProductSearchAdapter(val items: List<Products>, val listener: PositionListener) :
    RecyclerView.Adapter<ProductSearchAdapter.SearchViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchViewHolder =
        SearchViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_category_product_item, parent, false))

    /**
     * A recycled holder gets a new listener on every bind, so a tap reports the position the row
     * now shows.
     */
    override fun onBindViewHolder(holder: SearchViewHolder, position: Int) {
        holder.name.text = items[position].name
        holder.itemView.setOnClickListener { listener.onPositionSelected(position) }
    }

    class SearchViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        /**
         * The lookup runs once per created view, not on every bind.
         */
        val name: TextView = v.findViewById(R.id.tv_name_category)
    }
}

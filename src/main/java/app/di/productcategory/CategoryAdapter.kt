/*
 * Lists product categories by name, one row each, and hands tap positions back through
 * PositionListener for the caller to map onto items.
 */
package app.di.productcategory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.PositionListener
import ru.talvitra.myfridge.pro.R
import ru.talvitra.myfridge.pro.pojo.Category

/**
 * Product categories; a tap reports the row's position.
 */
class CategoryAdapter(val items: List<Category>, val listener: PositionListener) :
    RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    override fun getItemCount(): Int = items.size

    /**
     * Inflates with the parent for its layout params but without attaching, as RecyclerView adds
     * the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder =
        CategoryViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_category_product_item, parent, false))

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.name.text = items[position].name
        // Rebinding a reused holder replaces its listener, so the reported position is the one the
        // holder was last bound to.
        holder.itemView.setOnClickListener { listener.onPositionSelected(position) }
    }

    class CategoryViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val name: TextView = v.findViewById(R.id.tv_name_category)
    }
}

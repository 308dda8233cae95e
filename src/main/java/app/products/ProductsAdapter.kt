/*
 * Binds an editable ingredient list to a RecyclerView. The adapter works on the caller's own
 * mutable list, so rows removed here also vanish from that list. Each removed product is kept in
 * filteredItems, in removal order, for the owner to read later.
 */
package app.products

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.PositionListener
import app.common.setWeighProduct
import ru.talvitra.myfridge.pro.R
import ru.talvitra.myfridge.pro.pojo.Products

/**
 * A recipe's ingredients being edited: a tap on a row goes to the listener, the cross takes the row
 * out of items into filteredItems.
 */
class ProductsAdapter(val items: MutableList<Products>, val listener: PositionListener) :
    RecyclerView.Adapter<ProductsAdapter.ViewHolder>() {

    /**
     * Holds the products removed with the cross, oldest first; nothing here ever clears it.
     */
    val filteredItems = mutableListOf<Products>()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.name.text = items[position].name
        holder.count.setWeighProduct(items[position].w)
        // adapterPosition is read at click time rather than using the bound position, so the index
        // stays correct after earlier rows have been removed.
        holder.itemView.setOnClickListener { listener.onPositionSelected(holder.adapterPosition) }
        holder.remove.setOnClickListener {
            // Read at the moment of the tap, so after notifyItemRemoved the later rows report
            // their shifted index.
            val removed = holder.adapterPosition
            filteredItems.add(items.removeAt(removed))
            notifyItemRemoved(removed)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_products_item, parent, false))

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val name: TextView = v.findViewById(R.id.name)
        val count: TextView = v.findViewById(R.id.count)
        val remove: ImageView = v.findViewById(R.id.remove)
    }
}

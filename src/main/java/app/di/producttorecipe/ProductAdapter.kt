/*
 * Shows a category's products as name rows and passes the tapped row's position to
 * PositionListener; the adapter itself changes no product.
 */
package app.di.producttorecipe

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.PositionListener
import ru.talvitra.myfridge.pro.R
import ru.talvitra.myfridge.pro.pojo.Products

/**
 * A category's products to pick one from; a tap reports the row's position.
 */
class ProductAdapter(val products: List<Products>, val listener: PositionListener) :
    RecyclerView.Adapter<ProductAdapter.ProductViewHolder>() {

    override fun getItemCount(): Int = products.size

    /**
     * Reuses the one-line category row layout, which is why its TextView is tv_name_category.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder =
        ProductViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_category_product_item, parent, false))

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.name.text = products[position].name
        // Set again for each reused holder, so a tap reports the position last bound, not the one
        // the holder was created for.
        holder.itemView.setOnClickListener { listener.onPositionSelected(position) }
    }

    class ProductViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val name: TextView = v.findViewById(R.id.tv_name_category)
    }
}

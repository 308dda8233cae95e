/*
 * Shows a mutable list of products in a RecyclerView, one row per element with its name, weight,
 * ignore checkbox and favorite checkbox. Each bind fills the row from the element, then installs
 * click handlers that edit that element in place and report to the ItemActionListener.
 */
package app.fridge.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.common.setWeighProduct

import ru.talvitra.myfridge.pro.R
import ru.talvitra.myfridge.pro.pojo.Products

class ProductAdapter(
    val products: MutableList<Products>,
    val listener: ItemActionListener
) :
    RecyclerView.Adapter<ProductAdapter.ProductViewHolder>() {

    /**
     * Callbacks receive the adapter position. onIgnoreChanged also gets the new flag value, while
     * onFavoriteChanged leaves the caller to read it from the element.
     */
    interface ItemActionListener {
        fun onItemClick(position: Int)
        fun onIgnoreChanged(position: Int, ignored: Boolean)
        fun onFavoriteChanged(position: Int)
    }

    override fun getItemCount(): Int = products.size

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.nameTv.text = products[position].name
        holder.count.setWeighProduct(products[position].w)

        /**
         * Игнорируемые продукты зачёркиваются.
         * */
        if (products[position].isIgnoredHolodilnik) {
            holder.chb.isChecked = true
            holder.nameTv.paintFlags = holder.nameTv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            holder.chb.isChecked = false
            // Resets every paint flag, not only strike-through, so a recycled row drops the strike
            // left by an earlier ignored product.
            holder.nameTv.paintFlags = 0
        }

        /**
         * Избранное.
         * */
        holder.cbFavorite.isChecked = products[position].isFavorite

        // The listeners capture the bind-time position and change that element of products in
        // place.
        holder.chb.setOnClickListener {
            // Branches on the old flag before it is toggled below: an ignored product loses the
            // strike and a normal one gets struck, then the listener is told the new value.
            if (products[position].isIgnoredHolodilnik) {
                holder.nameTv.paintFlags = 0
            } else {
                holder.nameTv.paintFlags =
                    holder.nameTv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
            products[position].isIgnoredHolodilnik = !products[position].isIgnoredHolodilnik
            listener.onIgnoreChanged(position, products[position].isIgnoredHolodilnik)
        }

        holder.cbFavorite.setOnClickListener {
            // Toggles the stored flag to match the CheckBox, which has already flipped its own
            // checked state by the time the click listener runs.
            products[position].isFavorite = !products[position].isFavorite
            listener.onFavoriteChanged(position)
        }

        holder.nameTv.setOnClickListener {
            listener.onItemClick(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        return ProductViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.view_refrigerator_item, parent, false
            )
        )
    }

    /**
     * Looks up the row views once when the holder is created, so each later bind reuses them.
     */
    class ProductViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var nameTv: TextView = v.findViewById(R.id.name)
        var chb: CheckBox = v.findViewById(R.id.checkbox)
        var cbFavorite: CheckBox = v.findViewById(R.id.cb_favorite)
        var count: TextView = v.findViewById(R.id.count)
    }
}

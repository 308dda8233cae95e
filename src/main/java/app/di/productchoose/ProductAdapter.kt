package app.di.productchoose

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.talvitra.myfridge.pro.R
import ru.talvitra.myfridge.pro.pojo.Products

/**
 * A category's products, each checked by the flag of its type: 1 shopping cart (isBucketlink),
 * 2 black list (isBlacklist), 3 fridge (isHolodilnik). A tap flips that flag, then tells the
 * listener.
 */
class ProductAdapter(val items: List<Products>, val type: Int, val listener: ProductListener? = null) :
    RecyclerView.Adapter<ProductAdapter.ProductViewHolder>() {

    /**
     * The rows whose box the user changed, in tap order; a second tap takes a row out again.
     */
    private val changed = ArrayList<Products>()

    interface ProductListener {
        fun onProductClick(product: Products)
    }

    fun selectedProducts(): List<Products> = changed

    private fun isChecked(p: Products): Boolean = when (type) {
        1 -> p.isBucketlink
        2 -> p.isBlacklist
        else -> p.isHolodilnik
    }

    private fun setChecked(p: Products, checked: Boolean) {
        when (type) {
            1 -> p.isBucketlink = checked
            2 -> p.isBlacklist = checked
            else -> p.isHolodilnik = checked
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder =
        ProductViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_blacklist_item, parent, false))

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val product = items[position]
        holder.name.text = product.name
        holder.checkBox.isChecked = isChecked(product)
        val toggle = View.OnClickListener {
            setChecked(product, !isChecked(product))
            holder.checkBox.isChecked = isChecked(product)
            if (!changed.removeAll { it === product }) {
                changed.add(product)
            }
            listener?.onProductClick(product)
        }
        holder.itemView.setOnClickListener(toggle)
        holder.checkBox.setOnClickListener(toggle)
    }

    class ProductViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val name: TextView = v.findViewById(R.id.name)
        val checkBox: CheckBox = v.findViewById(R.id.checkbox)
    }
}

/*
 * Lists a recipe's products with one check box each and keeps each product's is_check flag in step
 * with its box. Checking or unchecking a box updates that product in place and then tells the
 * listener, which receives the same product object that sits in products.
 */
package ru.talvitra.myfridge.pro.features.bucket.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.setWeighProduct
import ru.talvitra.myfridge.pro.R
import ru.talvitra.myfridge.pro.pojo.RecipeProduct

class BucketAdapter(val products: List<RecipeProduct>, val listener: Listener) :
    RecyclerView.Adapter<BucketAdapter.ViewHolder>() {

    interface Listener {
        fun onProductChecked(products: RecipeProduct, checked: Boolean)
    }

    override fun getItemCount(): Int = products.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val product = products[position]
        // The old listener is removed before isChecked is set. This way, rebinding a recycled row
        // to another product fires no change event, either for the previous product or for this
        // one.
        holder.checkbox.setOnCheckedChangeListener(null)
        holder.checkbox.text = product.name
        holder.checkbox.isChecked = product.is_check
        holder.count.setWeighProduct(product.w)
        holder.checkbox.setOnCheckedChangeListener { _, checked ->
            product.is_check = checked
            listener.onProductChecked(product, checked)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_bucket_item, parent, false))

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val checkbox: CheckBox = v.findViewById(R.id.checkbox)
        val count: TextView = v.findViewById(R.id.count)
    }
}

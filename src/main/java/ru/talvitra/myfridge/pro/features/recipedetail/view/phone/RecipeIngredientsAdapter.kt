/*
 * Shows a recipe's ingredients read-only. Each row binds one RecipeProduct's name and its amount
 * through setWeighProduct, and rows have no click handling. The list is held as given and never
 * changed here, so new data needs a new adapter or a notify call from outside.
 */
package ru.talvitra.myfridge.pro.features.recipedetail.view.phone

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.setWeighProduct
import ru.talvitra.myfridge.pro.R
import ru.talvitra.myfridge.pro.pojo.RecipeProduct

class RecipeIngredientsAdapter(val products: List<RecipeProduct>) :
    RecyclerView.Adapter<RecipeIngredientsAdapter.ViewHolder>() {

    override fun getItemCount(): Int = products.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.name.text = products[position].name
        holder.count.setWeighProduct(products[position].w)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_ingredient_item, parent, false))

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val name: TextView = v.findViewById(R.id.name)
        val count: TextView = v.findViewById(R.id.count)
    }
}

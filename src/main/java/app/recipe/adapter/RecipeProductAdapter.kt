/*
 * Shows shopping cart items in a RecyclerView and reports taps to an optional CheckListener. The
 * constructor copies the given list, so later edits to items do not change the caller's list, and
 * edits to the caller's list do not reach items. Until a listener is set, a tap only toggles the
 * box on screen.
 */
package app.recipe.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.talvitra.myfridge.pro.R
import ru.talvitra.myfridge.pro.pojo.RecipeProduct

/**
 * The shopping cart: one row per item with its amount and a check box.
 */
class RecipeProductAdapter(items: List<RecipeProduct>) :
    RecyclerView.Adapter<RecipeProductAdapter.RecipeProductViewHolder>() {

    val items: MutableList<RecipeProduct> = items.toMutableList()
    /**
     * Stays null until setCheckListener is called; clicks that happen before then are dropped.
     */
    private var listener: CheckListener? = null

    fun setCheckListener(listener: CheckListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecipeProductViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_shopping_item, parent, false)
        return RecipeProductViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecipeProductViewHolder, position: Int) {
        holder.nameView.text = items[position].name
        holder.countView.text = items[position].w
        holder.checkBox.isChecked = items[position].is_check
        // Passes on the box's state after the click has toggled it; the list entry's is_check is
        // not changed here. The position sent is the value captured at bind time, not
        // adapterPosition.
        holder.checkBox.setOnClickListener { listener?.onItemChecked(position, holder.checkBox.isChecked) }
        holder.itemView.setOnClickListener { listener?.onEditClick(position) }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class RecipeProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var nameView: TextView = view.findViewById(R.id.name)
        var countView: TextView = view.findViewById(R.id.count)
        var checkBox: CheckBox = view.findViewById(R.id.checkbox)
    }

    interface CheckListener {
        fun onItemChecked(position: Int, checked: Boolean)
        fun onEditClick(position: Int)
    }
}

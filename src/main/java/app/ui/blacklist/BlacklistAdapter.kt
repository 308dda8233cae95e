/*
 * Shows Products in a RecyclerView with a checkbox per row, and an item whose isIgnoredBlackList
 * is true has its name struck through. Clicking a checkbox flips that flag in the shared items
 * list, updates the strike-through on the holder directly without a rebind, and passes the
 * position and new state to the OnItemCheckedListener.
 */
package app.ui.blacklist

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.talvitra.myfridge.pro.R
import ru.talvitra.myfridge.pro.pojo.Products

class BlacklistAdapter(val items: MutableList<Products>,
                       val listener: OnItemCheckedListener) :
    RecyclerView.Adapter<BlacklistAdapter.BlacklistViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlacklistViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_blacklist_item, parent, false)
        return BlacklistViewHolder(view)
    }

    override fun onBindViewHolder(holder: BlacklistViewHolder, position: Int) {
        holder.nameView.text = items[position].name
        if (items[position].isIgnoredBlackList) {
            holder.checkBox?.isChecked = true
            holder.nameView.paintFlags = holder.nameView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            holder.checkBox?.isChecked = false
            // Setting 0 clears every paint flag, so a recycled row loses any strike-through left
            // from its previous item.
            holder.nameView.paintFlags = 0
        }
        holder.checkBox?.setOnClickListener {
            // The paint is set for the state after the toggle below: an ignored item loses its
            // strike-through, and then its flag becomes false.
            if (items[position].isIgnoredBlackList) {
                holder.nameView.paintFlags = 0
            } else {
                holder.nameView.paintFlags = holder.nameView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
            items[position].isIgnoredBlackList = !items[position].isIgnoredBlackList
            listener.onItemChecked(position, items[position].isIgnoredBlackList)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class BlacklistViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var nameView: TextView = view.findViewById(R.id.name)
        /**
         * Nullable because findViewById may find no view with this id, so each use goes through a
         * safe call.
         */
        var checkBox: CheckBox? = view.findViewById(androidx.appcompat.R.id.checkbox)
    }

    interface OnItemCheckedListener {
        fun onItemChecked(position: Int, checked: Boolean)
    }
}

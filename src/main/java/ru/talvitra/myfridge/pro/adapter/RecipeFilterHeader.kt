package ru.talvitra.myfridge.pro.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import com.unnamed.b.atv.model.TreeNode
import ru.talvitra.myfridge.pro.pojo.RecipeFilter

/**
 * A section or category row of the filter tree: its title only.
 */
class RecipeFilterHeader(context: Context) : TreeNode.BaseNodeViewHolder<RecipeFilter>(context) {

    override fun createNodeView(node: TreeNode, value: RecipeFilter): View = TextView(context).apply {
        text = value.title
        setTypeface(null, Typeface.BOLD)
        setPadding(16, 16, 16, 16)
    }
}

package ru.talvitra.myfridge.pro.adapter

import android.content.Context
import android.view.View
import android.widget.CheckBox
import com.unnamed.b.atv.model.TreeNode
import ru.talvitra.myfridge.pro.pojo.RecipeFilter

/**
 * A filter row of the tree: its title with a check mark that shows whether the filter is on.
 */
class RecipeFilterChild(context: Context) : TreeNode.BaseNodeViewHolder<RecipeFilter>(context) {

    private var check: CheckBox? = null

    override fun createNodeView(node: TreeNode, value: RecipeFilter): View = CheckBox(context).apply {
        text = value.title
        isChecked = value.isCheck
        // The row's click goes to the tree's listener, which sets the mark.
        isClickable = false
        isFocusable = false
        setPadding(16, 16, 16, 16)
        check = this
    }

    fun setChecked(checked: Boolean) {
        check?.isChecked = checked
    }
}

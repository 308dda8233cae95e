// Stands in for Kotlin Android Extensions' synthetic view properties of layout fmt_phone_search.
package kotlinx.android.synthetic.main.fmt_phone_search.view

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import ru.talvitra.myfridge.pro.R

val View.view_toolbar: Toolbar get() = findViewById(R.id.view_toolbar)
val View.my_recipe: LinearLayout get() = findViewById(R.id.my_recipe)
val View.rv_category: RecyclerView get() = findViewById(R.id.rv_category)

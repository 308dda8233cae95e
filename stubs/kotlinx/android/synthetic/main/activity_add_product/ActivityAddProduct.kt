// Stands in for Kotlin Android Extensions' synthetic view properties of layout activity_add_product.
package kotlinx.android.synthetic.main.activity_add_product

import android.app.Activity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import ru.talvitra.myfridge.pro.R

val Activity.view_toolbar: Toolbar get() = findViewById(R.id.view_toolbar)
val Activity.rv_category: RecyclerView get() = findViewById(R.id.rv_category)

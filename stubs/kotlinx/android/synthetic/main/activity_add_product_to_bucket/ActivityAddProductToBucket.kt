// Stands in for Kotlin Android Extensions' synthetic view properties of layout activity_add_product_to_bucket.
package kotlinx.android.synthetic.main.activity_add_product_to_bucket

import android.app.Activity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import ru.talvitra.myfridge.pro.R

val Activity.view_toolbar: Toolbar get() = findViewById(R.id.view_toolbar)
val Activity.rv_product: RecyclerView get() = findViewById(R.id.rv_product)

// Stands in for Kotlin Android Extensions' synthetic view properties of layout activity_product_choose.
package kotlinx.android.synthetic.main.activity_product_choose

import android.app.Activity
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import ru.talvitra.myfridge.pro.R

val Activity.view_toolbar: Toolbar get() = findViewById(R.id.view_toolbar)
val Activity.progress: ProgressBar get() = findViewById(R.id.progress)
val Activity.rv_product: RecyclerView get() = findViewById(R.id.rv_product)

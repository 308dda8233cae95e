// Stands in for Kotlin Android Extensions' synthetic view properties of layout activity_recipe_phone.
package kotlinx.android.synthetic.main.activity_recipe_phone

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import ru.talvitra.myfridge.pro.R

/**
 * Every property read repeats findViewById, whereas the Kotlin plugin keeps found views in a
 * cache.
 */
val Activity.view_toolbar: Toolbar get() = findViewById(R.id.view_toolbar)
val Activity.drawer_layout: DrawerLayout get() = findViewById(R.id.drawer_layout)
val Activity.filter_container: LinearLayout get() = findViewById(R.id.filter_container)
val Activity.rv_filter: RecyclerView get() = findViewById(R.id.rv_filter)
val Activity.iv_disable_filter: ImageView get() = findViewById(R.id.iv_disable_filter)
val Activity.progress: ProgressBar get() = findViewById(R.id.progress)
val Activity.rv_recipe: RecyclerView get() = findViewById(R.id.rv_recipe)
val Activity.drawer_container: LinearLayout get() = findViewById(R.id.drawer_container)

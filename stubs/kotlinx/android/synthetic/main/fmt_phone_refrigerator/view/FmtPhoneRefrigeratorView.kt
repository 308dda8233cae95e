// Stands in for Kotlin Android Extensions' synthetic view properties of layout fmt_phone_refrigerator.
package kotlinx.android.synthetic.main.fmt_phone_refrigerator.view

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import ru.talvitra.myfridge.pro.R

val View.create_recipe: LinearLayout get() = findViewById(R.id.create_recipe)
val View.clear: LinearLayout get() = findViewById(R.id.clear)
val View.rv_refrigerator: RecyclerView get() = findViewById(R.id.rv_refrigerator)

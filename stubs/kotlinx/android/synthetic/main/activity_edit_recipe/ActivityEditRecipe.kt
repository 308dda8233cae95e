// Stands in for Kotlin Android Extensions' synthetic view properties of layout activity_edit_recipe.
package kotlinx.android.synthetic.main.activity_edit_recipe

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import ru.talvitra.myfridge.pro.R

/**
 * Every read runs findViewById again, where the Kotlin plugin caches each view per activity.
 */
val Activity.view_toolbar: Toolbar get() = findViewById(R.id.view_toolbar)
val Activity.content: LinearLayout get() = findViewById(R.id.content)
val Activity.choose_icon: ImageView get() = findViewById(R.id.choose_icon)
val Activity.add_picture: LinearLayout get() = findViewById(R.id.add_picture)
val Activity.input_name: EditText get() = findViewById(R.id.input_name)
val Activity.input_instruction: EditText get() = findViewById(R.id.input_instruction)
val Activity.input_time: EditText get() = findViewById(R.id.input_time)
val Activity.complex: Spinner get() = findViewById(R.id.complex)
val Activity.category: TextView get() = findViewById(R.id.category)
val Activity.add_product: TextView get() = findViewById(R.id.add_product)
val Activity.rv_product: RecyclerView get() = findViewById(R.id.rv_product)
val Activity.save_recipe: TextView get() = findViewById(R.id.save_recipe)
val Activity.rv_search: RecyclerView get() = findViewById(R.id.rv_search)

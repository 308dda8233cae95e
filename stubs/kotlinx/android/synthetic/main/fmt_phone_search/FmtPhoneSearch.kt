// Stands in for Kotlin Android Extensions' synthetic view properties of layout fmt_phone_search.
package kotlinx.android.synthetic.main.fmt_phone_search

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import ru.talvitra.myfridge.pro.R

val Fragment.rv_category: RecyclerView? get() = view?.findViewById(R.id.rv_category)

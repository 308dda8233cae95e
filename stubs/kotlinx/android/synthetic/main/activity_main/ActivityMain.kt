// Stands in for Kotlin Android Extensions' synthetic view properties of layout activity_main.
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import com.roughike.bottombar.BottomBar
import ru.talvitra.myfridge.pro.R

val Activity.bottomBar: BottomBar get() = findViewById(R.id.bottomBar)

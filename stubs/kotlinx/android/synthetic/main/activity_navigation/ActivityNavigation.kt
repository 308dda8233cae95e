// Stands in for Kotlin Android Extensions' synthetic view properties of layout activity_navigation.
package kotlinx.android.synthetic.main.activity_navigation

import android.app.Activity
import android.widget.ImageView
import com.facebook.login.widget.LoginButton
import com.facebook.share.widget.SendButton
import com.facebook.share.widget.ShareButton
import ru.talvitra.myfridge.pro.R

/**
 * Each read runs findViewById anew; the Kotlin plugin would cache the view instead.
 */
val Activity.login_button: LoginButton get() = findViewById(R.id.login_button)
val Activity.shared: ShareButton get() = findViewById(R.id.shared)
val Activity.send: SendButton get() = findViewById(R.id.send)
val Activity.bg_image: ImageView get() = findViewById(R.id.bg_image)
val Activity.iv_search: ImageView get() = findViewById(R.id.iv_search)
val Activity.iv_recipe: ImageView get() = findViewById(R.id.iv_recipe)
val Activity.iv_shopping: ImageView get() = findViewById(R.id.iv_shopping)
val Activity.iv_refrigerator: ImageView get() = findViewById(R.id.iv_refrigerator)

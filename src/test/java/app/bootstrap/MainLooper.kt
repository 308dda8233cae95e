package app.bootstrap

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.android.schedulers.AndroidSchedulers
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ru.talvitra.myfridge.pro.R

/** Main-thread deliveries go through the main looper, as in the app. */
fun deliverOnMainLooper() = RxAndroidPlugins.setMainThreadSchedulerHandler { AndroidSchedulers.from(Looper.getMainLooper()) }

/** Runs the main looper until [read] gives a value, while the worker threads finish. */
fun <T : Any> awaitMain(read: () -> T?): T {
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        read()?.let { return it }
        Thread.sleep(10)
    }
    throw AssertionError("nothing arrived")
}

/** Whether this view, or a view inside it, is a text view showing [text]. */
fun View.showsText(text: String): Boolean =
    (this is TextView && this.text.toString() == text) || (this is ViewGroup && (0 until childCount).any { getChildAt(it).showsText(text) })

/** The shown row holding a text view with [text]. */
fun RecyclerView.rowWith(text: String): View = awaitMain {
    (0 until childCount).map { getChildAt(it) }.firstOrNull { it.showsText(text) }
}

/** Shows [fragment] in a plain activity of the app's theme; App's injector injects it, as in MainActivity. */
fun hosted(fragment: Fragment): ActivityController<AppCompatActivity> {
    val host = Robolectric.buildActivity(AppCompatActivity::class.java)
    host.get().setTheme(R.style.AppTheme)
    host.create().get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    return host.start().resume().visible()
}

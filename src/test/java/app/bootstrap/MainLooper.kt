package app.bootstrap

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.android.schedulers.AndroidSchedulers
import org.robolectric.Shadows.shadowOf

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

/** The shown row holding a text view with [text]. */
fun RecyclerView.rowWith(text: String): View = awaitMain {
    fun has(v: View): Boolean = (v is TextView && v.text.toString() == text) || (v is ViewGroup && (0 until v.childCount).any { has(v.getChildAt(it)) })
    (0 until childCount).map { getChildAt(it) }.firstOrNull { has(it) }
}

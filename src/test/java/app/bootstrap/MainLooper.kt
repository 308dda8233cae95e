package app.bootstrap

import android.os.Looper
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

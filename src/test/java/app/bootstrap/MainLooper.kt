package app.bootstrap

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [read] gives a value, while the worker threads finish. */
fun <T : Any> awaitMain(read: () -> T?): T {
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        read()?.let { return it }
        Thread.sleep(10)
    }
    throw AssertionError("nothing arrived")
}

package app.recipe

import android.os.Looper
import androidx.lifecycle.LiveData
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Every value the LiveData takes from now on, in order. */
fun <T> LiveData<T>.record(): MutableList<T> = mutableListOf<T>().also { values -> observeForever { values.add(it) } }

/** Runs the main looper until the n-th value has come (the loads run on the worker pool first); returns it. */
fun <T> List<T>.await(n: Int): T {
    val end = System.currentTimeMillis() + 5000
    while (size < n && System.currentTimeMillis() < end) {
        Thread.sleep(5)
        shadowOf(Looper.getMainLooper()).idle()
    }
    assertTrue("value $n never came", size >= n)
    return this[n - 1]
}

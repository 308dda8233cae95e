package app.createrecipe

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until the condition holds, as work from the worker threads comes back. */
fun waitUntil(condition: () -> Boolean) {
    repeat(1000) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(10)
    }
    throw AssertionError("timed out")
}

/** The next value the live data takes, delivered on the main looper as in the app. */
fun <T> LiveData<T>.next(action: () -> Unit): T {
    val seen = mutableListOf<T>()
    observeForever { seen += it }
    seen.clear()
    action()
    waitUntil { seen.isNotEmpty() }
    return seen.last()
}

private fun View.texts(): List<String> =
        if (this is TextView) listOf(text.toString())
        else if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).texts() } else emptyList()

/** The names the list shows, once laid out. */
fun RecyclerView.rows(): List<String> {
    measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1000, 5000)
    return (0 until childCount).map { getChildAt(it).texts().joinToString(" ") }
}

/** Waits for the row showing that text, and taps it. */
fun RecyclerView.tap(text: String) {
    waitUntil { rows().any { it.startsWith(text) } }
    getChildAt(rows().indexOfFirst { it.startsWith(text) }).performClick()
}

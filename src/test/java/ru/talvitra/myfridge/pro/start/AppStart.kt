package ru.talvitra.myfridge.pro.start

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import ru.talvitra.myfridge.pro.R
import java.io.File
import java.time.Duration

/**
 * The start: runs the app in Robolectric, its host, from LauncherActivity, and follows each activity
 * that is started next. `mvn test -Pstart` as a phone, `mvn test -Pstart -Dtablet=true` as a tablet.
 * Each screen reached prints its visible text and leaves a PNG under target/start/.
 */
@RunWith(AppStart.Runner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    /** Takes the tablet screen on request, through this package's robolectric.properties, written before Robolectric reads it. */
    class Runner(klass: Class<*>) : RobolectricTestRunner(klass) {
        companion object {
            init {
                val props = StringBuilder()
                if (System.getProperty("tablet") == "true") props.append("qualifiers=$TABLET\n")
                File(AppStart::class.java.getResource("AppStart.class")!!.toURI()).resolveSibling("robolectric.properties")
                    .writeText(props.toString())
            }
        }
    }

    @Test
    fun start() {
        val out = File("target/start").apply { mkdirs() }
        println("start: " + (if (System.getProperty("tablet") == "true") "tablet" else "phone"))
        var intent: Intent? = Intent(Intent.ACTION_MAIN).setClassName("ru.talvitra.myfridge.pro", LAUNCHER)
        var step = 0
        while (intent != null && step < 10) {
            val name = intent.component!!.className
            @Suppress("UNCHECKED_CAST")
            val activity = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup().get()
            intent = null
            // Let delayed hand-overs happen: idle the main looper while background work goes on.
            for (i in 0 until 50) {
                shadowOf(Looper.getMainLooper()).idle()
                intent = shadowOf(activity).nextStartedActivity
                if (intent != null || activity.isFinishing && i > 10) break
                Thread.sleep(100)
            }
            step++
            record(out, "$step-${activity.javaClass.simpleName}", activity)
            if (intent?.component == null) intent = follow(out, "$step-${activity.javaClass.simpleName}", activity)
            if (intent?.component == null) intent = null
        }
        println("start: ended after $step screen(s)")
    }

    /**
     * A screen that opens nothing by itself: the navigation screen's search icon opens MainActivity;
     * MainActivity's bottom bar is tapped through, each tab recorded.
     */
    private fun follow(out: File, label: String, activity: Activity): Intent? {
        activity.findViewById<View>(R.id.iv_search)?.let {
            it.performClick()
            return shadowOf(activity).nextStartedActivity
        }
        val bar = activity.findViewById<ViewGroup>(R.id.bottomBar) ?: return null
        for (i in 0 until bar.childCount) {
            bar.getChildAt(i).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            record(out, "$label-tab$i", activity)
        }
        return null
    }

    private fun record(out: File, label: String, activity: Activity) {
        // Let the screen's delayed work arrive (Picasso hands its pictures over after 200 ms).
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) }
        val root = activity.window.decorView
        println("== $label")
        printText(root)
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && ownerOf(it.context) == activity }?.let {
            println("-- dialog"); printText(it.window!!.decorView)
        }
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File(out, "$label.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    private fun ownerOf(context: Context): Context =
        if (context is ContextWrapper && context !is Activity) ownerOf(context.baseContext) else context

    private fun printText(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("  " + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printText(view.getChildAt(i))
    }

    companion object {
        const val LAUNCHER = "ru.talvitra.myfridge.pro.activity.LauncherActivity"
        const val TABLET = "w1280dp-h800dp-xlarge-land-mdpi"
    }
}

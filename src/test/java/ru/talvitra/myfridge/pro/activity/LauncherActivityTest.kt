package ru.talvitra.myfridge.pro.activity

import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class LauncherActivityTest {

    /** Starts the launcher and waits, the main looper idling, for the screen it hands over to. */
    private fun handOver(): Intent? {
        val activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(100)
        }
        return null
    }

    @Test
    fun phoneOpensNavigationActivity() {
        assertEquals(NavigationActivity::class.java.name, handOver()?.component?.className)
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
    fun tabletOpensNavigationTabletActivity() {
        assertEquals(NavigationTabletActivity::class.java.name, handOver()?.component?.className)
    }
}

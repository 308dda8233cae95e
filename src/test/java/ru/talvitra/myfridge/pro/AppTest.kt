/*
 * Starts the real App under Robolectric and checks that its injection graph can inject a
 * navigation screen.
 */
package ru.talvitra.myfridge.pro

import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.talvitra.myfridge.pro.activity.NavigationTabletActivity

@RunWith(RobolectricTestRunner::class)
class AppTest {

    @Test
    fun onCreateBuildsTheGraphThatInjectsAScreen() {
        val app = RuntimeEnvironment.getApplication() as App
        // Reaching App.tracker proves that onCreate has run for the application.
        assertNotNull(App.tracker)
        val activity = Robolectric.buildActivity(NavigationTabletActivity::class.java).get()
        app.androidInjector().inject(activity)
        assertNotNull(activity.androidInjector())
        // The injected preferences hold no "first" flag, so reading it falls back to false.
        assertFalse(activity.preferences.getBoolean("first", false))
    }
}

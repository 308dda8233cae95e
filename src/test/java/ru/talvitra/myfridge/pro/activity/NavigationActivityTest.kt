/*
 * Checks NavigationActivity's one-time welcome dialog, and that each of its four icons starts
 * MainActivity on a matching tab index.
 */
package ru.talvitra.myfridge.pro.activity

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.talvitra.myfridge.pro.R

@RunWith(RobolectricTestRunner::class)
class NavigationActivityTest {

    @Test
    fun welcomeDialogShowsOnTheFirstStartOnly() {
        Robolectric.buildActivity(NavigationActivity::class.java).setup()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // A second launch inside the same test must not show another dialog, so the total of shown
        // dialogs stays at 1.
        Robolectric.buildActivity(NavigationActivity::class.java).setup()
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun iconsOpenMainActivityOnTheirTab() {
        val activity = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        // Maps each icon to the tab index its intent should carry, from 0 to 3.
        val tabs = mapOf(R.id.iv_search to 0, R.id.iv_refrigerator to 1, R.id.iv_recipe to 2, R.id.iv_shopping to 3)
        for ((icon, tab) in tabs) {
            activity.findViewById<View>(icon).performClick()
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(MainActivity::class.java.name, intent.component?.className)
            // The default of -1 makes a missing extra fail the check instead of matching tab 0.
            assertEquals(tab, intent.getIntExtra("navigation_item", -1))
        }
    }
}

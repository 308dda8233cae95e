/*
 * Starts MainActivity on a chosen tab and checks which fragment sits in R.id.content. It then
 * checks again after a bottom-bar click, on both phone and tablet qualifiers.
 */
package ru.talvitra.myfridge.pro.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.talvitra.myfridge.pro.R

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private fun start(tab: Int): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("navigation_item", tab)).setup().get()

    private fun MainActivity.shown(): Class<out Fragment>? {
        // Idles first so pending fragment transactions commit before the lookup.
        shadowOf(Looper.getMainLooper()).idle()
        return supportFragmentManager.findFragmentById(R.id.content)?.javaClass
    }

    @Test
    fun tabsPlaceThePhoneFragments() {
        // On the phone, tab 1 shows RefrigeratorFragment, and the black_list button then swaps in
        // BlacklistFragment.
        val activity = start(1)
        assertEquals(app.di.preferences.view.RefrigeratorFragment::class.java, activity.shown())
        activity.findViewById<View>(R.id.black_list).performClick()
        assertEquals(app.inject.viewmodel.first.BlacklistFragment::class.java, activity.shown())
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
    fun tabsPlaceTheTabletFragments() {
        // On the tablet, tab 3 shows ShoppingFragment, and the search button swaps in
        // TabletSearchFragment.
        val activity = start(3)
        assertEquals(app.fridge.recipe.viewmodel.ShoppingFragment::class.java, activity.shown())
        activity.findViewById<View>(R.id.search).performClick()
        assertEquals(app.recipe.search.tablet.TabletSearchFragment::class.java, activity.shown())
    }
}

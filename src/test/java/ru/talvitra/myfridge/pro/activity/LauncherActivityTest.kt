/*
 * Checks which screen LauncherActivity hands over to on phone and on tablet qualifiers. It also
 * checks that the first-run import loads the bundled assets only once.
 */
package ru.talvitra.myfridge.pro.activity

import android.content.Intent
import android.os.Looper
import com.raizlabs.android.dbflow.sql.language.Select
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.talvitra.myfridge.pro.pojo.Products
import ru.talvitra.myfridge.pro.pojo.Recipe
import ru.talvitra.myfridge.pro.pojo.Recipe_Table

@RunWith(RobolectricTestRunner::class)
class LauncherActivityTest {

    /** Starts the launcher and waits, the main looper idling, for the screen it hands over to. */
    private fun handOver(): Intent? {
        val activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // Makes up to 100 tries with 100 ms sleeps, giving the hand-over about ten seconds.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            // Returns the first activity the launcher starts.
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(100)
        }
        // On time-out this returns null, and the caller's assertEquals then compares the class
        // name with null.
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

    /**
     * Counts rows by loading the whole table as a list.
     */
    private fun count(table: Class<*>) = Select().from(table).queryList().size

    @Test
    fun firstRunImportsTheAssetsOnceOnly() {
        // The activity is built with get() and no setup(), so its lifecycle does not run and the
        // import is driven only by the direct calls below.
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).get()
        launcher.importInitialData()
        assertEquals(11, count(Recipe::class.java))
        assertEquals(30, count(Products::class.java))
        val chicken = Select().from(Recipe::class.java).where(Recipe_Table.name.eq("Цыпленок с апельсинами")).querySingle()!!
        assertEquals("3p285", chicken.pic)
        assertEquals("курица,апельсин,чеснок,масло растительное", chicken.short_description)
        assertEquals("r007b", Select().from(Recipe::class.java).where(Recipe_Table.name.eq("Салат овощной")).querySingle()!!.pic)

        // Importing a second time must leave the counts at 11 recipes and 30 products.
        launcher.importInitialData()
        assertEquals(11, count(Recipe::class.java))
        assertEquals(30, count(Products::class.java))
    }
}

/*
 * Walks AddProductToRecipeActivity from categories into products and back with Up. It then picks
 * "лимон" and checks that the product comes back as the activity result.
 */
package ru.talvitra.myfridge.pro.features.producttorecipe

import android.app.Activity
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.ShippedData
import app.createrecipe.tap
import app.createrecipe.waitUntil
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.android.schedulers.AndroidSchedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import ru.talvitra.myfridge.pro.R
import ru.talvitra.myfridge.pro.pojo.Products

@RunWith(RobolectricTestRunner::class)
class AddProductToRecipeActivityTest {
    @Before
    fun setUp() {
        ShippedData.open()
        // Posts Rx main-thread work onto Robolectric's main looper, so the helpers' looper idling
        // delivers it.
        RxAndroidPlugins.setMainThreadSchedulerHandler { AndroidSchedulers.from(Looper.getMainLooper()) }
    }

    @Test
    fun upGoesBackToCategoriesAndAPickReturnsTheProduct() {
        val activity = Robolectric.buildActivity(AddProductToRecipeActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_product)
        list.tap("Фрукты")
        // The title changes to choose_product once the product level is shown.
        waitUntil { activity.supportActionBar!!.title == activity.getString(R.string.choose_product) }

        // Up from the product level returns to categories instead of finishing the activity.
        activity.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        assertFalse(activity.isFinishing)
        list.tap("Фрукты")
        list.tap("лимон")

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The result intent carries the picked product as a parcelable under "product".
        assertEquals("лимон", shadowOf(activity).resultIntent.getParcelableExtra<Products>("product")!!.name)
    }
}

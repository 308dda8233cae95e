/*
 * Picks a category and then one of its subcategories in RecipeCategoryActivity, and checks the
 * extras returned as the result.
 */
package ru.talvitra.myfridge.pro.features.recipecategory.view

import android.app.Activity
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.ShippedData
import app.createrecipe.tap
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.android.schedulers.AndroidSchedulers
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.talvitra.myfridge.pro.R

@RunWith(RobolectricTestRunner::class)
class RecipeCategoryActivityTest {
    @Before
    fun setUp() {
        ShippedData.open()
        // Rx main-thread work is posted to the main looper, which the tap helper is relied on to
        // idle.
        RxAndroidPlugins.setMainThreadSchedulerHandler { AndroidSchedulers.from(Looper.getMainLooper()) }
    }

    @Test
    fun subcategoryComesBackWithItsParentAsSecond() {
        val activity = Robolectric.buildActivity(RecipeCategoryActivity::class.java).setup().get()
        // Taps the top category first, then its child in the same list.
        listOf("Салаты", "Овощные салаты").forEach { activity.findViewById<RecyclerView>(R.id.rv_category).tap(it) }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent
        // "category_second" comes back as 3, the id whose children include "Овощные салаты".
        // "category_products" is expected to be 31.
        assertEquals(Triple("Овощные салаты", 31, 3), Triple(result.getStringExtra("category_name"), result.getIntExtra("category_products", -1), result.getIntExtra("category_second", -1)))
    }
}

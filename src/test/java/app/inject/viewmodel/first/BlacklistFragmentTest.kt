/*
 * Hosts BlacklistFragment on the shipped data and walks through picking a product by search and
 * checking it in the list. It then checks that the clear button follows the check box across a
 * reload.
 */
package app.inject.viewmodel.first

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.hosted
import app.bootstrap.ShippedData
import app.bootstrap.deliverOnMainLooper
import app.bootstrap.productNamed
import app.shopping.eventually
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.talvitra.myfridge.pro.R

@RunWith(RobolectricTestRunner::class)
class BlacklistFragmentTest {
    private lateinit var fragment: BlacklistFragment

    private fun rows() = fragment.requireView().findViewById<RecyclerView>(R.id.rv_blacklist)

    /**
     * Product rows and category rows use different text views, so whichever id is present is read.
     */
    private fun names() = (0 until rows().childCount).map { i ->
        rows().getChildAt(i).let { (it.findViewById(R.id.name) ?: it.findViewById<TextView>(R.id.tv_name_category)).text.toString() }
    }

    private fun clear() = fragment.requireView().findViewById<View>(R.id.clear)

    @Test
    fun pickBySearchThenUncheckAfterReloadHidesClear() {
        ShippedData.open()
        deliverOnMainLooper()
        fragment = BlacklistFragment()
        val host = hosted(fragment)
        eventually { rows().adapter != null }

        fragment.onQueryTextChange("ябл")
        eventually { names() == listOf("яблоко") }
        rows().getChildAt(0).performClick()
        // After the pick, the list switches back to a BlacklistAdapter showing the chosen product.
        eventually { names() == listOf("яблоко") && rows().adapter is app.ui.blacklist.BlacklistAdapter }

        rows().getChildAt(0).findViewById<CheckBox>(R.id.checkbox).performClick()
        // The check box saves isIgnoredBlackList on the product.
        eventually { productNamed("яблоко")!!.isIgnoredBlackList }
        val before = rows().adapter
        host.pause().resume()
        // Pausing and resuming rebuilds the adapter; the saved check must come back checked, with
        // clear visible.
        eventually { rows().adapter !== before && clear().visibility == View.VISIBLE && rows().getChildAt(0)?.findViewById<CheckBox>(R.id.checkbox)?.isChecked == true }
        rows().getChildAt(0).findViewById<CheckBox>(R.id.checkbox).performClick()
        eventually { clear().visibility == View.GONE }
    }
}

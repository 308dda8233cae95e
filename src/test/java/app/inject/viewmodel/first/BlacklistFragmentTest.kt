package app.inject.viewmodel.first

import android.app.Application
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.analytics.GoogleAnalytics
import app.bootstrap.ShippedData
import app.inject.context.ProductRepository
import app.shopping.eventually
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.talvitra.myfridge.pro.App
import ru.talvitra.myfridge.pro.R

@RunWith(RobolectricTestRunner::class)
@Config(application = BlacklistFragmentTest.Host::class)
class BlacklistFragmentTest {
    /** Injects the phone black list as AppComponentImpl's CartItemSubcomponent does. */
    class Host : Application(), HasAndroidInjector {
        override fun onCreate() {
            super.onCreate()
            App.tracker = GoogleAnalytics.getInstance(this).newTracker("")
        }

        override fun androidInjector() = AndroidInjector<Any> {
            FirstViewModelMembersInjector.injectViewModelFactory(it as BlacklistFragment, object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(c: Class<T>): T = FirstViewModelFactory.create { ProductRepository(this@Host) }.get() as T
            })
        }
    }

    private lateinit var fragment: BlacklistFragment

    private fun rows() = fragment.requireView().findViewById<RecyclerView>(R.id.rv_blacklist)

    private fun names() = (0 until rows().childCount).map { i ->
        rows().getChildAt(i).let { (it.findViewById(R.id.name) ?: it.findViewById<TextView>(R.id.tv_name_category)).text.toString() }
    }

    private fun clear() = fragment.requireView().findViewById<View>(R.id.clear)

    @Test
    fun pickBySearchThenUncheckAfterReloadHidesClear() {
        ShippedData.open()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java)
        host.get().setTheme(R.style.AppTheme)
        host.create()
        fragment = BlacklistFragment()
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        host.start().resume().visible()
        eventually { rows().adapter != null }

        fragment.onQueryTextChange("ябл")
        eventually { names() == listOf("яблоко") }
        rows().getChildAt(0).performClick()
        eventually { names() == listOf("яблоко") && rows().adapter is app.ui.blacklist.BlacklistAdapter }

        rows().getChildAt(0).findViewById<CheckBox>(R.id.checkbox).performClick()
        host.pause().resume()
        eventually { clear().visibility == View.VISIBLE && rows().getChildAt(0)?.findViewById<CheckBox>(R.id.checkbox)?.isChecked == true }
        rows().getChildAt(0).findViewById<CheckBox>(R.id.checkbox).performClick()
        eventually { clear().visibility == View.GONE }
    }
}

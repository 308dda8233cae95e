package app.bootstrap

import android.content.Context
import com.raizlabs.android.dbflow.config.FlowManager
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.Schedulers
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import ru.talvitra.myfridge.pro.activity.LauncherActivity

/**
 * Opens a fresh Warmup database (seeded by migrations/Warmup/1.sql) and fills it from the shipped
 * assets by the launcher's first-run import. Main-thread deliveries run in place, so tests can block on results.
 */
object ShippedData {
    fun open(): Context {
        val context = RuntimeEnvironment.getApplication()
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        FlowManager.a(b.d.a.a.c.e_2.a_2(context).a())
        Robolectric.buildActivity(LauncherActivity::class.java).get().importInitialData()
        return context
    }
}

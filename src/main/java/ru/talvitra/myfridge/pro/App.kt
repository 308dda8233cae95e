/*
 * Application class that sets up libraries at start-up, builds the Dagger component and injects
 * itself. Its companion holds process-wide values. initInjector runs in onCreate so that
 * activityInjector is filled before any Dagger activity or fragment asks androidInjector for it.
 */
package ru.talvitra.myfridge.pro

import androidx.multidex.MultiDexApplication
import b.c.a.a.b.i_2
import b.d.a.a.c.f_2
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import com.crashlytics.android.Crashlytics
import com.raizlabs.android.dbflow.config.FlowManager
import app.factory.component.AppComponentImpl
import javax.inject.Inject

class App : MultiDexApplication(), HasAndroidInjector {

    @Inject
    lateinit var activityInjector: DispatchingAndroidInjector<Any>

    override fun onCreate() {
        super.onCreate()
        FlowManager.a(b.d.a.a.c.e_2.a_2(this).a())
        f_2.b(f_2.b_2.D)
        initInjector()
        e.a.a.a.c_2.a(this, Crashlytics())
        val analytics = b.c.a.a.b.c_2.a(this)
        analytics.a(1800)
        tracker = analytics.b(trackingId)
        tracker.c(true)
        tracker.a(true)
        tracker.b(true)
        b.a.a.a.b_2.a("ru.talvitra.myfridge.pro")
    }

    override fun onTerminate() {
        super.onTerminate()
        FlowManager.b()
    }

    override fun androidInjector(): AndroidInjector<Any> = activityInjector

    fun initInjector(){
        AppComponentImpl.builder().create(this).inject(this)
    }

    companion object {
        @JvmField
        var trackingId: String = "UA-XXXXXXXXX-X"

        /**
         * Set to true by BaseNavigationActivity once storage permission is granted or not needed.
         * loadRecipeIcon checks it before loading an image from a file path.
         */
        var analyticsEnabled: Boolean = false

        /**
         * Assigned only in onCreate, and only this class can set it; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var tracker: i_2
            private set
    }
}

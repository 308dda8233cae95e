package ru.talvitra.myfridge.pro

import android.app.Application
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcesTest {
    @Test
    fun linkedResourcesReachTheApp() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals("Мой холодильник", context.getString(R.string.app_name))
    }
}

/*
 * Guards the fixed numeric resource ids that ResourceIds exposes as static int fields. For every
 * listed name, reflection reads the field of that name, and the test checks that the app's
 * resources map that number back to the same entry name.
 */
package app.core

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourceIdsTest {
    /** The ids the app's code reads through ResourceIds, whose numbers res/values/public.xml fixes. */
    private val readByTheCode = ("add_picture add_product back_action back_title category choose_icon clear complex " +
        "input_instruction input_name input_search input_time login_button move_to_refrigerator my_recipe rv_blacklist " +
        "rv_category rv_product rv_products rv_search_product rv_shopping save_recipe search send shared view_toolbar").split(" ")

    @Test
    fun eachNumberNamesItsIdInTheLinkedResources() {
        val resources = RuntimeEnvironment.getApplication().resources
        for (name in readByTheCode) {
            // getField throws if ResourceIds has no public field with this name, which fails the
            // test. The null receiver works only because the field is static.
            val value = ResourceIds::class.java.getField(name).getInt(null)
            assertEquals(name, resources.getResourceEntryName(value))
        }
    }
}

/*
 * Starts MainActivity in a tablet landscape configuration, where the content area holds
 * TabletSearchFragment. It types a query and presses search, then checks the intent sent and the
 * recipe list that intent opens.
 */
package app.recipe.search.tablet

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.ShippedData
import app.bootstrap.awaitMain
import app.di.recipelist.tablet.RecipeListAdapter
import app.shopping.eventually
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.android.schedulers.AndroidSchedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.talvitra.myfridge.pro.R
import ru.talvitra.myfridge.pro.activity.MainActivity
import ru.talvitra.myfridge.pro.features.recipe.view.tablet.RecipeListTabletActivity

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
class TabletSearchFragmentTest {

    @Test
    fun searchButtonOpensTheListOfRecipesFoundByName() {
        ShippedData.open()
        // Main-thread work is posted to the Robolectric main looper and runs when it is idled.
        RxAndroidPlugins.setMainThreadSchedulerHandler { AndroidSchedulers.from(Looper.getMainLooper()) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The lambda returns null until the fragment is in R.id.content with its view created.
        val view = awaitMain { (activity.supportFragmentManager.findFragmentById(R.id.content) as? TabletSearchFragment)?.view }
        view.findViewById<EditText>(R.id.input_search).setText("Суп")
        view.findViewById<View>(R.id.search).performClick()
        // nextStartedActivity reads the intent the click started without launching it.
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(RecipeListTabletActivity::class.java.name, sent.component?.className)
        assertEquals(4, sent.getIntExtra("type_show_recipe", 0))
        // The typed Суп is sent lowercased as суп.
        assertEquals("суп", sent.getStringExtra("data_show_recipe"))

        // Building the list activity from the sent intent must show only Куриный суп.
        val list = Robolectric.buildActivity(RecipeListTabletActivity::class.java, sent).setup().get().findViewById<RecyclerView>(R.id.rv_recipe)
        eventually { (list.adapter as? RecipeListAdapter)?.recipes?.map { it.name } == listOf("Куриный суп") }
    }
}

/*
 * Opens RecipeDetailPhoneActivity on the stored recipe with id 2 and follows its actions into the
 * editor and the bucket screen. Each outcome is checked by re-reading the database.
 */
package ru.talvitra.myfridge.pro.features.recipedetail.view.phone

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.ShippedData
import app.bootstrap.productNamed
import com.raizlabs.android.dbflow.sql.language.Select
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import ru.talvitra.myfridge.pro.R
import ru.talvitra.myfridge.pro.features.bucket.view.BucketActivity
import ru.talvitra.myfridge.pro.features.edit.view.EditRecipeActivity
import ru.talvitra.myfridge.pro.pojo.Recipe
import ru.talvitra.myfridge.pro.pojo.RecipeProduct
import ru.talvitra.myfridge.pro.pojo.Recipe_Table

/**
 * From a recipe's detail: own recipes and editing, the shopping list, sharing; through the app's
 * injection.
 */
@RunWith(RobolectricTestRunner::class)
class RecipeDetailPhoneActivityTest {
    private lateinit var detail: RecipeDetailPhoneActivity

    @Before
    fun setUp() {
        ShippedData.open()
        // Runs Rx io work on the calling thread, so database writes finish before each click
        // returns.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val recipe = borscht()
        detail = Robolectric.buildActivity(RecipeDetailPhoneActivity::class.java,
            Intent().putExtra("data_show_recipe", recipe)).setup().get()
    }

    /**
     * Queries again on each call, so assertions see what is stored rather than an old copy.
     */
    private fun borscht() = Select().from(Recipe::class.java).where(Recipe_Table.id.eq(2)).querySingle()!!

    @After
    fun tearDown() = RxJavaPlugins.setIoSchedulerHandler(null)

    @Test
    fun opensRecipeAndSharesIt() {
        assertEquals("Борщ", detail.findViewById<TextView>(R.id.title_recipe).text.toString())

        shadowOf(detail).clickMenuItem(R.id.action_sharing)

        val sent = shadowOf(detail).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        // The shared text starts with the title and then the first ingredient with its amount.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Борщ\nговядина, 500 г\n"))
    }

    @Test
    fun addsToOwnThenEditsAndSaves() {
        // The first click marks the recipe as the user's own in the database.
        detail.findViewById<View>(R.id.add_my_recipe).performClick()
        assertTrue(borscht().isMy_own)
        detail.findViewById<View>(R.id.add_my_recipe).performClick()
        // The second click starts the editor. Its intent is replayed here to build
        // EditRecipeActivity.
        val edit = Robolectric.buildActivity(EditRecipeActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        val name = edit.findViewById<EditText>(R.id.input_name)
        val save = edit.findViewById<View>(R.id.save_recipe)

        name.setText("")
        // Saving with an empty name shows the error_input_name alert instead of saving.
        save.performClick()
        assertEquals(edit.getString(R.string.error_input_name), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.trim())
        // Dismissing the alert means the next getLatestAlertDialog returns the save alert, not
        // this one.
        ShadowAlertDialog.getLatestAlertDialog().dismiss()

        name.setText("Борщ постный")
        save.performClick()
        assertEquals(edit.getString(R.string.recipe_save), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        assertEquals("Борщ постный", borscht().name)
        // The stored short description must contain no '"' or '}' characters.
        assertTrue(borscht().short_description!!.none { it == '"' || it == '}' })
        assertEquals(8, edit.adapter.items.size)
    }

    @Test
    fun putsTwoIngredientsIntoShoppingList() {
        detail.findViewById<View>(R.id.add_bucket).performClick()
        val bucket = Robolectric.buildActivity(BucketActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        val rows = bucket.findViewById<RecyclerView>(R.id.rv_product)
        // The tall layout lets the RecyclerView create at least the first two rows before their
        // checkboxes are tapped.
        rows.measure(0, 0); rows.layout(0, 0, 480, 1600)
        rows.getChildAt(0).findViewById<View>(R.id.checkbox).performClick()
        rows.getChildAt(1).findViewById<View>(R.id.checkbox).performClick()

        shadowOf(bucket).clickMenuItem(R.id.action_accept)

        assertTrue(bucket.isFinishing)
        // Only the two checked ingredients are stored, in row order.
        assertEquals(listOf("говядина", "капуста"), Select().from(RecipeProduct::class.java).queryList().map { it.name })
        // A stored product named "капуста" gets its isBucketlink flag set.
        assertTrue(productNamed("капуста")!!.isBucketlink)
    }
}

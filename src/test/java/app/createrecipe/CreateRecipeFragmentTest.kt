/*
 * Exercises the phone recipe editor inside MainActivity under Robolectric. setUp opens the data,
 * points Rx main-thread work at the Robolectric main looper and waits for CreateRecipeFragment to
 * sit in R.id.content. The main test fills the form and answers each screen the fragment starts
 * through answer(). It adds one ingredient from a result intent and one from search, and grants
 * the storage permission. It then saves and reads the stored recipe back through RecipeRepository.
 * Gallery is registered under the "media" authority, so the picked content Uri resolves to a file
 * path.
 */
package app.createrecipe

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.widget.EditText
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.ShippedData
import app.bootstrap.awaitMain
import app.bootstrap.productNamed
import app.di.recipelist.service.RecipeRepository
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.android.schedulers.AndroidSchedulers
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
import ru.talvitra.myfridge.pro.activity.MainActivity
import ru.talvitra.myfridge.pro.features.producttorecipe.AddProductToRecipeActivity
import ru.talvitra.myfridge.pro.features.recipecategory.view.RecipeCategoryActivity

/** The gallery: a picked content Uri resolves to a file path through MediaStore. */
class Gallery : ContentProvider() {
    override fun onCreate() = true
    /**
     * Ignores the Uri, projection, selection and sort and always returns the same single row, so
     * any lookup made for the picked image yields the path the test later expects as the recipe's
     * pic.
     */
    override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor =
            MatrixCursor(arrayOf("document_id", "_data")).apply { addRow(arrayOf("image:5", "/sdcard/DCIM/salad.jpg")) }
    /**
     * getType and the write methods answer null or zero rows; only query returns data.
     */
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class CreateRecipeFragmentTest {
    private lateinit var activity: MainActivity
    private lateinit var fragment: CreateRecipeFragment

    @Before
    fun setUp() {
        ShippedData.open()
        // Set before the activity is built, so main-thread Rx work from the fragment is posted to
        // the main looper that waitUntil idles.
        RxAndroidPlugins.setMainThreadSchedulerHandler { AndroidSchedulers.from(Looper.getMainLooper()) }
        activity = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("navigation_item", 2)).setup().get()
        // awaitMain is given a lookup that yields null until CreateRecipeFragment sits in
        // R.id.content.
        fragment = awaitMain { activity.supportFragmentManager.findFragmentById(R.id.content) as? CreateRecipeFragment }
    }

    /** Answers the screen started last (its class, or the chooser's action) with that result. */
    private fun answer(started: String, result: Intent) {
        // Pops the next start-for-result that Robolectric recorded. An explicit intent is checked
        // by class name. A chooser has no component, so the action of its wrapped EXTRA_INTENT is
        // compared instead, e.g. ACTION_GET_CONTENT for the picture.
        val intent = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(started, intent.component?.className ?: intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        // Delivers RESULT_OK with the given data for that exact recorded intent, so the request
        // code matches the one it was started with.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, result)
    }

    @Test
    fun recipeWithCategoryPictureAndTwoIngredientsIsSavedAsOwn() {
        val view = fragment.requireView()
        view.findViewById<EditText>(R.id.input_name).setText("Салат с лимоном")
        view.findViewById<EditText>(R.id.input_instruction).setText("Нарезать")
        view.findViewById<EditText>(R.id.input_time).setText("15 мин")
        // Spinner position 2 is what the saved recipe's complex must equal below.
        view.findViewById<Spinner>(R.id.complex).setSelection(2)

        view.findViewById<android.view.View>(R.id.category).performClick()
        // The two int extras come back as the stored category string "[31, 3]".
        answer(RecipeCategoryActivity::class.java.name, Intent().putExtra("category_name", "Овощные салаты")
                .putExtra("category_products", 31).putExtra("category_second", 3))

        view.findViewById<android.view.View>(R.id.add_product).performClick()
        answer(AddProductToRecipeActivity::class.java.name, Intent().putExtra("product", productNamed("лимон")))

        // The search text is fed straight to the query listener; tap then waits for the result row
        // whose text starts with the name.
        fragment.onQueryTextChange("куриц")
        view.findViewById<RecyclerView>(R.id.rv_search).tap("курица")
        // Each row's texts are joined with spaces, so the first word is the product name; the
        // order is the order of adding.
        assertEquals(listOf("лимон", "курица"), view.findViewById<RecyclerView>(R.id.rv_products).rows().map { it.substringBefore(" ") })

        Robolectric.setupContentProvider(Gallery::class.java, "media")
        view.findViewById<android.view.View>(R.id.add_picture).performClick()
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_EXTERNAL_STORAGE), asked.requestedPermissions.toList())
        // Both steps are needed: the shadow grant makes later permission checks pass, and the
        // callback is what must come before the picker is started.
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        answer(Intent.ACTION_GET_CONTENT, Intent().setData(Uri.parse("content://media/external/images/media/5")))

        view.findViewById<android.view.View>(R.id.save_recipe).performClick()
        // Saving finishes asynchronously, so the looper is idled until the confirmation dialog
        // exists.
        waitUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals(activity.getString(R.string.recipe_save), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)

        // single() also fails if more or fewer than one own recipe was stored.
        val own = RecipeRepository().loadOwnRecipes().blockingFirst().single()
        assertEquals(listOf("Салат с лимоном", "/sdcard/DCIM/salad.jpg", "[31, 3]", 2, "лимон,курица"),
                listOf(own.name, own.pic, own.catRecipe, own.complex, own.short_description))
        assertEquals("", view.findViewById<EditText>(R.id.input_name).text.toString())
    }

    @Test
    fun savingWithoutANameSaysWhatIsMissing() {
        fragment.requireView().findViewById<android.view.View>(R.id.save_recipe).performClick()
        val message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString()
        // Nothing was filled in, so the message starts with the name error and also holds the
        // complexity error.
        assertTrue(message.startsWith(activity.getString(R.string.error_input_name)))
        assertTrue(message.contains(activity.getString(R.string.error_input_complex)))
    }
}

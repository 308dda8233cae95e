/*
 * Shows one recipe on a phone screen. On each resume it asks the presenter to load the recipe,
 * then draws whatever states the presenter's LiveData emits. Loaded fills the header, instruction
 * text, source and share button, and stores the recipe in the recipe field. ProductsLoaded builds
 * the ingredient list, and ShowError opens a dialog. The click handlers and the share menu read
 * the stored recipe and adapter, so before the first Loaded they work on null. The own-recipe
 * toggle writes the changed recipe back through the presenter's updateRecipe.
 */
package ru.talvitra.myfridge.pro.features.recipedetail.view.phone

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareButton
import app.common.AppUtils
import app.common.loadRecipeIcon
import app.di.recipedetail.phone.RecipeDetailPhonePresenter
import app.di.recipedetail.service.RecipeDetailState
import ru.talvitra.myfridge.pro.R
import ru.talvitra.myfridge.pro.activity.BaseActivity
import ru.talvitra.myfridge.pro.features.bucket.view.BucketActivity
import ru.talvitra.myfridge.pro.features.edit.view.EditRecipeActivity
import ru.talvitra.myfridge.pro.pojo.Recipe
import ru.talvitra.myfridge.pro.pojo.RecipeProduct

class RecipeDetailPhoneActivity : BaseActivity() {
    /**
     * Stays null until the first ProductsLoaded state, and is replaced by a new adapter on each
     * later one.
     */
    var adapter: RecipeIngredientsAdapter? = null
    lateinit var viewModel: RecipeDetailPhonePresenter
    /**
     * Must hold a value by the time onCreate reaches the ViewModelProviders call, otherwise
     * reading this lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Null until showRecipe finishes for the first Loaded state, so every handler that reads it
     * uses safe calls.
     */
    var recipe: Recipe? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ViewModelProviders keeps one presenter per activity scope, so a configuration change
        // gets the same presenter back instead of a fresh one.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(RecipeDetailPhonePresenter::class.java)
        setContentView(R.layout.activity_recipe_detail_phone)
        val toolbar = findViewById<Toolbar>(R.id.view_toolbar)
        toolbar.title = resources.getString(R.string.recipe_detail_title)

        // The observer is tied to this activity's lifecycle, so states arrive only while it is
        // started, and a new observer receives the latest state again.
        viewModel.state.observe(this, Observer<RecipeDetailState> {
            handleState(it)
        })

        setSupportActionBar(findViewById(R.id.view_toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        findViewById<RecyclerView>(R.id.rv_ingredients).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_ingredients).addItemDecoration(DividerItemDecoration(this, LinearLayoutManager.VERTICAL))

        findViewById<TextView>(R.id.source).setOnClickListener {
            try {
                val intent = Intent (Intent.ACTION_VIEW , Uri.parse(recipe?.source))
                startActivity(intent)
            } catch (ex: Exception) {
                // A missing or unopenable source link is ignored
            }
        }

        // The two tab handlers mirror each other: the instruction tab hides the ingredient list
        // and shows the text and source link, and the active tab gets the darker green_700
        // background.
        findViewById<TextView>(R.id.tv_instruction).setOnClickListener {
            findViewById<RecyclerView>(R.id.rv_ingredients).visibility = View.GONE
            findViewById<TextView>(R.id.text_instruction).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_ingredients).setBackgroundColor(ContextCompat.getColor(this, R.color.material_color_green_400))
            findViewById<TextView>(R.id.tv_instruction).setBackgroundColor(ContextCompat.getColor(this, R.color.material_color_green_700))
            findViewById<TextView>(R.id.source).visibility = View.VISIBLE
        }

        findViewById<TextView>(R.id.tv_ingredients).setOnClickListener {
            findViewById<RecyclerView>(R.id.rv_ingredients).visibility = View.VISIBLE
            findViewById<TextView>(R.id.text_instruction).visibility = View.GONE
            findViewById<TextView>(R.id.tv_ingredients).setBackgroundColor(ContextCompat.getColor(this, R.color.material_color_green_700))
            findViewById<TextView>(R.id.tv_instruction).setBackgroundColor(ContextCompat.getColor(this, R.color.material_color_green_400))
            findViewById<TextView>(R.id.source).visibility = View.GONE
        }

        findViewById<LinearLayout>(R.id.add_my_recipe).setOnClickListener {
            recipe?.apply {
                // On a recipe that is not yet the user's own, the first tap only marks it as own;
                // once it is own, the same tap opens the editor with the whole recipe under the
                // same extra key.
                if (!isMy_own) updateMyOwn(true) else {
                    val intent = Intent(this@RecipeDetailPhoneActivity, EditRecipeActivity::class.java)
                    intent.putExtra("data_show_recipe", this)
                    startActivity(intent)
                }
            }
        }

        findViewById<LinearLayout>(R.id.add_bucket).setOnClickListener {
            val intent = Intent(this, BucketActivity::class.java)
            // The bucket screen gets only the id, which is null if no recipe has loaded yet.
            intent.putExtra("data_show_recipe", recipe?._id)
            startActivity(intent)
        }

        findViewById<LinearLayout>(R.id.remove_my_recipe).setOnClickListener { updateMyOwn(false) }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_sharing, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            R.id.action_sharing -> {
                val sendIntent = Intent(android.content.Intent.ACTION_SEND)
                sendIntent.type = "text/plain"
                // Before ProductsLoaded there is no adapter, and only the name is shared.
                sendIntent.putExtra(Intent.EXTRA_TEXT, AppUtils.buildProductList(recipe?.name, adapter?.products))
                startActivity(sendIntent)
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // The id is read from the launching intent, not from the recipe field, and the recipe is
        // reloaded on every resume, so changes made in the editor show up on return. The intent
        // must carry a Recipe under this key.
        viewModel.loadRecipe(intent.getParcelableExtra<Recipe>("data_show_recipe")._id)
    }

    /**
     * A stateless singleton that every dialog from showMessage shares, so no listener is created
     * per dialog.
     */
    private object DismissListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) = di.dismiss()
    }

    fun showMessage(messageRes: Int) {
        AlertDialog.Builder(this)
                .setMessage(resources.getString(messageRes))
                .setPositiveButton(android.R.string.ok, DismissListener)
                .show()
    }

    /**
     * Changes the stored recipe in place, then persists it. The buttons switch at once instead of
     * waiting for a new Loaded state. If no recipe is loaded, only the views change.
     */
    fun updateMyOwn(value: Boolean) {
        recipe?.isMy_own = value
        recipe?.let { viewModel.updateRecipe(it) }
        if (value) {
            findViewById<LinearLayout>(R.id.remove_my_recipe).visibility = View.VISIBLE
            findViewById<TextView>(R.id.text_action).text = resources.getString(R.string.edit_recipe)
        } else {
            findViewById<LinearLayout>(R.id.remove_my_recipe).visibility = View.GONE
            findViewById<TextView>(R.id.text_action).text = resources.getString(R.string.add_recipe)
        }
    }

    fun handleState(state: RecipeDetailState) {
        // The when is a statement, so any other state type is silently ignored.
        when (state) {
            is RecipeDetailState.Loaded -> showRecipe(state.recipe)
            is RecipeDetailState.ShowError -> showMessage(state.messageRes)
            is RecipeDetailState.ProductsLoaded -> {
                showIngredients(state.products)
            }
        }
    }

    fun showIngredients(products: List<RecipeProduct>) {
        adapter = RecipeIngredientsAdapter(products)
        findViewById<RecyclerView>(R.id.rv_ingredients).adapter = adapter

        // The list is sized to show every ingredient without its own scrolling
        val rvParams = findViewById<RecyclerView>(R.id.rv_ingredients).layoutParams
        // Heights are raw pixels. For example, 5 products give (5 − 1) × 180 + 256 = 976 and 3
        // products give 616, while 0, 1 or 2 products all get 356.
        rvParams.height = if (products.size > 2) (products.size - 1) * 180 + 256 else 356
        findViewById<RecyclerView>(R.id.rv_ingredients).layoutParams = rvParams
    }

    fun showRecipe(recipe: Recipe) {
        // A complexity outside 0 to 5 sets no color, so the view keeps its previous background.
        when (recipe.complex) {
            0 -> findViewById<View>(R.id.complex).setBackgroundColor(ContextCompat.getColor(this, R.color.complex_zero))
            1 -> findViewById<View>(R.id.complex).setBackgroundColor(ContextCompat.getColor(this, R.color.complex_one))
            2 -> findViewById<View>(R.id.complex).setBackgroundColor(ContextCompat.getColor(this, R.color.complex_two))
            3 -> findViewById<View>(R.id.complex).setBackgroundColor(ContextCompat.getColor(this, R.color.complex_third))
            4 -> findViewById<View>(R.id.complex).setBackgroundColor(ContextCompat.getColor(this, R.color.complex_four))
            5 -> findViewById<View>(R.id.complex).setBackgroundColor(ContextCompat.getColor(this, R.color.complex_five))
        }

        if (recipe.isMy_own) {
            findViewById<TextView>(R.id.text_action).text = resources.getString(R.string.edit_recipe)
            findViewById<LinearLayout>(R.id.remove_my_recipe).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.text_action).text = resources.getString(R.string.add_recipe)
            findViewById<LinearLayout>(R.id.remove_my_recipe).visibility = View.GONE
        }

        findViewById<TextView>(R.id.title_recipe).text = recipe.name
        findViewById<TextView>(R.id.time).text = recipe.time
        findViewById<TextView>(R.id.text_instruction).text = recipe.text
        // With a null source, the source view keeps whatever text it already had.
        if (recipe.source != null)
            findViewById<TextView>(R.id.source).text = getString(R.string.source) + recipe.source

        findViewById<ImageView>(R.id.recipe_icon).loadRecipeIcon(recipe)
        // The icon loader runs first, and the view is then hidden when the recipe has no picture.
        if (recipe.pic == null) findViewById<ImageView>(R.id.recipe_icon).visibility = View.GONE

        // A blank source counts the same as a null one here, and it hides the share button instead
        // of building link content.
        if (    !recipe.source.isNullOrBlank()){
            val content = ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(recipe.source))
                    .build()
            findViewById<ShareButton>(R.id.shared).shareContent = content
        } else {
            findViewById<ShareButton>(R.id.shared).visibility = View.GONE
        }


        // Stored last, so the click handlers see the recipe only after all its views are filled.
        this.recipe = recipe
    }
}

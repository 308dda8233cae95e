/*
 * Edits an existing recipe passed in the launching intent: onCreate fills the form and one
 * ingredient list from the Recipe, and the save button copies the form back into it and hands it
 * to the view model. The activity observes the view model's state LiveData and sends each
 * RecipeState to one UI method (category label, picture, search results or save confirmation). The
 * ProductsAdapter's items list is shared by the row dialog, the search result listener, the
 * add-product result and the save step. Child screens for a picture, a product and a category
 * return through onActivityResult under request codes 1001, 3001 and 2001.
 */
package ru.talvitra.myfridge.pro.features.edit.view

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText

import androidx.appcompat.widget.SearchView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.MenuItemCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.squareup.picasso.Picasso

import java.io.File

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_edit_recipe.*

import ru.talvitra.myfridge.pro.App
import ru.talvitra.myfridge.pro.R
import ru.talvitra.myfridge.pro.activity.BaseActivity
import app.products.ProductsAdapter
import app.common.PositionListener
import app.createrecipe.ProductSearchAdapter
import ru.talvitra.myfridge.pro.features.edit.state.RecipeState
import app.di.editrecipe.EditRecipeViewModel
import ru.talvitra.myfridge.pro.features.producttorecipe.AddProductToRecipeActivity
import ru.talvitra.myfridge.pro.features.recipecategory.view.RecipeCategoryActivity
import ru.talvitra.myfridge.pro.pojo.Products
import ru.talvitra.myfridge.pro.pojo.Recipe
import ru.talvitra.myfridge.pro.pojo.RecipeProduct

class EditRecipeActivity : BaseActivity(), SearchView.OnQueryTextListener, SearchView.OnCloseListener {

    private var searchView: SearchView? = null
    /**
     * Collects validation messages from isInputValid; it is emptied only in the error dialog's OK
     * handler.
     */
    lateinit var errorBuilder: StringBuilder
    lateinit var recipe: Recipe
    lateinit var adapter: ProductsAdapter
    lateinit var searchAdapter: ProductSearchAdapter
    /**
     * Starts as the main, other and basic rows built in onCreate and is passed to ProductsAdapter;
     * on save it is replaced by a copy of adapter.items without the basic and other matches.
     */
    var products: MutableList<Products> = mutableListOf()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: EditRecipeViewModel

    /**
     * Parsed from recipe.catRecipe in onCreate and replaced by the category picker's result.
     */
    private var categoryId: Int = 0
    /**
     * Zero means no subcategory; only a non-zero value is added to recipe.cat on save.
     */
    private var subCategoryId: Int = 0
    /**
     * Holds the file path from getPathFromUri, parsed as a Uri; on save its string becomes
     * recipe.pic.
     */
    var picUri: Uri? = null

    /**
     * Tapping an ingredient row opens a text dialog prefilled with that item's w; OK stores the
     * trimmed text back into w and refreshes only that row, and cancel leaves it unchanged.
     */
    private val adapterListener = object: PositionListener{
        override fun onPositionSelected(position: Int) {
            val builder = AlertDialog.Builder(this@EditRecipeActivity)
            val input = EditText(this@EditRecipeActivity)
            val item1 = adapter.items[position]

            if(item1.w !==null){input.setText(item1.w)}

            builder.setView(input)
            builder.setTitle(item1.name)
            builder.setPositiveButton(android.R.string.ok) { _, _ ->
                val t = adapter.items[position]
                // Trims spaces and control characters at both ends, e.g. " 200 g\n" becomes "200
                // g".
                val text = input.text.toString().trim({ it <= ' ' })
                t.w = text
                adapter.notifyItemChanged(position)
            }
            builder.setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.cancel()
            }
            builder.show()
        }
    }

    // A picked search result joins the ingredients, as one from AddProductToRecipeActivity does.
    private val searchListener = object: PositionListener{
        override fun onPositionSelected(position: Int) {
            adapter.items.add(searchAdapter.items[position])
            // add appends, so the new row sits at itemCount - 1.
            adapter.notifyItemInserted(adapter.itemCount - 1)
            // Called directly to hide the search list and show the form again.
            onClose()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_recipe)

        // viewModelFactory must already be set here, or the lateinit read throws.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(EditRecipeViewModel::class.java)
        // LiveData delivers states to handleState only while this activity is active.
        viewModel.state.observe(this, Observer { handleState(it) })

        view_toolbar.title = resources.getString(R.string.edit_recipe)
        setSupportActionBar(view_toolbar)

        // The non-null assertion relies on setSupportActionBar having just installed the toolbar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // The launching intent must carry the recipe under "data_show_recipe"; without it this
        // non-null property cannot be set.
        recipe = intent.getParcelableExtra("data_show_recipe")
        // Spinner position 0 counts as "not chosen" in isInputValid, so the recipe stores position
        // minus one.
        val complexAdapter = ArrayAdapter.createFromResource(this, R.array.complex, android.R.layout.simple_spinner_item)
        complexAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        complex.adapter = complexAdapter
        errorBuilder = StringBuilder()

         save_recipe.text=resources.getString(R.string.save_recipe)

         input_instruction.setText(recipe.text)
         rv_product.layoutManager = LinearLayoutManager(this)
         rv_product.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
         rv_search.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
         rv_search.layoutManager = LinearLayoutManager(this)

         input_name.setText(recipe.name)
        if (recipe.pic !== null) {
            val s = recipe.pic

            // Longer values are file paths, shorter ones are bundled asset names
            if (s!!.length > 5 && App.analyticsEnabled) {
                val imageRequest = Picasso.with(this).load(File(recipe.pic))
                imageRequest.fit()
                imageRequest.into(choose_icon)
            } else {
                // The bitmap comes back as RecipeState.PictureLoaded; the branch above also needs
                // App.analyticsEnabled, so without it even a long value goes here.
                viewModel.loadPicture(assets, recipe.pic!!)
            }
        }

        add_picture.setOnClickListener {
            // Without the permission a request is made under code 1002, and
            // onRequestPermissionsResult opens the picker once it is granted.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1002)
            } else {
                startImagePicker()
            }
        }

        add_product.setOnClickListener {
            // Handled under 3001 in onActivityResult, which appends the returned product.
            startActivityForResult(Intent(this,AddProductToRecipeActivity::class.java), 3001)
        }

        category.setOnClickListener {
            startActivityForResult(Intent(this, RecipeCategoryActivity::class.java), 2001)
        }

        // Saving validates, copies the form into recipe, splits the ingredient rows into basic,
        // other and main, builds the short description and calls viewModel.saveRecipe;
        // confirmation arrives as ShowSaveDialog.
        save_recipe.setOnClickListener {
                if (!isInputValid()) {
                    val builder = AlertDialog.Builder(this)
                    builder.setMessage(errorBuilder.toString())
                    builder.setPositiveButton(android.R.string.ok) { dialog, _ ->
                        dialog.dismiss()
                        // Emptying here lets the next validation start without the old messages.
                        errorBuilder.delete(0, errorBuilder.length) }
                    builder.show()
                } else {

                    recipe.name = input_name.text.toString()
                    recipe.text = input_instruction.text.toString()

                    // Drop basic and other products that match the filtered items
                    if (adapter.filteredItems.size != 0) {

                        if (recipe.other !== null) {
                            val filter = ArrayList<RecipeProduct>()
                            for (element in recipe.other!!) {
                                val args = ArrayList<Products>()
                                for (element2 in adapter.filteredItems) {
                                    // Matching is by prefix: a recipe entry "Milk" matches rows
                                    // named "Milk" and "Milk 3.2%".
                                    if (element2.name!!.startsWith(element.name!!)) {
                                        args.add(element2)
                                    }
                                }
                                // One copy of element is added per match; removeAll drops every
                                // occurrence, so the count does not change the result.
                                for ( s in args) {
                                    filter.add(element)
                                }
                            }

                            val expected = ArrayList<RecipeProduct>()
                            expected.addAll(recipe.other!!)
                            // The copy receives the removal, so recipe.other is only swapped for
                            // the new list afterwards.
                            expected.removeAll(filter)

                            recipe.other = expected

                        }

                        if (recipe.basic !== null) {
                            val filter = ArrayList<RecipeProduct>()
                            for (element in recipe.basic!!) {
                                for (element2 in adapter.filteredItems) {
                                    if (element2.name!!.startsWith(element.name!!)) {
                                        filter.add(element)
                                    }
                                }
                            }

                            val expected = ArrayList<RecipeProduct>()
                            expected.addAll(recipe.basic!!)
                            expected.removeAll(filter)

                            recipe.basic = expected


                        }
                    }

                    // Without a newly picked picture the recipe keeps its existing pic value.
                    if (picUri != null) {
                        recipe.pic = picUri.toString()

                    }
                    recipe.time = input_time.text.toString()
                    // E.g. categoryId 4 and subCategoryId 0 give [4]; with subCategoryId 7 they
                    // give [4, 7].
                    val cat_id = ArrayList<Int>()
                    cat_id.add(categoryId)
                    if (subCategoryId != 0) {
                        cat_id.add(subCategoryId)
                    }
                    val productsList = ArrayList<RecipeProduct>()
                    recipe.cat = cat_id
                    val mutableListOfProduct = mutableListOf<Products>()
                    // Every row whose name starts with a basic or other entry's name passes its
                    // non-null w to that entry and is marked so it is left out of main; with
                    // several matches the last non-null w wins.
                    if (recipe.basic !== null) {
                        for (element in recipe.basic!!) {
                            for (element2 in adapter.items) {
                                if (element2.name!!.startsWith(element.name!!)) {
                                    if (element2.w != null) {
                                        element.w = element2.w
                                    }
                                    mutableListOfProduct.add(element2)
                                }
                            }
                        }
                    }
                    if (recipe.other !== null) {
                        for (element in recipe.other!!) {
                            for (element2 in adapter.items) {
                                if (element2.name!!.startsWith(element.name!!)) {
                                    if (element2.w != null) {
                                        element.w = element2.w
                                    }
                                    mutableListOfProduct.add(element2)
                                }
                            }
                        }
                    }
                    // Whatever is neither basic nor other becomes a main product; a copy, so the
                    // adapter keeps its rows for the next save
                    products = adapter.items.toMutableList()
                    // The marked rows are the same objects taken from adapter.items, so removeAll
                    // finds them.
                    products.removeAll(mutableListOfProduct)

                    // Each remaining row becomes a new RecipeProduct carrying only its name and w.
                    for(item in products){
                        val product = RecipeProduct()
                        product.name =item.name

                        if (item.w !== null) {
                            product.w = item.w
                        }
                        productsList.add(product)
                    }

                    // E.g. spinner position 3 is stored as 2; onCreate adds one back.
                    recipe.complex = complex.selectedItemPosition - 1
                    recipe.main = productsList
                    recipe.isMy_own = true
                    // mstr is read right after these calls; a null mstr fails on the non-null
                    // assertion below.
                    recipe.setMain_str()
                    recipe.setCat_repice()
                    recipe.setBasic_str()
                    recipe.setOther_str()

                    // The short description lists the first value after each "n":" key
                    val list = recipe.mstr!!.split("n\":\"")

                    val text = StringBuilder()
                    // Piece 0 is the text before the first key and is skipped.
                    for (i in 1..list.size - 1) {

                        // E.g. mstr [{"n":"Egg","w":"2"}] splits into two pieces; the second,
                        // split on commas and quotes, starts with Egg, so "Egg," is appended.
                        val list2 = list[i].split("[,\"]".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        text.append(list2[0])
                        text.append(",")
                    }
                    // Drops the trailing comma; when no key was found the old short description
                    // stays.
                    if (text.length > 0) {
                        var truncatedString = text.substring(0, text.length - 1)
                        // A value not closed by a quote or comma keeps the closing brackets, e.g.
                        // 5}] becomes 5.
                        truncatedString = truncatedString.replace("}", "")
                        truncatedString = truncatedString.replace("]", "")
                        recipe.short_description = truncatedString
                    }

                    viewModel.saveRecipe(recipe)

                }
            }
        // Reverses the save mapping, so a stored -1 selects position 0.
        complex.setSelection(recipe.complex + 1)
        input_time.setText(recipe.time)
        // E.g. "[4, 7]" gives "4" and " 7"; only the second piece is trimmed, and a null catRecipe
        // fails at the non-null assertion.
        val list = recipe.catRecipe?.replace("[", "")?.replace("]", "")?.split(",")
        categoryId = Integer.parseInt(list!![0])
        if (list.size > 1) {
            subCategoryId = Integer.parseInt(list[1].trim { it <= ' ' })
        }
        viewModel.loadProducts(categoryId)

        // The basic, main and other lists are read only after these calls.
        recipe.setBasic()
        recipe.setMain()
        recipe.setOther()

        // Rows are added main first, then other, then basic, each copying only name and w.
        if (recipe.main !== null) {
            for (element in recipe.main!!) {
                val products = Products()
                products.name = element.name

                if (element.w !== null) {
                    products.w = element.w
                }
                this.products.add(products)
                }
        }
        if (recipe.other !== null) {
            for (element in recipe.other!!){
                val products = Products()
                products.name = element.name

                if (element.w !== null) {
                    products.w = element.w
                }
                this.products.add(products)
            }
        }
        if (recipe.basic !== null) {
            for (element in recipe.basic!!){
                val products = Products()
                products.name = element.name

                if (element.w !== null) {
                    products.w = element.w
                }
                this.products.add(products)
            }
        }

        // The click listeners above use adapter only when clicked, after this assignment.
        adapter = ProductsAdapter(products, adapterListener)
        rv_product.adapter = adapter
    }

    private fun handleState(state: RecipeState) {
        // Each state type maps to one UI method; a type not listed is ignored.
        when (state) {
            is RecipeState.CategoryLoaded -> setCategoryName(state.name)
            is RecipeState.PictureLoaded ->setPreviewBitmap(state.bmp)
            is RecipeState.ShowSearchResults -> showSearchResults(state.products)
            is RecipeState.ShowSaveDialog -> showSaveDialog()
        }
    }

    fun showSearchResults(products: List<Products>){
        // A new adapter is built for every result set; searchAdapter is first set here, before
        // searchListener can read it.
        searchAdapter = ProductSearchAdapter(products, searchListener)
        rv_search.adapter = searchAdapter
        content.visibility = View.GONE
        rv_search.visibility = View.VISIBLE
    }

    fun showSaveDialog() {

        val builder = AlertDialog.Builder(this)
        builder.setMessage(getString(R.string.recipe_save))
        builder.setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
        builder.show()
    }

    fun setPreviewBitmap(bitmap: Bitmap?) {
        choose_icon.setImageBitmap(bitmap)
    }

    fun setCategoryName(name: String?) {
        category.text = name
    }

    private fun startImagePicker() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        // The result comes back under 1001 in onActivityResult.
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1001)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)

        val searchItem = menu.findItem(R.id.action_search)

        // The cast fails if the search item's action view is not a SearchView.
        searchView = MenuItemCompat.getActionView(searchItem) as SearchView
        searchView?.setOnQueryTextListener(this)
        searchView?.setOnCloseListener(this)

        return true
    }

    override fun onQueryTextChange(query: String?): Boolean {
        // Every keystroke runs a search, with a null query sent as an empty string; returning
        // false keeps the SearchView's default handling.
        viewModel.search(query ?: "")
        return false
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        viewModel.search(query ?: "")
        return false
    }

    override fun onClose(): Boolean {
        content.visibility = View.VISIBLE
        rv_search.visibility = View.GONE
        // Returning false lets the SearchView run its usual close behaviour as well.
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // picture chosen
            1001 -> {
                // A cancelled picker gives null data, leaving picUri null and skipping the block.
                picUri = data?.data
                picUri?.let {
                    // The stored path is loaded by Picasso as a File here and written into
                    // recipe.pic on save.
                    picUri = Uri.parse(getPathFromUri(it))

                    val imgRequest = Picasso.with(this).load(File(picUri.toString()))
                    imgRequest.resize(450, 350)
                    imgRequest.into(choose_icon)
                    choose_icon.visibility = View.VISIBLE
                }
            }
            // product added
            3001-> {
                // The non-null assertion assumes an OK result always carries an intent.
                if (resultCode == Activity.RESULT_OK) {
                    data!!.apply {
                        val products = getParcelableExtra<Products>("product")
                        adapter.items.add(products!!)
                        adapter.notifyItemInserted(adapter.itemCount - 1)

                    }
                }
            }
            // category chosen
            2001 -> {
                if (resultCode == Activity.RESULT_OK) {
                    data!!.apply {
                        // Missing extras read as 0; the subcategory is only replaced by a non-zero
                        // value, so an earlier one stays if the new pick has none.
                        categoryId = getIntExtra("category_products", 0)
                        category.text = getStringExtra("category_name")
                        if (getIntExtra("category_second", 0) != 0) {
                            subCategoryId = getIntExtra("category_second", 0)
                        }
                    }
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            1002 -> {
                // An empty result array means the request was interrupted; only the first grant is
                // checked, and the flag set here also steers the picture branch in onCreate.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startImagePicker()
                    App.analyticsEnabled = true
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The up arrow closes the screen without saving.
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Runs all six checks in order without stopping at the first failure, appending one message
     * per failed check so the dialog lists them all; the last message ends with a single newline.
     */
    fun isInputValid(): Boolean {
        var isValid = true
        for (i in 0..5) {
            when (i) {
                0 -> if (input_name.text.toString().isEmpty()) {
                    errorBuilder.append(resources.getString(R.string.error_input_name) + "\n\n")
                    isValid = false
                }

                1 -> if (adapter.items.isEmpty()) {
                    errorBuilder.append(resources.getString(R.string.error_input_indigrients) + "\n\n")
                    isValid = false
                }

                2 -> if (input_instruction.text.toString().isEmpty()) {
                    errorBuilder.append(resources.getString(R.string.error_input_instuction) + "\n\n")
                    isValid = false
                }

                3 -> if (category.text.toString().isEmpty()) {
                    errorBuilder.append(resources.getString(R.string.error_input_category) + "\n\n")
                    isValid = false
                }

                4 -> if (input_time.text.toString().isEmpty()) {
                    errorBuilder.append(resources.getString(R.string.error_input_time) + "\n\n")
                    isValid = false
                }

                // Compares the selected text with the first entry of R.array.complex, which stands
                // for no difficulty chosen.
                5 -> if (complex.selectedItem.toString() == resources.getStringArray(R.array.complex)[0]) {
                    errorBuilder.append(resources.getString(R.string.error_input_complex) + "\n")
                    isValid = false
                }
            }
        }
        return isValid
    }
}

/*
 * Runs a form for composing a new recipe and saving it through CreateRecipeViewModel. The image,
 * category and product pickers launched from the form return through onActivityResult, which fills
 * pictureUri, categoryId/categorySecondId and the products adapter. The toolbar SearchView sends
 * queries to the view model, and its RecipeState updates swap the form for a search list whose
 * clicks add products. On save, validateInputs gathers every missing field into builder_error for
 * one dialog. Otherwise the fields are copied into a Recipe, a short description is derived, and
 * the view model saves it, after which a SavedState resets the form.
 */
package app.createrecipe

import android.Manifest
import android.app.Activity.RESULT_OK
import android.app.AlertDialog
import android.app.SearchManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import b.c.a.a.b.d_2
import com.squareup.picasso.Picasso

import app.base.ui.ImagePickerFragment
import app.common.PositionListener
import app.inject.feature.gamma.RecipeState
import app.products.ProductsAdapter

import ru.talvitra.myfridge.pro.App
import ru.talvitra.myfridge.pro.R
import ru.talvitra.myfridge.pro.features.producttorecipe.AddProductToRecipeActivity
import ru.talvitra.myfridge.pro.features.recipecategory.view.RecipeCategoryActivity
import ru.talvitra.myfridge.pro.pojo.Products
import ru.talvitra.myfridge.pro.pojo.Recipe
import ru.talvitra.myfridge.pro.pojo.RecipeProduct

import java.io.File
import javax.inject.Inject

//request codes
private const val INT_IMAGE = 1001
/**
 * INT_PERMISSION tags the storage-permission request; the other codes tag the activities started
 * for a result and are matched one by one in onActivityResult.
 */
private const val INT_PERMISSION = 1002
private const val INT_CATEGORY = 2001
private const val INT_PRODUCT = 3001

/**
 * Registers itself as the SearchView's query and close listener in onCreateOptionsMenu.
 */
class CreateRecipeFragment : ImagePickerFragment(), SearchView.OnQueryTextListener, SearchView.OnCloseListener {

    /**
     * Holds the recipe's product list; listeners and onActivityResult mutate its items directly,
     * and the save handler reads them.
     */
    lateinit var adapter: ProductsAdapter
    /**
     * Replaced by a new adapter for every search result, so it is only initialised once the first
     * ProductsLoadedState arrives.
     */
    lateinit var adapterSearch: ProductSearchAdapter

    /**
     * Collects validation messages; the OK handler of the error dialog empties it so the next
     * validation starts clean.
     */
    lateinit var builder_error: StringBuilder
    lateinit var viewModel: CreateRecipeViewModel

    /**
     * Must be injected before onCreate runs, because onCreate reads it to build the view model.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * 0 means no category chosen; set from the category picker's result and reset by resetForm.
     */
    private var categoryId: Int = 0
    /**
     * 0 means no second category, and only a nonzero value is added to the recipe's category list.
     */
    private var categorySecondId: Int = 0

    //store path to file
    private var pictureUri: Uri? = null
    /**
     * Both references are set in onCreateOptionsMenu and nulled in releaseViews.
     */
    private var searchMenuItem: MenuItem? = null
    private var searchView: SearchView? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same view model survives configuration changes and is
        // observed in onActivityCreated.
        viewModel = ViewModelProviders
                .of(this,viewModelFactory)
                .get(CreateRecipeViewModel::class.java)

    }


    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val contentView = inflater.inflate(R.layout.fmt_create_recipe, container, false)

        val toolbar: Toolbar = contentView.findViewById(R.id.view_toolbar)
        toolbar.title = resources.getString(R.string.create_recipe)

        // The host activity must be an AppCompatActivity, or this cast throws.
        val compatActivity = activity as AppCompatActivity
        compatActivity.setSupportActionBar(toolbar)
        // Without this, onCreateOptionsMenu is never called and the search item never appears.
        setHasOptionsMenu(true)

        // The form starts with no products.
        val products = ArrayList<Products>()
        adapter = ProductsAdapter(products, productEditListener)

        contentView.findViewById<RecyclerView>(R.id.rv_products)?.adapter = adapter

        //initialize spiner adapter for complex and recyclerView adapter for products
        val spinnerAdapter = ArrayAdapter.createFromResource(compatActivity,
                R.array.complex, android.R.layout.simple_spinner_item)
        // Index 0 of R.array.complex acts as the "not chosen" entry that validateInputs rejects.
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        contentView.findViewById<Spinner>(R.id.complex).adapter = spinnerAdapter


        // A new builder for every created view.
        builder_error = StringBuilder()

        contentView.findViewById<RecyclerView>(R.id.rv_products)
                ?.layoutManager = LinearLayoutManager(compatActivity)

        contentView.findViewById<RecyclerView>(R.id.rv_search)
                ?.layoutManager = LinearLayoutManager(compatActivity)

        contentView.findViewById<RecyclerView>(R.id.rv_products)
                ?.addItemDecoration(DividerItemDecoration(compatActivity, DividerItemDecoration.VERTICAL))

        contentView.findViewById<RecyclerView>(R.id.rv_search)
                ?.addItemDecoration(DividerItemDecoration(compatActivity, DividerItemDecoration.VERTICAL))


        //on click listener for pick image
        contentView.findViewById<LinearLayout>(R.id.add_picture).setOnClickListener {
            // Without storage read permission, the picker is deferred to
            // onRequestPermissionsResult.
            val permissionCheck = ContextCompat.checkSelfPermission(compatActivity,
                    Manifest.permission.READ_EXTERNAL_STORAGE)

            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                        INT_PERMISSION)

            } else {
                openImagePicker()
            }
        }

        //start AddProductToRecipeActivity activity
        contentView.findViewById<TextView>(R.id.add_product).setOnClickListener {
            // The chosen product comes back under INT_PRODUCT.
            val intent = Intent(compatActivity, AddProductToRecipeActivity::class.java)
            startActivityForResult(intent, INT_PRODUCT)
        }

        //start RecipeCategoryActivity activity
        contentView.findViewById<TextView>(R.id.category).setOnClickListener {
            // The chosen category comes back under INT_CATEGORY.
            val intent = Intent(activity, RecipeCategoryActivity::class.java)
            startActivityForResult(intent, INT_CATEGORY)
        }

        //save recipe
        contentView.findViewById<TextView>(R.id.save_recipe).setOnClickListener {

            //before finish saving need to find out is any input is missing
            if (!validateInputs()) {


                // Shows all the messages collected by validateInputs in a single dialog.
                val builder = AlertDialog.Builder(activity)
                builder.setMessage(builder_error.toString())
                builder.setPositiveButton(android.R.string.ok,
                        object : DialogInterface.OnClickListener {
                            override fun onClick(dialog: DialogInterface, which: Int) {
                                dialog.dismiss()
                                // Emptied here so the messages from this attempt do not pile up on
                                // the next one.
                                builder_error.delete(0, builder_error.length)
                            }
                        })

                builder.show()

            } else {

                // Every field is read from the views at click time, not from stored state.
                val recipe = Recipe()

                val recipeName = contentView.findViewById<EditText>(R.id.input_name).text
                recipe.name = recipeName.toString()

                //input instruction how to cook
                val recipeText = contentView.findViewById<EditText>(R.id.input_instruction).text
                recipe.text = recipeText.toString()

                //uri for pick image from gallery
                pictureUri?.let { recipe.pic = pictureUri.toString() }

                //recipe time
                val recipeTime = contentView.findViewById<EditText>(R.id.input_time).text
                recipe.time = recipeTime.toString()

                //ArrayList for category
                val cat = ArrayList<Int>()

                // categoryId is nonzero here because validation requires the category text that is
                // set together with it.
                cat += categoryId

                if (categorySecondId != 0) {
                    cat += categorySecondId;
                }

                //arrayList for recipeProduct
                val main = ArrayList<RecipeProduct>()

                recipe.cat = cat

                // Each RecipeProduct gets only the name and, when it is non-null, w from the
                // listed product.
                adapter.items.forEach {
                    val recipeProduct = RecipeProduct()
                    recipeProduct.name = it.name

                    if (it.w != null) {
                        recipeProduct.w = it.w
                    }

                    main += recipeProduct
                }

                //set complex rec is a necessary parameter
                val complex = contentView.findViewById<Spinner>(R.id.complex).selectedItemPosition
                recipe.complex = complex

                //add products to rec list

                recipe.main = main
                recipe.isMy_own = true

                //create string serialize
                recipe.setMain_str()
                // Both run after main and cat are assigned above, and mstr is read only after
                // them.
                recipe.setCat_repice()

                // For example, if mstr holds [{"n":"Milk","w":"1"},{"n":"Eggs"}], the pieces after
                // the first begin with Milk","w":"1"},{" and Eggs"}].
                val q: List<String>? = recipe.mstr?.split("n\":\"")

                val str_tmp = StringBuilder()
                // Index 0 is skipped because it holds the text before the first match.
                for (index in 1..q!!.size - 1) {
                    // Keeps each piece's text up to its first comma or quote, which is the name.
                    str_tmp.append(q[index].split("[,\"]".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0])
                    str_tmp.append(",")
                }

                // Drops the trailing comma, so the example above gives Milk,Eggs.
                recipe.short_description = str_tmp.substring(0, str_tmp.length - 1)

                //now save recipe
                viewModel.saveRecipe(recipe)


                //send analytics event for saved recipe

                val tracker = App.tracker
                val eventBuilder = d_2()
                eventBuilder.b("CreateRecipe")
                eventBuilder.a("create recipe name ${recipe.name} instruction ${recipe.text}")
                eventBuilder.c("submit")
                tracker.a(eventBuilder.a())
            }
        }


        return contentView
    }


    /**
     * Inflates the search menu and makes this fragment the SearchView's listener for query and
     * close events.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search, menu)


        // getSearchableInfo uses the host activity's component, so the SearchView takes its
        // searchable setup from that activity.
        val searchManager = activity?.getSystemService(Context.SEARCH_SERVICE) as SearchManager

        searchMenuItem = menu.findItem(R.id.action_search)
        searchView = searchMenuItem?.actionView as SearchView


        searchView?.setSearchableInfo(searchManager.getSearchableInfo(activity?.componentName))
        searchView?.setOnQueryTextListener(this)
        searchView?.setOnCloseListener(this)


    }

    /**
     * Dispatches on the request code that started each picker.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == INT_IMAGE) {
            // Not gated on resultCode; when the result carries no data, pictureUri becomes null
            // and nothing is loaded.
            pictureUri = data?.data

            if (pictureUri != null) {

                // The content URI is turned into a path by the base class, and the path is then
                // loaded as a File.
                pictureUri = Uri.parse(resolveImagePath(pictureUri!!))

                Picasso.with(activity).load(File(pictureUri.toString())).also {
                    it.fit()
                }.into(view?.findViewById<ImageView>(R.id.choose_icon))

                // Made visible only after a successful pick; resetForm clears the image but leaves
                // it visible.
                view?.findViewById<ImageView>(R.id.choose_icon)?.visibility = View.VISIBLE
            }
            // requestCode for choose RecipeCategoryActivity. If everething ok, setText for textView in layout
        } else if (requestCode == INT_CATEGORY) {
            if (resultCode == RESULT_OK) {
                // A missing extra yields 0, the "no category" value.
                categoryId = data?.getIntExtra("category_products", 0)
                        ?: throw NullPointerException()
                // This label is what validateInputs checks for the category.
                view?.findViewById<TextView>(R.id.category)?.text = data.getStringExtra("category_name")

                // A result without a second category clears any second category from an earlier
                // pick.
                categorySecondId = data.getIntExtra("category_second", 0)

            }

            //request code for choose ingridients for products
        } else if (requestCode == INT_PRODUCT) {

            if (resultCode == RESULT_OK) {
                // Appended without the name check that searchClickListener applies, after w is set
                // to an empty string.
                val productsEntity: Products = data?.getParcelableExtra<Products>("product")
                        ?: throw NullPointerException()
                productsEntity.w = ""
                adapter.items += productsEntity
                adapter.notifyDataSetChanged()
            }
        }

    }

    //open gallery on android device to choose image
    private fun openImagePicker() {
        // Wraps an ACTION_GET_CONTENT request for any image type in a chooser; the result returns
        // under INT_IMAGE.
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), INT_IMAGE)
    }

    //called with the result of the storage permission request
    //open gallery
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The picker opens only if the first requested permission was granted; a denial does
        // nothing.
        if (requestCode == INT_PERMISSION) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openImagePicker()
                App.analyticsEnabled = true
            }
        }
    }

    //override search actions
    // if query length >2 then start show list with search result
    override fun onQueryTextSubmit(query: String): Boolean {
        // Searches start at three characters: "abc" queries the view model and "ab" does not.
        // Returning true in both cases marks the query as handled, so SearchView takes no default
        // action.
        if (query.length > 2) {
            viewModel.searchProducts(query)
            return true
        }
        return true
    }

    /**
     * Same three-character threshold as submit, so results update while the user types.
     */
    override fun onQueryTextChange(query: String): Boolean {
        if (query.length > 2) {
            viewModel.searchProducts(query)
            return true
        }
        return true

    }

    /**
     * Restores the form and hides the search list. Returning false lets SearchView carry out its
     * own close behaviour too.
     */
    override fun onClose(): Boolean {
        view?.findViewById<LinearLayout>(R.id.content)?.visibility = View.VISIBLE
        view?.findViewById<RecyclerView>(R.id.rv_search)?.visibility = View.GONE
        searchMenuItem?.collapseActionView()
        searchView?.onActionViewCollapsed()
        return false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Tied to the view lifecycle, so updates stop when the view is destroyed and restart with
        // a new view.
        viewModel.createRecipeState.observe(viewLifecycleOwner, Observer { state ->
            handleState(state)
        })
    }


    //Activity Listeners

    private fun handleState(state: RecipeState) {

        // Any other RecipeState is ignored.
        when (state) {
            is RecipeState.SavedState -> showSaveDialog()
            is RecipeState.ProductsLoadedState -> showSearchResults(state.entities)
        }
    }

    private fun showSaveDialog() {
        // The form is cleared before the confirmation shows, so the saved recipe's inputs are gone
        // once the dialog appears.
        resetForm()
        val alertDialog = AlertDialog.Builder(activity)
        alertDialog.setMessage(getString(R.string.recipe_save))
        alertDialog.setPositiveButton(android.R.string.ok, DismissClickListener)
        alertDialog.show()
    }

    private fun showSearchResults(products: List<Products>) {

        // Clicks on results resolve positions against this adapter's items.
        adapterSearch = ProductSearchAdapter(products, searchClickListener)

        view?.findViewById<RecyclerView>(R.id.rv_search)?.adapter = adapterSearch

        // Hides the form while the results are shown; onClose reverses this.
        view?.findViewById<LinearLayout>(R.id.content)?.visibility = View.GONE
        view?.findViewById<RecyclerView>(R.id.rv_search)?.visibility = View.VISIBLE
    }

    private fun resetForm() {

        //clean inputs
        view?.findViewById<EditText>(R.id.input_instruction)?.setText("")
        view?.findViewById<EditText>(R.id.input_time)?.setText("")
        view?.findViewById<EditText>(R.id.input_name)?.setText("")

        // Resets to the "no category" values checked when the recipe is built.
        categoryId = 0
        categorySecondId = 0

        pictureUri = null

        // The count is taken before clear so the removal notification covers every old row.
        val size = adapter.items.size
        adapter.items.clear()
        adapter.notifyItemRangeRemoved(0, size)

        view?.findViewById<TextView>(R.id.category)?.text = ""

        // manually set first item in Spinner

        view?.findViewById<Spinner>(R.id.complex)?.setSelection(0)
        // Also resets the spinner to index 0, so difficulty must be chosen again before the next
        // save.
        view?.findViewById<ImageView>(R.id.choose_icon)?.setImageBitmap(null) // clean image
    }


    /**
     * Adds the clicked result to the recipe unless a product with an equal name is already listed;
     * the comparison is case-sensitive, so "Milk" blocks "Milk" but not "milk".
     */
    private val searchClickListener = object : PositionListener {
        override fun onPositionSelected(pos: Int) {

            //set NULL for text(quantity)
            val itemSelected = adapterSearch.items[pos]
            itemSelected.w = ""

            //if list of items already has same product(by name) then not insert it
            if (!adapter.items.any { it.name.equals(itemSelected.name) }) {
                adapter.items += itemSelected
                adapter.notifyDataSetChanged()
            }

            // Hides the results and collapses the search whether or not the product was added.
            onClose()

        }

    }

    /**
     * Opens a dialog with an EditText prefilled from the item's w; OK stores the trimmed text back
     * into w and redraws the list.
     */
    private val productEditListener = object : PositionListener {

        override fun onPositionSelected(pos: Int) {

            val alert = AlertDialog.Builder(activity)
            val edittext = EditText(activity)

            if (adapter.items[pos].w != null) {
                edittext.setText(adapter.items[pos].w)
            }

            alert.setView(edittext)
            alert.setTitle(adapter.items[pos].name)


            alert.setPositiveButton(android.R.string.ok, object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    // The trim removes leading and trailing characters up to the space character,
                    // so "  2 " is stored as "2".
                    adapter.items[pos].w = edittext.text.toString().trim { it <= ' ' }
                    adapter.notifyDataSetChanged()
                }
            })

            // Cancel closes the dialog without changing the item.
            alert.setNegativeButton(android.R.string.cancel, CancelClickListener)

            alert.show()

        }

    }


    /**
     * Drops the menu and search view references so they are not held past the view.
     */
    override fun releaseViews() {
        searchMenuItem = null
        searchView = null
    }

    //validate inputs
    private fun validateInputs(): Boolean {
        // Every check runs so that all missing fields are reported together, each message followed
        // by a blank line.
        var valid = true

        if (view?.findViewById<EditText>(R.id.input_name)?.text.toString().isEmpty()) {
            builder_error.append("${resources.getString(R.string.error_input_name)}\n\n")
            valid = false
        }

        // At least one product is required.
        if (adapter.items.isEmpty()) {
            builder_error.append("${resources.getString(R.string.error_input_indigrients)}\n\n")
            valid = false
        }


        if (view?.findViewById<EditText>(R.id.input_instruction)?.text.toString().isEmpty()) {
            builder_error.append("${resources.getString(R.string.error_input_instuction)}\n\n")
            valid = false
        }


        // The category label is set only by a category result, so an empty label means none was
        // chosen.
        if (view?.findViewById<TextView>(R.id.category)?.text.toString().isEmpty()) {
            builder_error.append("${resources.getString(R.string.error_input_category)}\n\n")
            valid = false
        }


        if (view?.findViewById<EditText>(R.id.input_time)?.text.toString().isEmpty()) {
            builder_error.append("${resources.getString(R.string.error_input_time)}\n\n")
            valid = false
        }


        // Compares the spinner's selection with the first array entry, which is the same array the
        // spinner adapter shows; leaving the first entry selected fails the check.
        if (view?.findViewById<Spinner>(R.id.complex)?.selectedItem.toString() ==
                resources.getStringArray(R.array.complex)[0]) {
            builder_error.append("${resources.getString(R.string.error_input_complex)}\n")
            valid = false
        }


        return valid
    }
}

/*
 * Builds a new recipe from form input: name, instruction text, time, one or two categories, a
 * picture, a complex spinner value and products, each with an editable w value. onCreate obtains
 * the view model, onCreateView inflates the layout, wires every handler and requests categories,
 * and onActivityCreated subscribes handleState to the view model state. One RecyclerView is shared
 * between categories and product results, with its adapter swapped by category clicks, search
 * text, the back row and product picks. The chooser and child activities return through
 * onActivityResult by request code, filling the fields the save click reads.
 */
package app.createrecipe.view

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator

import java.io.File

import javax.inject.Inject

import app.core.ResourceIds
import app.base.ui.ImagePickerFragment
import app.common.PositionListener
import app.di.productcategory.CategoryAdapter
import app.createrecipe.ProductSearchAdapter
import app.inject.feature.gamma.CreateRecipeState
import app.products.ProductsAdapter
import ru.talvitra.myfridge.pro.App
import ru.talvitra.myfridge.pro.R
import ru.talvitra.myfridge.pro.features.producttorecipe.AddProductToRecipeActivity
import ru.talvitra.myfridge.pro.features.recipecategory.view.RecipeCategoryActivity
import ru.talvitra.myfridge.pro.pojo.Category
import ru.talvitra.myfridge.pro.pojo.Products
import ru.talvitra.myfridge.pro.pojo.Recipe
import ru.talvitra.myfridge.pro.pojo.RecipeProduct

class CreateRecipeFragment : ImagePickerFragment() {

    /**
     * Must be injected before onCreate runs, because onCreate reads it to obtain the view model;
     * if it is missing, the lateinit access throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Obtained in onCreate; every load, search and save request goes through it, and its state
     * drives handleState.
     */
    private lateinit var viewModel: CacheViewPresenter

    /**
     * Holds the products chosen for the recipe; the listeners and onActivityResult mutate its
     * items list directly, and the save click reads it.
     */
    private lateinit var adapter: ProductsAdapter
    /**
     * Rebuilt on each CategoriesLoadedState; category_listener reads the clicked item from it, and
     * several handlers restore it as the search list's adapter.
     */
    private lateinit var adapterCategory: CategoryAdapter
    /**
     * Rebuilt for each product list or search result; product_search_listener reads the clicked
     * item from it.
     */
    private lateinit var adapterProductSearch: ProductSearchAdapter

    /**
     * Category id from the category activity result; it is 0 when unset and is always put first in
     * the saved categories list.
     */
    private var selected_category = 0
    /**
     * Optional second category id; 0 means none and keeps it out of the saved list.
     */
    private var selected_category_2 = 0
    /**
     * Picked image location; after onActivityResult it holds the resolved path, which save writes
     * into recipe.pic as a string.
     */
    private var pic: Uri? = null
    /**
     * Collects validation messages from isInputValid; it is created in onCreateView and emptied
     * only when the error dialog's OK is pressed.
     */
    private var input_error: StringBuilder? = null


    /**
     * Clicking a category shows its name in the back row title and asks the view model for that
     * category's products, which come back as ProductsLoadedState.
     */
    private val category_listener = object : PositionListener {
        override fun onPositionSelected(adapterPosition: Int) {
            var category =
                adapterCategory!!.items!!.get(adapterPosition) as Category?
            var back_title: TextView? =
                getView()?.findViewById(ResourceIds.back_title)
            if (back_title != null) {
                back_title.setText((category)!!.name)
            }

            viewModel.loadProducts((category)!!.id)
        }
    }

    /**
     * Adds the clicked search result to the recipe unless a product with the same name is already
     * there, then returns the shared list to categories.
     */
    private val product_search_listener = object : PositionListener {
        override fun onPositionSelected(adapterPosition: Int) {
            var product =
                adapterProductSearch!!.items!!.get(adapterPosition) as Products
            // Clears w on the picked object before it may join the recipe list, so a new entry
            // starts with an empty value.
            product.w = ""
            var result = true

            // Duplicates are found by name only; picking a second product named "Milk" leaves the
            // list unchanged.
            for (i in adapter!!.items!!.indices) {
                if ((adapter!!.items!!.get(i) as Products).name
                        .equals(product.name)
                ) {
                    result = false
                    break
                }
            }
            if (result) {
                adapter!!.items!!.add(product)
                adapter!!.notifyDataSetChanged()
            }
            var search_list: RecyclerView? =
                getView()?.findViewById<RecyclerView>(ResourceIds.rv_search_product)
            if (search_list != null) {
                // Puts the category adapter back, so after a pick the list no longer shows product
                // results.
                search_list!!.setAdapter(adapterCategory)
            }

            var search_input: EditText? = getView()?.findViewById(ResourceIds.input_search)
            if (search_input != null) {
                // Clearing the search box also fires onTextChanged with an empty string, which
                // shows categories and hides the back row.
                search_input!!.setText(null)
            }
        }
    }

    /**
     * Clicking a recipe product opens a dialog with an EditText prefilled with its w value; OK
     * stores the trimmed text back, and Cancel leaves it unchanged.
     */
    private val product_edit_listener: PositionListener = object : PositionListener {
        override fun onPositionSelected(position: Int) {
            val builder =
                AlertDialog.Builder(getActivity())

            var input = EditText(getActivity())

            // A null w leaves the field empty instead of showing text.
            if ((adapter!!.items!!.get(position) as Products).w != null) {
                input.setText((adapter!!.items!!.get(position) as Products).w)
            }

            builder.setView(input)

            builder.setTitle((adapter!!.items!!.get(position) as Products).name)

            builder.setPositiveButton(
                android.R.string.ok,
                object : DialogInterface.OnClickListener {
                    override fun onClick(
                        dialog: DialogInterface,
                        which: Int
                    ) {
                        var ext: Products =
                            adapter!!.items!!.get(position) as Products
                        // The trim drops leading and trailing characters up to the space
                        // character, so "  200 g " is stored as "200 g".
                        ext.w =
                            (input!!.text.toString()).trim { it <= ' ' }
                        // Redraws every row so the edited w appears.
                        adapter!!.notifyDataSetChanged()
                    }
                }
            )
            builder.setNegativeButton(
                android.R.string.cancel,
                CancelClickListener.CANCEL_LISTENER
            )
            builder.show()
        }
    }


    /**
     * Sends each emitted state to its view update; any other state type is ignored.
     */
    private fun handleState(state: CreateRecipeState) {
        if (state is CreateRecipeState.SaveRecipeState) {
            showSaveDialog()
        } else if (state is CreateRecipeState.ProductsLoadedState) {
            showProducts(state.products)
        } else if (state is CreateRecipeState.CategoriesLoadedState) {
            showCategories(state.categories)
        } else if (state is CreateRecipeState.SearchResultsState) {
            showSearchResults(state.results)
        }
    }


    /**
     * Replaces the category adapter and installs it in the shared list; the back row is left as it
     * is.
     */
    private fun showCategories(categories: List<Category>) {
        adapterCategory = CategoryAdapter(categories, category_listener)
        var search_list: RecyclerView? =
            getView()?.findViewById<RecyclerView>(ResourceIds.rv_search_product)
        if (search_list != null) {
            search_list.setAdapter(adapterCategory)
        }
    }

    /**
     * Shows the back row so the user can return to categories, and swaps the shared list to the
     * loaded products.
     */
    private fun showProducts(products: List<Products>) {
        var back_action: LinearLayout? = getView()?.findViewById(ResourceIds.back_action)
        if (back_action != null) {
            back_action!!.setVisibility(View.VISIBLE)
        }
        adapterProductSearch = ProductSearchAdapter(products, product_search_listener)
        var search_list: RecyclerView? =
            getView()?.findViewById<RecyclerView>(ResourceIds.rv_search_product)
        if (search_list != null) {
            search_list.setAdapter(adapterProductSearch)
        }
    }


    /**
     * Makes the same view change as showProducts, but is fed by the text search instead of a
     * category click.
     */
    private fun showSearchResults(products: List<Products>) {
        var back_action: LinearLayout? = getView()?.findViewById(ResourceIds.back_action)
        if (back_action != null) {
            back_action!!.setVisibility(View.VISIBLE)
        }
        adapterProductSearch = ProductSearchAdapter(products, product_search_listener)
        var search_list: RecyclerView? =
            getView()?.findViewById<RecyclerView>(ResourceIds.rv_search_product)
        if (search_list != null) {
            search_list!!.setAdapter(adapterProductSearch!!)
        }
    }


    /**
     * Runs all six checks, 0 to 5, without stopping at the first failure, so each missing field
     * adds its message to input_error in that order; the result is false if any check failed.
     */
    private fun isInputValid(): Boolean {
        var result = true
        for (i in 0..5) {
            when (i) {
                0 -> if (getView()?.findViewById<EditText>(ResourceIds.input_name)
                        ?.getText().toString().isEmpty()
                ) {
                    result = false
                    input_error!!.append(getResources().getString(R.string.error_input_name) + "\n\n")
                }
                // The recipe needs at least one product in the adapter.
                1 -> if (adapter!!.items!!.isEmpty()) {
                    result = false
                    input_error!!.append(getResources().getString(R.string.error_input_indigrients) + "\n\n")
                }
                2 -> if (getView()?.findViewById<EditText>(ResourceIds.input_instruction)
                        ?.getText().toString().isEmpty()
                ) {
                    result = false
                    input_error!!.append(getResources().getString(R.string.error_input_instuction) + "\n\n")
                }
                // The category field is a TextView filled from the category activity result, so
                // empty text means no category was chosen.
                3 -> if (getView()?.findViewById<TextView>(ResourceIds.category)
                        ?.getText().toString().isEmpty()
                ) {
                    result = false
                    input_error!!.append(getResources().getString(R.string.error_input_category) + "\n\n")
                }
                4 -> if (getView()?.findViewById<EditText>(ResourceIds.input_time)
                        ?.getText().toString().isEmpty()
                ) {
                    result = false
                    input_error!!.append(getResources().getString(R.string.error_input_time) + "\n\n")
                }
                // The first entry of the complex array counts as no choice, so choosing it fails
                // this check; this last message ends with one newline instead of two.
                5 -> if (getView()?.findViewById<Spinner>(ResourceIds.complex)?.getSelectedItem()
                        .toString() == getResources()
                        .getStringArray(R.array.complex)[0]
                ) {
                    result = false
                    input_error!!.append(getResources().getString(R.string.error_input_complex) + "\n")
                }
            }
        }
        return result
    }


    /**
     * selected_category and selected_category_2 return to 0 and pic to null, so the next recipe
     * starts without the old category ids or picture.
     */
    private fun resetForm() {
        val instructionInput = getView()?.findViewById<EditText>(ResourceIds.input_instruction)
        if (instructionInput != null) {
            instructionInput!!.setText("")
        }

        val editText2 = getView()?.findViewById<EditText>(ResourceIds.input_time)
        if (editText2 != null) {
            editText2!!.setText("")
        }

        val editText = getView()?.findViewById<EditText>(ResourceIds.input_name)
        if (editText != null) {
            editText!!.setText("")
        }

        selected_category = 0
        selected_category_2 = 0
        pic = null

        // The size is taken before clearing so notifyItemRangeRemoved reports the removed rows;
        // with 3 products it reports positions 0 to 2.
        val i = adapter!!.items!!.size
        adapter!!.items!!.clear()
        adapter!!.notifyItemRangeRemoved(0, i)

        val textView = getView()?.findViewById<TextView>(ResourceIds.category)
        if (textView != null) {
            textView!!.setText("")
        }

        val spinner = getView()?.findViewById<Spinner>(ResourceIds.complex)
        if (spinner != null) {
            // Position 0 is the entry isInputValid rejects, so the next recipe must pick on the
            // complex spinner again.
            spinner!!.setSelection(0)
        }

        val imageView = getView()?.findViewById<ImageView>(ResourceIds.choose_icon)
        if (imageView != null) {
            // Removes the picture preview; the view keeps its visibility.
            imageView!!.setImageBitmap(null)
        }
    }


    /**
     * Handles SaveRecipeState: the form is cleared first, then a confirmation is shown whose OK
     * only dismisses the dialog.
     */
    private fun showSaveDialog() {
        resetForm()

        val builder =
            AlertDialog.Builder(getActivity())

        builder.setMessage(getString(R.string.recipe_save))

        builder.setPositiveButton(
            android.R.string.ok,
            DismissClickListener.DISMISS_LISTENER
        )

        builder.show()
    }


    /**
     * Opens a chooser for any image content; request code 1001 routes the pick back to
     * onActivityResult.
     */
    private fun openImagePicker() {
        val photoPickerIntent = Intent()
        photoPickerIntent.type = "image/*"
        photoPickerIntent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(
            Intent.createChooser(photoPickerIntent, "Select Picture"),
            1001
        )
    }


    /**
     * Observes the view model state with the view lifecycle owner, so updates stop reaching
     * handleState once the view is destroyed; viewModel must already be set by onCreate.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel.state.observe(this.getViewLifecycleOwner(),
            object :
                Observer<CreateRecipeState> {
                override fun onChanged(state: CreateRecipeState) {
                    handleState(
                        state
                    )
                }
            }
        )
    }

    /**
     * Routes results by request code: 1001 is the image chooser, 2001 the category activity and
     * 3001 the add-product activity, each started from a handler in onCreateView.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001) {
            pic = data?.data
            if (pic != null) {
                // The content Uri is replaced by the path from resolveImagePath, parsed back into
                // a Uri, so pic.toString() later serves as a file path for Picasso and for
                // recipe.pic.
                pic = Uri.parse(resolveImagePath(pic!!))
                val request: RequestCreator
                request =
                    Picasso.with(getActivity()).load(File(pic.toString()))
                // fit scales the loaded image to the ImageView's size.
                request!!.fit()
                request!!.into(getView()?.findViewById<ImageView>(ResourceIds.choose_icon))
                val imageView = getView()?.findViewById<ImageView>(ResourceIds.choose_icon)
                if (imageView != null) {
                    imageView!!.setVisibility(View.VISIBLE)
                }
            }
        } else if (requestCode == 2001) {
            // Only an OK result changes the category; a cancelled activity keeps the previous one.
            if (resultCode == Activity.RESULT_OK) {
                // A missing extra yields 0, the same value used for no category.
                selected_category = data!!.getIntExtra("category_products", 0)
                val category = getView()?.findViewById<TextView>(ResourceIds.category)
                if (category != null) {
                    category!!.setText(data!!.getStringExtra("category_name"))
                }
                // A result without a second category clears an earlier second pick.
                selected_category_2 = data!!.getIntExtra("category_second", 0)
            }
        } else if (requestCode == 3001) {
            if (resultCode == Activity.RESULT_OK) {
                // The product comes back as a parcelable extra; unlike search picks, it is added
                // without the name check, with w reset to an empty string.
                val product = data!!.getParcelableExtra<Products>("product")
                product!!.w = ""
                adapter!!.items!!.add(product)
                adapter!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * Runs before onCreateView, which calls viewModel.loadCategories, so the view model is ready
     * by then.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel =
            ViewModelProviders.of(this, viewModelFactory)
                .get(CacheViewPresenter::class.java)
    }

    /**
     * Inflates the layout and sets up the toolbar, lists, spinner and adapters, starts the
     * category load and attaches every click and text handler; the handlers capture result to find
     * views later.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val result = inflater!!.inflate(R.layout.fmt_tablet_createrecipe, container, false)
        val toolbar = result.findViewById(R.id.view_toolbar) as Toolbar
        toolbar.setTitle(getResources().getString(R.string.create_recipe));
        val activity = getActivity() as AppCompatActivity
        // The toolbar becomes the host activity's action bar, so the host must be an
        // AppCompatActivity or the cast fails.
        activity.setSupportActionBar(toolbar)

        val products_recycler = result.findViewById<RecyclerView>(ResourceIds.rv_products)
        if (products_recycler != null) {
            products_recycler!!.setLayoutManager(LinearLayoutManager(activity))
        }
        (result.findViewById(ResourceIds.rv_products) as RecyclerView)
            .addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))

        val search_recycler = result.findViewById<RecyclerView>(ResourceIds.rv_search_product)
        if (search_recycler != null) {
            search_recycler!!.setLayoutManager(LinearLayoutManager(activity))
        }
        (result.findViewById(ResourceIds.rv_search_product) as RecyclerView)
            .addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))

        // Categories arrive later as CategoriesLoadedState and fill the search list through
        // showCategories.
        viewModel.loadCategories()

        val spinnerAdapter: ArrayAdapter<CharSequence> =
            ArrayAdapter.createFromResource(activity, R.array.complex, android.R.layout.simple_spinner_item)
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        val complex = result.findViewById<Spinner>(ResourceIds.complex)
        // Spinner entries come from R.array.complex; position 0 is the one validation rejects.
        complex.setAdapter(spinnerAdapter)

        input_error = StringBuilder()


        // Starts with an empty mutable list that the listeners and onActivityResult add to.
        adapter = ProductsAdapter(ArrayList<Products>(), product_edit_listener)
        if (products_recycler != null) {
            products_recycler!!.adapter = adapter!!
        }

        (result.findViewById(ResourceIds.input_search) as EditText)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Searches from three characters on: "ap" shows categories again, while "app"
                    // asks the view model for matches.
                    if (s.toString().length > 2) {
                        viewModel.searchProducts(
                            s.toString()
                        )
                    } else {
                        // adapterCategory is set only after the first CategoriesLoadedState, so
                        // typing before categories arrive skips the swap instead of throwing.
                        if (this@CreateRecipeFragment::adapterCategory.isInitialized) {
                            var search_list: RecyclerView = result.findViewById(ResourceIds.rv_search_product)
                            search_list.adapter = adapterCategory
                        }
                        var back_action: LinearLayout = result.findViewById(ResourceIds.back_action)
                        back_action.visibility = View.GONE
                    }
                }

                override fun afterTextChanged(s: Editable) {}
            })
        (result.findViewById(ResourceIds.back_action)  as LinearLayout).setOnClickListener(object :
            View.OnClickListener {
            // The back row returns the shared list to categories and hides itself.
            override fun onClick(v: View) {
                var search_list: RecyclerView = result.findViewById(ResourceIds.rv_search_product)
                search_list.adapter = adapterCategory
                var back_action: LinearLayout = result.findViewById(ResourceIds.back_action)
                back_action.visibility = View.GONE
            }
        })


        (result.findViewById(ResourceIds.add_picture) as
                LinearLayout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Without read permission, a request with code 1002 is made and the picker opens
                // from onRequestPermissionsResult once permission is granted; otherwise it opens
                // at once.
                if (ContextCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    requestPermissions(
                        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                        1002
                    )
                } else {
                    openImagePicker()
                }
            }
        })


        (result.findViewById(ResourceIds.add_product) as
                TextView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Code 3001 brings the chosen product back through onActivityResult.
                startActivityForResult(
                    Intent(activity, AddProductToRecipeActivity::class.java),
                    3001
                )
            }
        })

        (result.findViewById(ResourceIds.category) as
                TextView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Code 2001 brings the chosen category ids and name back through onActivityResult.
                startActivityForResult(
                    Intent(getActivity(), RecipeCategoryActivity::class.java),
                    2001
                )
            }
        })

        (result.findViewById(ResourceIds.save_recipe) as
                TextView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // On failure, input_error holds one message per failed check, and all of them are
                // shown together in one dialog.
                if (!isInputValid()) {
                    val builder =
                        AlertDialog.Builder(getActivity())
                    builder.setMessage(input_error.toString())
                    builder.setPositiveButton(
                        android.R.string.ok,
                        object : DialogInterface.OnClickListener {
                            override fun onClick(
                                dialog: DialogInterface,
                                which: Int
                            ) {
                                dialog.dismiss()
                                // Emptying the builder here keeps old messages out of the next
                                // validation.
                                input_error!!.delete(0, input_error!!.length)
                            }
                        })
                    builder.show()
                } else {
                    // All checks passed, so the recipe is built from the form, the shared fields
                    // and the adapter's products.
                    val recipe = Recipe()
                    recipe.name = (result.findViewById(ResourceIds.input_name) as EditText).text.toString()
                    recipe.text = (result.findViewById(ResourceIds.input_instruction) as EditText).text.toString()

                    if (pic != null) {
                        recipe.pic = pic.toString()
                    }

                    recipe.time = (result.findViewById(ResourceIds.input_time) as EditText).text.toString()

                    // With selected_category 5 and selected_category_2 0 the list is [5]; with a
                    // second pick of 8 it is [5, 8].
                    val categories = ArrayList<Int>()
                    categories.add(selected_category)
                    if (selected_category_2 != 0) {
                        categories.add(selected_category_2)
                    }

                    val products = ArrayList<RecipeProduct>()

                    recipe.cat = categories

                    // Each chosen product becomes a RecipeProduct with its name and, when not
                    // null, its w value.
                    for (product in adapter!!.items!!) {
                        val recipeProduct = RecipeProduct()
                        recipeProduct.name = product!!.name
                        if (product!!.w != null) {
                            recipeProduct.w = product!!.w
                        }
                        products.add(recipeProduct)
                    }

                    // Stores the spinner index, which is at least 1 here because validation
                    // rejects position 0.
                    recipe.complex = (result.findViewById(ResourceIds.complex) as Spinner).getSelectedItemPosition()
                    recipe.main = products
                    recipe.isMy_own = true
                    // recipe.mstr is read below only after these two calls.
                    recipe.setMain_str()
                    recipe.setCat_repice()

                    // Short description: the name of every product entry in the serialized list
                    var pieces: List<String>? = recipe.mstr?.split("n\":\"")
                    var short_text = StringBuilder()

                    // Index 0 holds the text before the first marker, so only pieces from 1 onward
                    // are product entries; each contributes its text up to the first comma or
                    // quote. Pieces ["x", "A\"}", "B\",1"] give "A,B,".
                    var i = 1

                    while (i <= (pieces!!.size - 1)) {
                        short_text.append(
                            pieces!!.get(i).split("[,\"]".toRegex())
                                .dropLastWhile({ it.isEmpty() }).toTypedArray()[0]
                        )
                        short_text.append(",")
                        i++
                    }

                    // Drops the final comma, so "A,B," becomes "A,B".
                    recipe.short_description = short_text.substring(0, (short_text.length - 1))

                    // When the view model later emits SaveRecipeState, handleState shows the
                    // confirmation and resets the form.
                    viewModel.saveRecipe(recipe)
                }
            }
        })

        return result
    }

    override fun releaseViews() {
    }

    /**
     * Handles the answer to the code 1002 request from the add-picture click; only the first grant
     * result is checked, and an empty result opens nothing.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1002) {
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openImagePicker()
                App.analyticsEnabled = true
            }
        }
    }
}

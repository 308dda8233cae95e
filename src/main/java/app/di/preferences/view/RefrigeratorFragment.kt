/*
 * Shows the fridge product list and a product search in one RecyclerView by swapping adapters
 * between them. User actions (ignore toggles, favorites, text edits, clear, create recipe, search)
 * go to RefrigeratorViewModel. Its FridgeCommand values come back through liveState into
 * renderState, which calls showProducts, showSearchResults, removeProducts or
 * openRecipesByProducts. selectedProducts is shared between the item listener and the clear
 * button, and the adapter is rebuilt on each list load, so listener positions always index the
 * current adapter. viewModelFactory must be set before onCreate, and onResume reloads the list
 * every time.
 */
package app.di.preferences.view

import android.app.Activity
import android.app.AlertDialog
import android.app.SearchManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ui.ImagePickerFragment
import app.common.PositionListener
import app.createrecipe.ProductSearchAdapter
import app.di.preferences.storage.FridgeCommand
import app.fridge.adapter.ProductAdapter
import kotlinx.android.synthetic.main.fmt_phone_refrigerator.view.*
import ru.talvitra.myfridge.pro.App
import ru.talvitra.myfridge.pro.R
import ru.talvitra.myfridge.pro.features.productcategory.view.ProductCategoryActivity
import ru.talvitra.myfridge.pro.features.recipe.view.phone.RecipeListPhoneActivity
import ru.talvitra.myfridge.pro.pojo.Products
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt
import uk.co.samuelwall.materialtaptargetprompt.extras.focals.RectanglePromptFocal

class RefrigeratorFragment : ImagePickerFragment(), SearchView.OnQueryTextListener, SearchView.OnCloseListener {

    /**
     * Child index of the toolbar that showTutorial checks for the ActionMenuView to aim the prompt
     * at.
     */
    private val menuIndex = 1

    private var searchMenuItem: MenuItem? = null

    private var searchView: SearchView? = null

    /**
     * Fridge list adapter, replaced on every ListRefrigerator; it is null until the first load, so
     * actions taken before then do nothing through adapter?.let.
     */
    private var adapter: ProductAdapter? = null

    /**
     * Assigned only in showSearchResults; searchListener reads it, and that listener only exists
     * inside the search adapter.
     */
    lateinit var adapterSearch: ProductSearchAdapter

    /**
     * Must be assigned before onCreate, where the ViewModel is obtained from it; reading it while
     * unassigned throws.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: RefrigeratorViewModel

    private lateinit var toolbar: Toolbar

    /**
     * Read in onCreateOptionsMenu and showTutorial, so it must be set before the options menu is
     * built.
     */
    lateinit var preferences: SharedPreferences

    /**
     * Products marked ignored, which the clear button passes to removeProducts. Filled from
     * isIgnoredHolodilnik on each list load and by check toggles.
     */
    val selectedProducts = ArrayList<Products>()

    /**
     * Builds a fresh adapter over a mutable copy, so later add and remove calls leave the caller's
     * list alone, then rebuilds selectedProducts from each product's isIgnoredHolodilnik flag.
     */
    fun showProducts(products: List<Products>) {
        adapter = ProductAdapter(products.toMutableList(), itemListener)
        view?.rv_refrigerator?.adapter = adapter

        selectedProducts.clear()
        products.forEach {
            if (it.isIgnoredHolodilnik) {
                selectedProducts.add(it)
            }
        }
    }

    /**
     * Puts the fridge adapter back in place of the search results and collapses the search view;
     * returning true makes the SearchView skip its own close handling.
     */
    override fun onClose(): Boolean {
        view?.rv_refrigerator?.adapter = adapter
        searchMenuItem?.collapseActionView()
        searchView?.onActionViewCollapsed()
        return true
    }

    /**
     * Only queries of three or more characters are searched, e.g. "mil" searches while "mi" does
     * nothing; true reports the submit as handled.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        if (query.length > 2) {
            viewModel.searchProducts(query)
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(RefrigeratorViewModel::class.java)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observing with viewLifecycleOwner ties delivery to the fragment's view, so commands stop
        // arriving once that view is destroyed.
        viewModel.liveState.observe(viewLifecycleOwner, Observer {
            renderState(it)
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fmt_phone_refrigerator, container, false)
        toolbar = view.findViewById<Toolbar>(R.id.view_toolbar)
        toolbar.title = resources.getString(R.string.refrigerator)

        val supportActivity = activity as AppCompatActivity
        supportActivity.setSupportActionBar(toolbar)
        // Without this, onCreateOptionsMenu is not called, so neither the search view nor the
        // tutorial would be set up.
        setHasOptionsMenu(true)

        view.rv_refrigerator?.layoutManager = LinearLayoutManager(supportActivity)
        view.rv_refrigerator.addItemDecoration(DividerItemDecoration(
            supportActivity,
            DividerItemDecoration.VERTICAL
        ))

        // Sends the currently ignored products for deletion; the list changes only when the
        // matching ListDelete command comes back.
        view.clear?.setOnClickListener {
            viewModel.removeProducts(selectedProducts)
        }

        // Uses the adapter's current products, including rows added from search.
        view.create_recipe.setOnClickListener {
            adapter?.let {
                viewModel.prepareRecipeNames(it.products)
            }
        }

        return view
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_add, menu)

        val searchManager = activity?.getSystemService(Context.SEARCH_SERVICE) as SearchManager

        searchMenuItem = menu.findItem(R.id.action_search)
        // The cast assumes that the action view of action_search is a SearchView.
        searchView = searchMenuItem?.actionView as SearchView
        searchView?.setSearchableInfo(
            searchManager.getSearchableInfo(activity?.componentName)
        )

        searchView?.setOnQueryTextListener(this)
        searchView?.setOnCloseListener(this)

        // The flag is written in showTutorial, so the prompt appears only until it has been shown
        // once.
        if(!preferences.getBoolean("show_tutorial_refrigerator", false)) {
            showTutorial()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            R.id.add_product -> {
                val intent = Intent(activity,
                    ProductCategoryActivity::class.java)
                intent.putExtra("type_choose_product", 3)

                startActivity(intent)

                super.onOptionsItemSelected(item)
            }
            else -> super.onOptionsItemSelected(item)
        }

    /**
     * Uses the same three-character threshold as submit, so results update while the user types.
     */
    override fun onQueryTextChange(newText: String): Boolean {
        if (newText.length > 2) {
            viewModel.searchProducts(newText)
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, which rebuilds the adapter and the selection, e.g. after
        // returning from ProductCategoryActivity.
        viewModel.loadProducts()
    }

    fun showSearchResults(itemList: List<Products>) {
        // Leaves adapter untouched, so onClose can restore the fridge list exactly as it was.
        adapterSearch = ProductSearchAdapter(itemList, searchListener)
        view?.rv_refrigerator?.adapter = adapterSearch
    }

    /**
     * Starts RecipeListPhoneActivity with the ingredient names from prepareRecipeNames under
     * data_show_recipe and type 2.
     */
    fun openRecipesByProducts(dataList: ArrayList<String>) {
        val tracker = App.tracker
        val eventBuilder = b.c.a.a.b.d_2()
        eventBuilder.b("Navigation")
        eventBuilder.a("show recipe by product " + dataList.toArray().contentToString())
        eventBuilder.c("submit")
        tracker.a(eventBuilder.a())

        val intent = Intent(activity,
            RecipeListPhoneActivity::class.java)
        intent.putStringArrayListExtra("data_show_recipe", dataList)
        intent.putExtra("type_show_recipe", 2)
        startActivity(intent)
    }

    /**
     * Each branch routes one command type to its matching UI update.
     */
    private fun renderState(state: FridgeCommand) {
        when (state) {
            is FridgeCommand.SearchProduct -> showSearchResults(state.products)
            is FridgeCommand.ListRefrigerator -> showProducts(state.products)
            is FridgeCommand.ListDelete -> removeProducts(state.delete)
            is FridgeCommand.OpenRecipe -> openRecipesByProducts(state.products)
        }
    }

    /**
     * Receives the deleted products from ListDelete; removeAll matches them by equals, then the
     * whole list is redrawn, the clear button is hidden and the selection is emptied.
     */
    fun removeProducts(removeIgnoredProductList: List<Products>) {
        adapter?.products?.removeAll(removeIgnoredProductList)
        adapter?.notifyDataSetChanged()
        view?.clear?.visibility = LinearLayout.GONE
        selectedProducts.clear()
    }

    fun showTutorial() {
        var act: Activity? = activity

        // The prompt is built only while the fragment is attached to an activity; without one, no
        // prompt shows and the flag stays unset.
        act?.also {
            val prompt = MaterialTapTargetPrompt.Builder(act)
            prompt.setPrimaryText(R.string.tutorial_refrigerator)
            prompt.setAnimationInterpolator(FastOutSlowInInterpolator())
            prompt.setMaxTextWidth(R.dimen.tap_target_menu_max_width)
            prompt.setPromptFocal(RectanglePromptFocal())
            // The menu view only targets the prompt when the toolbar actually holds one at this index
            val menuView = toolbar.getChildAt(menuIndex)
            if (menuView is ActionMenuView) {
                prompt.setTarget(menuView)
            }
            prompt.show()

            // Stored after show so that the tutorial is not offered again.
            val editor = preferences.edit()
            editor?.putBoolean("show_tutorial_refrigerator", true)?.apply()
        }
    }

    private val itemListener = object : ProductAdapter.ItemActionListener {
        override fun onIgnoreChanged(position: Int, isChecked: Boolean) {
            // Checking a row adds its product to selectedProducts and reveals the clear button;
            // unchecking hides the button only once nothing is left selected.
            if (isChecked) {
                // position indexes the fridge adapter's products. This listener belongs to that
                // adapter, not the search one.
                adapter?.let { selectedProducts.add(it.products[position]) }
                view?.clear?.visibility = LinearLayout.VISIBLE
            } else {
                adapter?.let { selectedProducts.remove(it.products[position]) }
                if (selectedProducts.isEmpty()) {
                    view?.clear?.visibility = LinearLayout.GONE
                }
            }

            // The product is saved whether the row was checked or unchecked.
            adapter?.let { viewModel.updateProduct(it.products[position]) }
        }

        override fun onFavoriteChanged(position: Int) {
            adapter?.let { viewModel.updateProduct(it.products[position]) }
        }

        // Opens a dialog prefilled with the product's text. OK trims the entry, stores it on the
        // product, redraws that row and saves it, while Cancel just dismisses the dialog.
        override fun onItemClick(position: Int) {
            val alertDialog = AlertDialog.Builder(activity)
            val editText = EditText(activity)

            adapter?.let {
                editText.setText(it.products[position].w)
                alertDialog.setTitle(it.products[position].name)
            }
            alertDialog.setView(editText)
            alertDialog.setPositiveButton(getString(android.R.string.ok)) { dialog, which ->
                adapter?.let {
                    it.products[position].w = editText.text.toString().trim()
                    it.notifyItemChanged(position)
                    viewModel.updateProduct(it.products[position])
                }
            }
            alertDialog.setNegativeButton(android.R.string.cancel, CancelListener)
            alertDialog.show()
        }
    }

    private val searchListener = object : PositionListener {
        override fun onPositionSelected(position: Int) {
            // The search result is reset and marked with isHolodilnik before it is considered for
            // the fridge list.
            val product = adapterSearch.items[position]
            product.w = ""
            product.isHolodilnik = true

            adapter?.let { adapter ->
                if (adapter.products.none { it.name.equals(product.name) }) {
                    adapter.products.add(product)
                    // The new row is appended at the end, so its index is itemCount - 1.
                    adapter.notifyItemInserted(adapter.itemCount - 1)

                    viewModel.updateProduct(product)
                }
            }

            // Runs even when nothing was added, so selecting a result always closes the search.
            onClose()
        }
    }

    /**
     * Drops the references into the options menu that this fragment holds.
     */
    override fun releaseViews() {
        searchMenuItem = null
        searchView = null
    }

    /**
     * Cancel handler used by the edit dialog in onItemClick.
     */
    object CancelListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.cancel()
        }
    }
}

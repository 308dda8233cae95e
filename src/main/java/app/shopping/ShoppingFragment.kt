/*
 * Shows the shopping cart as a list and lets the user check items and then delete them or move
 * them to the fridge. It also lets the user search the catalog to add an item, edit an item's
 * amount, and share the list as text. ShoppingViewModel posts ProductState values to `state`, and
 * renderState routes each one to showCartItems, removeItems or showSearchResults. Those methods
 * swap or update the adapter of the single rv_shopping RecyclerView. Checked rows are tracked in
 * `map`, and the clear and move buttons stay visible while it is non-empty. The cart is reloaded
 * on every onResume.
 */
package app.shopping

import android.app.AlertDialog
import android.app.SearchManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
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
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ui.ImagePickerFragment
import app.common.PositionListener
import app.core.ResourceIds
import app.createrecipe.ProductSearchAdapter
import app.fridge.repository.ProductState
import app.recipe.adapter.RecipeProductAdapter
import com.google.android.material.snackbar.Snackbar
import ru.talvitra.myfridge.pro.R
import ru.talvitra.myfridge.pro.features.productcategory.view.ProductCategoryActivity
import ru.talvitra.myfridge.pro.pojo.Products
import ru.talvitra.myfridge.pro.pojo.RecipeProduct

class ShoppingFragment : ImagePickerFragment(), SearchView.OnQueryTextListener, SearchView.OnCloseListener {

    /**
     * Must be assigned before onCreate runs, since onCreate reads it to build the view model.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: ShoppingViewModel
    /**
     * Assigned only in showCartItems, so menu sharing, onClose and the listeners need a cart list
     * to have been rendered first.
     */
    lateinit var adapter: RecipeProductAdapter
    lateinit var adapterSearch: ProductSearchAdapter
    var searchMenuItem: MenuItem? = null
    var searchView: SearchView? = null
    private var viewCache: HashMap<Int, View>? = null
    /**
     * Checked cart rows keyed by adapter position; it is emptied whenever the list is replaced or
     * items are removed, so stale positions do not survive.
     */
    private val map = HashMap<Int?, RecipeProduct>()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observing with viewLifecycleOwner ties updates to the fragment's view, so renderState
        // only touches views while they exist.
        viewModel.state.observe(viewLifecycleOwner, Observer<ProductState> { renderState(it) })
    }

    /**
     * Puts the cart adapter back in place of search results and collapses the search action view;
     * it is also called after a search pick.
     */
    override fun onClose(): Boolean {
        view?.let{it.findViewById<RecyclerView>(ResourceIds.rv_shopping)?.let{ it.adapter = adapter }}
        searchMenuItem?.let { it.collapseActionView() }
        searchView?.let {it.onActionViewCollapsed() }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ShoppingViewModel::class.java)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_shopping, menu)
        val searchManager = activity?.getSystemService(Context.SEARCH_SERVICE) as SearchManager
        searchMenuItem = menu.findItem(R.id.action_search)
        // The search item's action view is expected to be a SearchView; this fragment receives
        // both query changes and close events.
        searchView = searchMenuItem?.actionView as SearchView
        searchView?.setSearchableInfo(searchManager.getSearchableInfo(activity?.componentName))
        searchView?.setOnQueryTextListener(this)
        searchView?.setOnCloseListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fmt_phone_shopping, container, false)
        val toolbar = root.findViewById<View>(R.id.view_toolbar) as Toolbar
        toolbar.setTitle(resources.getString(R.string.shopping))
        val activity = activity as AppCompatActivity
        activity.setSupportActionBar(toolbar)
        setHasOptionsMenu(true)
        root.findViewById<RecyclerView>(ResourceIds.rv_shopping).layoutManager = LinearLayoutManager(activity)
        root.findViewById<RecyclerView>(ResourceIds.rv_shopping).addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
        // The buttons act on every currently checked row, taken from the values of `map`.
        root.findViewById<LinearLayout?>(ResourceIds.clear)?.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View) {
                viewModel.removeProducts(map.values)
            }
        })
        root.findViewById<LinearLayout>(ResourceIds.move_to_refrigerator).setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View) {
                viewModel.moveToFridge(map.values)
            }
        })
        return root
    }

    override fun onOptionsItemSelected(item1: MenuItem): Boolean {
        return when (item1.itemId) {
            R.id.action_sharing -> {
                val buffer = StringBuilder()
                // Each item becomes one line, "name" or "name, w" when w is not blank; e.g. Milk
                // with "1 l" and Bread with no w give "Milk, 1 l\nBread".
                if (!adapter.items.isEmpty()) {
                    for (recipeProduct in adapter.items) {
                        if (recipeProduct.w.isNullOrBlank()) {
                            buffer.append(recipeProduct.name)
                        } else {
                            buffer.append(recipeProduct.name + ", " + recipeProduct.w)
                        }
                        buffer.append("\n")
                    }
                    // Drops the trailing newline added after the last item; the list is known to
                    // be non-empty here, so the length is at least 1.
                    val msg = buffer.substring(0, buffer.length - 1)
                    val sharingIntent = Intent(Intent.ACTION_SEND)
                    sharingIntent.type = "text/plain"
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, msg)
                    startActivity(sharingIntent)
                } else {
                   view?.let { Snackbar.make(it, getString(R.string.bucket_empty), Snackbar.LENGTH_SHORT).show() }
                }
                // Both handled branches still return the base class result rather than true.
                super.onOptionsItemSelected(item1)
            }
            R.id.add_product -> {
                val i = Intent(activity, ProductCategoryActivity::class.java)
                // The value 1 is read by ProductCategoryActivity under this key.
                i.putExtra("type_choose_product", 1)
                startActivity(i)
                super.onOptionsItemSelected(item1)
            }
            else -> super.onOptionsItemSelected(item1)
        }
    }

    override fun onQueryTextChange(query: String): Boolean {
        // Queries of two characters or fewer are ignored, e.g. "mi" does nothing while "mil"
        // starts a search.
        if (query.length > 2)
            viewModel.search(query)
        return true
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        if (query.length > 2)
            viewModel.search(query)
        return true
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume so items added from ProductCategoryActivity show when the user
        // returns.
        viewModel.loadRecipeProducts()
    }

    /**
     * Any other ProductState subtype is ignored.
     */
    private fun renderState(state: ProductState) {
        if (state is ProductState.ProductRecipeList) {
            showCartItems(state.recipeProducts)
        } else if (state is ProductState.DeletedRecipeProducts) {
            removeItems(state.recipeProducts)
        } else if (state is ProductState.ProductSearchResult) {
            showSearchResults(state.products)
        }
    }

    protected fun removeItems(recipeProducts: Collection<RecipeProduct>) {
        // Removes the items from the adapter's own list in place; the selection is then reset and
        // both action buttons are hidden.
        adapter.items.removeAll(recipeProducts)
        adapter.notifyDataSetChanged()
        map.clear()
        view?.let{
            it.findViewById<LinearLayout>(ResourceIds.clear)?.setVisibility(View.GONE)
            it.findViewById<LinearLayout>(ResourceIds.move_to_refrigerator)?.setVisibility(View.GONE)
        }
    }

    protected fun showSearchResults(products: List<Products>) {
        // Search results replace the cart adapter on the same RecyclerView until onClose restores
        // it.
        adapterSearch = ProductSearchAdapter(products, searchListener)
        view?.let{it.findViewById<RecyclerView>(ResourceIds.rv_shopping)?.let { it.adapter = this.adapterSearch }}
    }

    protected val searchListener:PositionListener = object : PositionListener {
        override fun onPositionSelected(position: Int) {
            val products = adapterSearch.items[position] as Products
            // Marks the catalog product as linked to the cart with an empty amount before it is
            // saved through addCatalogProduct.
            products.w = ""
            products.isBucketlink = true
            val recipeProduct = RecipeProduct()
            recipeProduct.name = products.name
            recipeProduct.isShop = true
            // Only add the picked product if the cart has none with the same name
            var productFound = false
            for (i in adapter.items.indices) {
                // The comparison is case-sensitive, so "Milk" and "milk" count as different
                // products.
                if (adapter.items[i].name.equals(products.name, ignoreCase = false)) {
                    productFound = true
                    break
                }
            }
            if (!productFound) {
                adapter.items.add(recipeProduct)
                adapter.notifyDataSetChanged()
                viewModel.addProduct(recipeProduct)
                viewModel.addCatalogProduct(products)
            }
            // Runs whether or not the product was added, returning the list to the cart view.
            onClose()
        }
    }

    protected fun showCartItems(recipeProducts: List<RecipeProduct>) {
        // A new adapter means old positions are meaningless, so the selection map is reset with
        // it.
        adapter = RecipeProductAdapter(recipeProducts)
        adapter.setCheckListener(selectionListener)
        map.clear()
        view?.let{it.findViewById<RecyclerView>(ResourceIds.rv_shopping)?.let { it.adapter = this.adapter }}
    }

    val selectionListener: RecipeProductAdapter.CheckListener = object : RecipeProductAdapter.CheckListener {
        override fun onItemChecked(position: Int, select: Boolean) {
            if (select) {
                // The entry stays keyed by position; the is_check flag on the item is set as well.
                map[position] = adapter.items[position]
                view?.let {
                    it.findViewById<LinearLayout>(ResourceIds.clear)?.setVisibility(View.VISIBLE)
                    it.findViewById<LinearLayout>(ResourceIds.move_to_refrigerator)?.setVisibility(View.VISIBLE)
                }
                adapter.items[position].is_check = true
            } else {
                map.remove(position)
                // The buttons hide only when the last checked row is unchecked.
                if (map.size == 0) {
                    view?.let {
                        it.findViewById<LinearLayout>(ResourceIds.clear)?.setVisibility(View.GONE)
                        it.findViewById<LinearLayout>(ResourceIds.move_to_refrigerator)?.setVisibility(View.GONE)
                    }
                }
                adapter.items[position].is_check = false
            }
        }

        override fun onEditClick(position: Int) {
            val alert = AlertDialog.Builder(activity)
            val weight = EditText(activity)
            weight.setText(adapter.items[position].w)
            alert.setView(weight)
            alert.setTitle(adapter.items[position].name)
            alert.setPositiveButton(getString(android.R.string.ok), object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, whichButton: Int) {
                    // Trims every leading and trailing character whose code is at or below a
                    // space, then stores the result as the item's amount.
                    adapter.items[position].w = weight.text.toString().trim { it <= ' ' }
                    adapter.notifyDataSetChanged()
                    // removeProduct persists the edited item through the repository's
                    // saveRecipeProduct.
                    viewModel.removeProduct(adapter.items[position])
                }
            })
            alert.setNegativeButton(android.R.string.cancel, object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, whichButton: Int) {
                    dialog.cancel()
                }
            })
            alert.show()
        }
    }

    override fun releaseViews() {
       // Clears the view cache if one exists.
       viewCache?.let { it.clear() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        releaseViews()
    }
}

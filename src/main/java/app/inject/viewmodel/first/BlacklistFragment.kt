/*
 * Shows a product blacklist in one RecyclerView, and shows search results in that same view while
 * a query is open. The ViewModel is obtained in onCreate, and onResume asks it to load the
 * blacklist. Its LiveData events are observed from onActivityCreated and go through renderState,
 * which rebuilds the list adapter, shows search results or drops saved items. Tapping a search
 * result adds it to the list adapter and the ViewModel, then onClose puts the list adapter back.
 * Checked rows collect in selectedProducts, which controls whether the clear button is visible and
 * is sent to saveBlacklist when that button is tapped.
 */
package app.inject.viewmodel.first

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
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
import app.inject.context.ProductEvent
import app.ui.blacklist.BlacklistAdapter

import b.c.a.a.b.d_2

import javax.inject.Inject

import ru.talvitra.myfridge.pro.App
import ru.talvitra.myfridge.pro.R
import ru.talvitra.myfridge.pro.features.productcategory.view.ProductCategoryActivity
import ru.talvitra.myfridge.pro.pojo.Products

class BlacklistFragment : ImagePickerFragment(), SearchView.OnQueryTextListener,SearchView.OnCloseListener {

    /**
     * Must be set before onCreate, which uses it to obtain the BlacklistViewModel.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: BlacklistViewModel

    /**
     * Products whose rows are checked. showBlacklist rebuilds it from items with
     * isIgnoredBlackList, and removeFromBlacklist empties it after a save.
     */
    private val selectedProducts: MutableList<Products> = mutableListOf()

    /**
     * Emptied by releaseViews when the fragment's view is destroyed.
     */
    private var viewCache = hashMapOf<Int, View?>()

    /**
     * Both are set in onCreateOptionsMenu and stay null until the menu exists, so onClose reaches
     * them through ?. calls.
     */
    private var searchMenuItem: MenuItem? = null
    private var searchView: SearchView? = null

    /**
     * Assigned only in showBlacklist, and replaced by a new instance on every ListProducts event.
     */
    private lateinit var adapter: BlacklistAdapter

    /**
     * A new instance is made for each SearchProducts event. Positions given to searchItemListener
     * index into its items.
     */
    private lateinit var searchAdapter: ProductSearchAdapter

    override fun releaseViews() {
        viewCache.clear()
    }

    /**
     * Marks the tapped search result as blacklisted: w is emptied, both blacklist flags are set
     * and isIgnoredBlackList is cleared. It then adds the product unless one with the same name is
     * already listed.
     */
    private val searchItemListener = object : PositionListener {
        override fun onPositionSelected(position: Int) {
            val item: Products = searchAdapter.items.get(position)
            item.w = ""
            item.isBlacklist_sinonim = true
            item.isBlacklist = true
            var isContein = false
            item.isIgnoredBlackList = false
                    // Skip products that are already shown in the blacklist
                    for (x in adapter.items.indices) {
                        // The false argument makes the comparison case-sensitive, so "Milk" does
                        // not match an existing "milk".
                        if ((adapter.items.get(x) as Products).name.equals(item.name, false)) {
                            isContein = true
                            break
                        }
                    }
            // Only a new name is shown and persisted; a duplicate tap still closes the search
            // below.
            if (!isContein) {
                adapter.items.add(item)
                adapter.notifyDataSetChanged()
                viewModel.addToBlacklist(item)
            }
            // Puts the blacklist adapter back on the RecyclerView, so the added row is visible at
            // once.
            onClose()

            // This runs on every tap, including taps on duplicates.
            val mTracker = App.tracker
            // Get tracker.
            mTracker.a(d_2().b("Product")
                    .a("add product to black list " + item.name)
                    .c("submit").a())
        }
    }

    private val adapterItemListener =
            object : BlacklistAdapter.OnItemCheckedListener {

                // The clear button stays visible while at least one row is checked and is hidden
                // when the last one is unchecked. In both cases the row's product is passed to
                // addToBlacklist.
                override fun onItemChecked(position: Int, isChecked: Boolean) {
                    if (isChecked) {
                        selectedProducts.add(adapter.items.get(position))
                        view?.findViewById<LinearLayout>(ResourceIds.clear)?.visibility = View.VISIBLE
                    } else {
                        selectedProducts.remove(adapter.items.get(position))
                        if(selectedProducts.size==0) {
                            view?.findViewById<LinearLayout>(ResourceIds.clear)?.visibility = View.GONE
                        }
                    }

                    viewModel.addToBlacklist(adapter.items.get(position))
                }
            }

    /**
     * Only the RecyclerView's adapter is swapped; the list adapter stays in adapter, so onClose
     * can restore it.
     */
    fun showSearchResults(result: List<Products>) {
        searchAdapter = ProductSearchAdapter(result, searchItemListener)
        view?.findViewById<RecyclerView>(ResourceIds.rv_blacklist)?.adapter = searchAdapter
    }

    fun getAdapter(): BlacklistAdapter {
        return adapter
    }

    fun getSearchAdapter(): ProductSearchAdapter {
        return searchAdapter
    }

    fun getSelectedProducts(): MutableList<Products> {
        return selectedProducts
    }

    fun getViewModel(): BlacklistViewModel {
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to this fragment, so the same ViewModel and its LiveData survive configuration
        // changes.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(BlacklistViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fmt_phone_blacklist, container, false)

        val toolbar = view?.findViewById<Toolbar>(R.id.view_toolbar)
        toolbar?.title = resources.getString(R.string.black_list)

        // The host activity must be an AppCompatActivity, otherwise this cast throws.
        val activity = (activity as AppCompatActivity)
        activity.setSupportActionBar(toolbar)
        // Without this call, onCreateOptionsMenu is never called and search is not set up.
        setHasOptionsMenu(true)


        view?.findViewById<RecyclerView>(ResourceIds.rv_blacklist)?.layoutManager = LinearLayoutManager(activity)
        view?.findViewById<RecyclerView>(ResourceIds.rv_blacklist)?.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))

        view?.findViewById<LinearLayout>(ResourceIds.clear)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The ViewModel replies with a DeleteProducts event, which removeFromBlacklist
                // handles.
                viewModel.saveBlacklist(selectedProducts)
            }
        })

        return view
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, for example after returning from ProductCategoryActivity. Each
        // reload rebuilds the adapter and the selection.
        viewModel.loadBlacklist()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // viewLifecycleOwner stops delivery once the view is destroyed, and re-delivers the latest
        // event to a new view.
        viewModel.getStateLiveData().observe(viewLifecycleOwner, Observer<ProductEvent> { event ->
            renderState(event)
        })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_add, menu)

        val activity = activity
        val searchManager = activity?.getSystemService(Context.SEARCH_SERVICE) as SearchManager

        searchMenuItem = menu.findItem(R.id.action_search)
        searchView = searchMenuItem?.getActionView() as SearchView
        searchView?.setSearchableInfo(searchManager.getSearchableInfo(activity?.getComponentName()))
        searchView?.setOnQueryTextListener(this);
        searchView?.setOnCloseListener(this);
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {
            R.id.add_product -> run {
                val intent = Intent(activity, ProductCategoryActivity::class.java)
                // type_choose_product is set to 2 for the started activity.
                intent.putExtra("type_choose_product", 2)
                startActivity(intent)
            }
        }

        // The super result is returned even for add_product, so the click is not reported as
        // consumed here.
        return super.onOptionsItemSelected(item)
    }

    override fun onQueryTextChange(query: String): Boolean {
        // Searches only from three characters on: "ab" does nothing, "abc" searches. Submit
        // follows the same rule.
        if (query.length > 2) {
            viewModel.searchProducts(query)
        }
        return true
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        if (query.length > 2) {
            viewModel.searchProducts(query)
        }
        return true
    }

    override fun onClose(): Boolean {
        // Also called after picking a search result, to leave search mode.
        view?.findViewById<RecyclerView>(ResourceIds.rv_blacklist)?.adapter = adapter
        searchMenuItem?.collapseActionView()
        searchView?.onActionViewCollapsed()

        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        releaseViews()
    }

    private fun renderState(state: ProductEvent) {
        when (state) {

            is ProductEvent.ListProducts ->
                showBlacklist(state.products)

            is ProductEvent.SearchProducts ->
                showSearchResults(state.products)

            is ProductEvent.DeleteProducts ->
                removeFromBlacklist(state.products)
        }
    }

    fun showBlacklist(products: List<Products>) {
        // Copied into a mutable list so that items can be added and removed in place.
        adapter = BlacklistAdapter(products.toMutableList(), adapterItemListener)
        view?.findViewById<RecyclerView>(ResourceIds.rv_blacklist)?.adapter = adapter


        // With no flagged items, the clear button keeps its current visibility, because it is only
        // shown here.
        selectedProducts.clear()
        for (item: Products in adapter.items) {
            if (item.isIgnoredBlackList == true) {
                selectedProducts.add(item)
            }
        }
        if(selectedProducts.size != 0 ) {
            view?.findViewById<LinearLayout>(ResourceIds.clear)?.visibility = View.VISIBLE
        }
    }

    fun removeFromBlacklist(products: Collection<Products>) {
        // Removal relies on equality of Products. The saved items are gone, so the clear button
        // and the selection are reset.
        adapter.items.removeAll(products)
        adapter.notifyDataSetChanged()
        view?.findViewById<LinearLayout>(ResourceIds.clear)?.visibility = View.GONE
        selectedProducts.clear()
    }

}

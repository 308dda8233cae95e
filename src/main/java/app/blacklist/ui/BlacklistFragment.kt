/*
 * Shows the blacklisted products in one list and lets the user add more through a search box or a
 * category browser in a second list, rv_search_product, whose adapter is swapped between
 * categories, one category's products and search results. Every load goes through
 * BlacklistViewModel, whose state LiveData is observed from onActivityCreated and routed by
 * handleState to the show and remove methods. selectedProducts holds the checked blacklist
 * entries; the clear button sends them to addProducts, and the DeleteProducts state that follows
 * removes them from the list and hides the button.
 */
package app.blacklist.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ResourceIds
import app.base.ui.ImagePickerFragment
import app.common.PositionListener
import app.inject.context.ProductAction
import app.ui.blacklist.BlacklistAdapter
import app.createrecipe.ProductSearchAdapter
import app.di.productcategory.CategoryAdapter
import app.di.productchoose.ProductAdapter
import b.c.a.a.b.d_2
import ru.talvitra.myfridge.pro.App
import ru.talvitra.myfridge.pro.R
import ru.talvitra.myfridge.pro.pojo.Category
import ru.talvitra.myfridge.pro.pojo.Products

class BlacklistFragment : ImagePickerFragment() {

    /**
     * Nothing in this class assigns it, so it must be set before onCreate, or the lateinit read in
     * onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: BlacklistViewModel
    /**
     * Created only in showBlacklist; the listeners below read adapter.items and throw if they run
     * before the first ListProducts state arrives.
     */
    lateinit var adapter: BlacklistAdapter
    lateinit var adapterCategory: CategoryAdapter
    lateinit var adapterProductSearch: ProductSearchAdapter
    lateinit var adapterProduct: ProductAdapter
    var savedViews: HashMap<Any, Any>? = null
    /**
     * The clear button is made visible while this list is non-empty and hidden when the last entry
     * is unchecked or removed.
     */
    val selectedProducts: MutableList<Products> = ArrayList()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Tying delivery to viewLifecycleOwner stops states from reaching a destroyed view; a new
        // view gets the latest value again when it starts observing.
        viewModel.state.observe(viewLifecycleOwner, Observer { state: ProductAction ->
            handleState(state)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoping to this fragment keeps the same view model, and the last value of state, across
        // configuration changes.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(BlacklistViewModel::class.java)

    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        val rootView = inflater.inflate(R.layout.fmt_tablet_blacklist, container, false)

        val toolbar: Toolbar = rootView.findViewById(R.id.view_toolbar)
        toolbar.title = resources.getString(R.string.black_list)

        val activity = activity as AppCompatActivity
        activity.setSupportActionBar(toolbar)

        rootView.findViewById<RecyclerView>(ResourceIds.rv_blacklist)?.layoutManager = LinearLayoutManager(activity)
        rootView.findViewById<RecyclerView>(ResourceIds.rv_blacklist).addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))

        rootView.findViewById<RecyclerView>(ResourceIds.rv_search_product)?.layoutManager = LinearLayoutManager(activity)
        rootView.findViewById<RecyclerView>(ResourceIds.rv_search_product).addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))

        // The ListCategory result becomes the default content of rv_search_product.
        viewModel.loadCategories()

        rootView.findViewById<EditText>(ResourceIds.input_search)
                .addTextChangedListener(object : TextWatcher {
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        // Search starts at three characters: "ap" restores the categories and
                        // hides back_action, while "app" calls searchProducts, and each further
                        // keystroke starts another search.
                        if (s.toString().length > 2) {
                            viewModel.searchProducts(s.toString())
                        }else{
                            rootView.findViewById<RecyclerView>(ResourceIds.rv_search_product).adapter = adapterCategory
                            rootView.findViewById<LinearLayout>(ResourceIds.back_action).visibility = GONE
                        }
                    }

                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                    override fun afterTextChanged(s: Editable) {

                    }
                })

        // Returns from a category's products to the category list; adapterCategory must already be
        // set by showCategories, or the lateinit read throws.
        rootView.findViewById<LinearLayout>(ResourceIds.back_action).setOnClickListener {
            rootView.findViewById<RecyclerView>(ResourceIds.rv_search_product).adapter = adapterCategory
            rootView.findViewById<LinearLayout>(ResourceIds.back_action).visibility = GONE
        }

        // addProducts saves the selected products, and its DeleteProducts result makes
        // removeProducts drop them from the list.
        rootView.findViewById<LinearLayout>(ResourceIds.clear).setOnClickListener {
            viewModel.addProducts(selectedProducts)
        }

        return rootView
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume rebuilds adapter and recomputes selectedProducts from the
        // isIgnoredBlackList flags.
        viewModel.loadBlacklist()
    }

    /**
     * The category name becomes the back title, and its products come back as a CategoryProducts
     * state.
     */
    val categoryClickListener = PositionListener { position ->
        val mProduct = adapterCategory.items[position]
        view?.findViewById<TextView>(ResourceIds.back_title)?.text = mProduct.name
        viewModel.loadCategoryProducts(mProduct.id)
    }

    /**
     * Marks the search hit as blacklisted and saves it unless a same-name entry exists, then shows
     * categories again; setting the search text to null fires onTextChanged with empty text, which
     * also hides back_action.
     */
    val productSearchClickListener = PositionListener { position ->
        val mProduct = adapterProductSearch.items[position]
        mProduct.w = ""
        mProduct.isBlacklist = true
        mProduct.isBlacklist_sinonim = true
        mProduct.isIgnoredBlackList = false
        // Adds the product only when no blacklisted item has the same name
        adapter.items
                .find { it.name.equals(mProduct.name) }
                ?.let {
                } ?: run {
            adapter.items.add(mProduct)
            adapter.notifyDataSetChanged()
            viewModel.blacklistProduct(mProduct)
        }
        view?.findViewById<RecyclerView>(ResourceIds.rv_search_product)?.adapter = adapterCategory
        view?.findViewById<EditText>(ResourceIds.input_search)?.setText(null)
        val tracker = App.tracker
        val eventBuilder = d_2()
        eventBuilder.b("Product")
        eventBuilder.a("add product to black list ${mProduct.name}")
        eventBuilder.c("submit")
        tracker.a(eventBuilder.a())

    }

    /**
     * Each toggle, checked or unchecked, saves the item through blacklistProduct; remove matches
     * by equals on Products.
     */
    val blacklistListener = object : BlacklistAdapter.OnItemCheckedListener {
        override fun onItemChecked(pos: Int, checked: Boolean) {
            if (checked) {
                selectedProducts.add(adapter.items[pos])
                view?.findViewById<LinearLayout>(ResourceIds.clear)?.visibility = VISIBLE
            } else {
                selectedProducts.remove(adapter.items[pos])
                if (selectedProducts.size == 0) {
                    view?.findViewById<LinearLayout>(ResourceIds.clear)?.visibility = GONE
                }
            }
            viewModel.blacklistProduct(adapter.items[pos])

        }
    }

    fun showCategories(categories: List<Category>) {
        adapterCategory = CategoryAdapter(categories, categoryClickListener)

        view?.findViewById<RecyclerView>(ResourceIds.rv_search_product)?.let {
            it.adapter = adapterCategory
        }
    }

    /**
     * An item that is not blacklisted is saved through addProducts and only the first blacklist
     * entry with the same name is removed; a blacklisted one is added when no entry has its name.
     */
    val productClickListener = object : ProductAdapter.ProductListener {

        override fun onProductClick(product: Products) {
            product.w = ""
            if (!product.isBlacklist) {
                viewModel.addProducts(mutableListOf(product))

                val size = adapter.items.size
                for (i in 0 until size) {
                    if (adapter.items[i].name.equals(product.name)) {
                        adapter.items.removeAt(i)
                        break
                    }
                }

            } else {
                // Adds the product only when no blacklisted item has the same name
                adapter.items
                        .find { it.name.equals(product.name) }
                        ?.let {
                        } ?: run {
                    adapter.items.add(product)
                    adapter.notifyDataSetChanged()
                    viewModel.blacklistProduct(product)
                }
            }

            adapter.notifyDataSetChanged()
        }
    }

    fun showCategoryProducts(response: List<Products>) {
        // back_action stays visible only while one category's products are shown; the back click
        // and short search text hide it.
        view?.findViewById<LinearLayout>(ResourceIds.back_action)?.visibility = VISIBLE
        adapterProduct = ProductAdapter(response, 2, productClickListener)
        view?.findViewById<RecyclerView>(ResourceIds.rv_search_product)?.let {
            it.adapter = adapterProduct
        }
    }

    fun showSearchResults(products: List<Products>) {
        adapterProductSearch = ProductSearchAdapter(products, productSearchClickListener)
        view?.findViewById<RecyclerView>(ResourceIds.rv_search_product)?.let {
            it.adapter = adapterProductSearch
        }
    }

    fun showBlacklist(products: List<Products>) {
        // toMutableList gives the adapter its own copy, so adds and removes on adapter.items leave
        // the list carried by the state untouched.
        adapter = BlacklistAdapter(products.toMutableList(), blacklistListener)
        view?.findViewById<RecyclerView>(ResourceIds.rv_blacklist)?.let {
            it.adapter = adapter
        }

        // The selection is rebuilt from the reloaded items, so entries flagged isIgnoredBlackList
        // start out selected; when none are flagged, the button's visibility is left as it was.
        selectedProducts.clear()
        for (iRemoveblack in adapter.items) {
            if (iRemoveblack.isIgnoredBlackList) {
                selectedProducts.add(iRemoveblack)
            }
        }

        if (selectedProducts.size != 0) {
            view?.findViewById<LinearLayout>(ResourceIds.clear)?.visibility = VISIBLE
        }
    }

    fun removeProducts(products: Collection<Products>) {
        // removeAll matches by equals and skips products not in the list; the button is hidden and
        // the selection cleared either way.
        adapter.items.removeAll(products)
        adapter.notifyDataSetChanged()
        view?.findViewById<LinearLayout>(ResourceIds.clear)?.visibility = GONE
        selectedProducts.clear()
    }


    /**
     * Subtypes not listed in this when do nothing.
     */
    fun handleState(state: ProductAction) {
        when (state) {
            is ProductAction.ListProducts -> showBlacklist(state.list)
            is ProductAction.SearchProducts -> showSearchResults(state.list)
            is ProductAction.DeleteProducts -> removeProducts(state.list)
            is ProductAction.ListCategory -> showCategories(state.list)
            is ProductAction.CategoryProducts -> showCategoryProducts(state.list)

        }

    }
    override fun releaseViews() {
        savedViews?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        releaseViews()
    }
}

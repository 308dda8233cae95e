/*
 * Shows the fridge contents in one list and, beside it, a product picker that switches between
 * categories, one category's products and text search results. Taps in either list change the
 * fragment's adapters directly and are sent to RefrigeratorViewModel. Replies come back as
 * FridgeEvent values on viewModel.state, and handleState routes them to the show and remove
 * methods. The view model is obtained in onCreate and state is observed from onActivityCreated.
 * Each onResume reloads the fridge, which rebuilds both the fridge adapter and ignoredProducts.
 * The rv_search_product RecyclerView is reused for every picker mode by swapping its adapter.
 */
package app.refrigerator.search

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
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
import app.common.PositionListener
import app.di.productcategory.CategoryAdapter
import app.createrecipe.ProductSearchAdapter
import app.di.productchoose.ProductAdapter
import app.di.preferences.storage.FridgeEvent
import app.fridge.adapter.ProductAdapter as RefrigeratorAdapter
import app.base.ui.ImagePickerFragment
import b.c.a.a.b.d_2
import javax.inject.Inject
import ru.talvitra.myfridge.pro.App
import ru.talvitra.myfridge.pro.R
import ru.talvitra.myfridge.pro.features.recipe.view.tablet.RecipeListTabletActivity
import ru.talvitra.myfridge.pro.pojo.Category
import ru.talvitra.myfridge.pro.pojo.Products

class RefrigeratorFragment : ImagePickerFragment() {
    /**
     * Products marked ignored. This list drives the clear button and its visibility. It is filled
     * afresh from isIgnoredHolodilnik on each refrigerator load and by the ignore toggle.
     */
    val ignoredProducts: MutableList<Products> = ArrayList()

    /**
     * Must be set before onCreate runs, because onCreate builds viewModel from it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: RefrigeratorViewModel
    /**
     * Set only by showRefrigeratorProducts. Every listener below that reads adapter.products needs
     * a ListRefrigerator event to have arrived first, or the lateinit access throws.
     */
    lateinit var adapter: RefrigeratorAdapter
    /**
     * Nullable because releaseViews clears it. The search reset paths assign whatever it holds, so
     * after a release they set a null adapter until Categories arrives again.
     */
    var categoryAdapter: CategoryAdapter? = null
    /**
     * Replaced on each SearchProduct event and read by position in productSearchClickListener.
     */
    lateinit var adapterProductSearch: ProductSearchAdapter
    private lateinit var adapterProduct: ProductAdapter

    /**
     * Handles taps in a category's product list, and isHolodilnik picks the direction. When true,
     * the product is added to the fridge list if no row has the same name, then saved. When false,
     * it goes through updateProducts and the first row with that name is dropped locally.
     */
    private val productClickListener = object : ProductAdapter.ProductListener {
        override fun onProductClick(p: Products) {
            p.w = ""
            if (p.isHolodilnik) {
                // Duplicates are judged by name, not equals, so a different object with the same
                // name is not added twice.
                val yjeget: Boolean = adapter.products.any { it.name == p.name }
                if (!yjeget) {
                    adapter.products.add(p)
                    adapter.notifyDataSetChanged()

                    viewModel.updateProduct(p)
                }
            } else {
                viewModel.updateProducts(listOf(p))
                // Only the first name match is removed. The break also keeps the cached size from
                // running past the shrunk list.
                adapter.products.let { list ->
                    var i = 0
                    val size = list.size
                    while (i < size) {
                        if (list[i].name == p.name) {
                            list.removeAt(i)
                            break
                        }
                        i += 1
                    }
                }
            }

            adapter.notifyDataSetChanged()
        }
    }

    /**
     * On a search result tap the product is marked as in the fridge and added if no row has its
     * name, then the picker returns to categories.
     */
    private val productSearchClickListener = object : PositionListener {
        override fun onPositionSelected(position: Int) {
            val products: Products = adapterProductSearch.items[position]
            products.w = ""
            products.isHolodilnik = true
            val contains: Boolean = adapter.products.any { it.name == products.name }
            if (!contains) {
                adapter.products.add(products)
                adapter.notifyDataSetChanged()

                viewModel.updateProduct(products)
            }

            view?.findViewById<RecyclerView?>(R.id.rv_search_product)?.adapter = categoryAdapter
            // Clearing the text fires onTextChanged with length 0, which also sets the category
            // adapter and hides back_action.
            view?.findViewById<EditText?>(R.id.input_search)?.setText(null)

        }
    }

    /**
     * Puts the chosen category's name in the back title and requests its products. The reply
     * arrives as ProductsByCategory, and showProductList swaps them in.
     */
    private val categoryClickListener = object : PositionListener {
        override fun onPositionSelected(position: Int) {
            categoryAdapter?.let {
                val category: Category = it.items[position]
                view?.findViewById<TextView?>(R.id.back_title)?.text = category.name
                viewModel.loadProductsByCategory(category.id)
            }
        }
    }

    private val refrigeratorItemListener = object : RefrigeratorAdapter.ItemActionListener {
        override fun onItemClick(position: Int) {
            // Opens a dialog whose text field is prefilled from the row's w. OK stores the trimmed
            // text on the same row and saves that product, while Cancel only closes the dialog.
            val alert: AlertDialog.Builder = AlertDialog.Builder(activity)
            val input: EditText = EditText(activity)
            input.setText(adapter.products[position].w)
            alert.setView(input)
            alert.setTitle(adapter.products[position].name)
            alert.setPositiveButton(
                getString(android.R.string.ok),
                DialogInterface.OnClickListener { di, which ->
                    val products: Products = adapter.products[position]
                    // The predicate trims every char up to and including space, control characters
                    // too, so "  2 kg\n" becomes "2 kg".
                    products.w = input.text.toString().trim { it <= ' ' }
                    adapter.notifyDataSetChanged()
                    viewModel.updateProduct(adapter.products[position])
                })
            alert.setNegativeButton(android.R.string.cancel, CancelClickListener)

            alert.show()
        }

        override fun onFavoriteChanged(position: Int) {
            // Saves the row's product as it stands, since nothing in the fragment changes it here.
            viewModel.updateProduct(adapter.products[position])
        }

        // Keeps ignoredProducts and the clear button in step with the row's ignore flag, then
        // saves the product. Removal goes by equals, so the button hides once the last ignored row
        // is unticked.
        override fun onIgnoreChanged(position: Int, isIgnored: Boolean) {
            if (isIgnored) {
                ignoredProducts.add(adapter.products[position])
                view?.findViewById<LinearLayout?>(R.id.clear)?.visibility = View.VISIBLE
            } else {
                ignoredProducts.remove(adapter.products[position])
                if (ignoredProducts.isEmpty()) {
                    view?.findViewById<LinearLayout?>(R.id.clear)?.visibility = View.GONE
                }
            }
            viewModel.updateProduct(adapter.products[position])
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Bound to the view's lifecycle. LiveData hands the latest value to a new observer, so the
        // Categories reply from onCreateView still reaches handleState unless a later event
        // replaced it first.
        viewModel.state.observe(viewLifecycleOwner, Observer {
            handleState(it)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same view model and its state outlive configuration
        // changes.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(RefrigeratorViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fmt_tablet_refrigerator, container, false)
        val toolbar: Toolbar = rootView.findViewById(R.id.view_toolbar)
        toolbar.title = resources.getString(R.string.refrigerator)
        // The cast requires the host to be an AppCompatActivity; any other host throws
        // ClassCastException.
        val activity: AppCompatActivity = getActivity() as AppCompatActivity
        activity.setSupportActionBar(toolbar)
        rootView.findViewById<RecyclerView?>(R.id.rv_refrigerator)?.layoutManager = LinearLayoutManager(activity)
        rootView.findViewById<RecyclerView>(R.id.rv_refrigerator).addItemDecoration(
            DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        )
        rootView.findViewById<RecyclerView?>(R.id.rv_search_product)?.layoutManager = LinearLayoutManager(activity)
        rootView.findViewById<RecyclerView>(R.id.rv_search_product).addItemDecoration(
            DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        )
        // Categories are the picker's starting content, and showCategories installs them as the
        // rv_search_product adapter.
        viewModel.loadCategories()
        rootView.findViewById<EditText>(R.id.input_search).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Three or more characters start a search, so "mil" searches while "mi" or an
                // empty field restores the category list and hides back_action.
                if (s.toString().length > 2) {
                    viewModel.searchProducts(s.toString())
                } else {
                    rootView.findViewById<RecyclerView>(R.id.rv_search_product).adapter = categoryAdapter
                    rootView.findViewById<LinearLayout>(R.id.back_action).visibility = View.GONE
                }
            }
        })
        // Leaves a category's product list and returns to the categories.
        rootView.findViewById<LinearLayout>(R.id.back_action).setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {
                rootView.findViewById<RecyclerView>(R.id.rv_search_product).adapter = categoryAdapter
                rootView.findViewById<LinearLayout>(R.id.back_action).visibility = View.GONE
            }
        })
        rootView.findViewById<LinearLayout>(R.id.clear).setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {
                // The reply comes back as ListDelete and drops the cleared rows from the fridge list.
                viewModel.updateProducts(ignoredProducts)
            }
        })

        rootView.findViewById<LinearLayout>(R.id.create_recipe).setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {
                // Sends the whole fridge list; the view model drops ignored rows and answers with
                // OpenRecipe.
                viewModel.prepareRecipeByProducts(adapter.products)
            }
        })

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun releaseViews() {
        // The category adapter is rebuilt only on the next Categories event.
        categoryAdapter = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, and each reply replaces the fridge adapter and rebuilds
        // ignoredProducts.
        viewModel.loadRefrigeratorProducts()
    }

    /**
     * Routes each FridgeEvent to its handler. A null delete list in ListDelete is treated as
     * empty, so nothing is removed.
     */
    private fun handleState(it: FridgeEvent) {
        when (it) {
            is FridgeEvent.SearchProduct -> showSearchResults(it.products)
            is FridgeEvent.ListRefrigerator -> showRefrigeratorProducts(it.products)
            is FridgeEvent.ListDelete -> removeProducts(it.delete.orEmpty())
            is FridgeEvent.OpenRecipe -> showRecipesByProducts(it.products)
            is FridgeEvent.Categories -> showCategories(it.categories)
            is FridgeEvent.ProductsByCategory -> showProductList(it.products)
        }
    }

    private fun showProductList(products: List<Products>) {
        // Shows back_action so the user can return to the categories; a new adapter is built for
        // each event.
        view?.findViewById<LinearLayout?>(R.id.back_action)?.visibility = View.VISIBLE

        adapterProduct = ProductAdapter(products, 3, productClickListener)
        view?.findViewById<RecyclerView?>(R.id.rv_search_product)?.adapter = adapterProduct
    }

    private fun showRefrigeratorProducts(products: List<Products>) {
        // Copied into a mutable list because the listeners add and remove rows directly on
        // adapter.products.
        adapter = RefrigeratorAdapter(products.toMutableList(), refrigeratorItemListener)
        view?.findViewById<RecyclerView?>(R.id.rv_refrigerator)?.adapter = adapter

        // Rebuilt from isIgnoredHolodilnik, so the clear action also covers ignored rows that came
        // in with the load, not only ones ticked since.
        ignoredProducts.clear()
        for (products in products) {
            if (products.isIgnoredHolodilnik) {
                ignoredProducts.add(products)
            }
        }
    }

    private fun removeProducts(products: List<Products>) {
        // removeAll matches by equals. A product unchecked in the category list comes here too, so
        // only the rows taken out leave the ignored list, and the button hides once it is empty.
        adapter.products.removeAll(products)
        adapter.notifyDataSetChanged()
        ignoredProducts.removeAll(products)
        if (ignoredProducts.isEmpty()) {
            view?.findViewById<LinearLayout?>(R.id.clear)?.visibility = View.GONE
        }
    }

    private fun showRecipesByProducts(products: ArrayList<String>) {
        val tracker = App.tracker
        val eventBuilder = d_2()
        eventBuilder.b("Navigation")
        // For two products this builds "show recipe by product [Milk, Eggs]".
        eventBuilder.a("show recipe by product " + products.toArray().contentToString())
        eventBuilder.c("submit")
        tracker.a(eventBuilder.a())
        val intent = Intent(this@RefrigeratorFragment.activity, RecipeListTabletActivity::class.java)
        // The recipe screen gets the names under data_show_recipe and the fixed value 2 under
        // type_show_recipe.
        intent.putStringArrayListExtra("data_show_recipe", products)
        intent.putExtra("type_show_recipe", 2)

        startActivity(intent)
    }

    private fun showCategories(categories: List<Category>) {
        // Replacing categoryAdapter also changes what the back action and search reset restore.
        categoryAdapter = CategoryAdapter(categories, categoryClickListener)
        view?.findViewById<RecyclerView?>(R.id.rv_search_product)?.adapter = categoryAdapter
    }

    private fun showSearchResults(products: List<Products>) {
        // productSearchClickListener indexes this adapter's items, so it must stay the one on
        // screen.
        adapterProductSearch = ProductSearchAdapter(products, productSearchClickListener)
        view?.findViewById<RecyclerView?>(R.id.rv_search_product)?.adapter = adapterProductSearch
    }

}

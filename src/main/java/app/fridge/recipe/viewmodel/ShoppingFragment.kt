/*
 * Shopping-list screen with two RecyclerViews: one shows the saved recipe products, and the other
 * lets the user browse categories or search products to add. Every UI event calls a
 * RecipeViewModel method. Results come back as SearchState values on its state LiveData, and
 * renderState hands each one to a helper that swaps in a fresh adapter. The lower list switches
 * between category, per-category product and search-result adapters, and the back_action bar is
 * shown only for a category's products. Checked shopping rows are tracked by adapter position and
 * control whether the clear and move_to_refrigerator actions are visible.
 */
package app.fridge.recipe.viewmodel

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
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

import com.google.android.material.snackbar.Snackbar

import javax.inject.Inject

import app.base.ui.ImagePickerFragment
import app.common.PositionListener
import app.createrecipe.ProductSearchAdapter
import app.di.productcategory.CategoryAdapter
import app.di.productchoose.ProductAdapter
import app.fridge.repository.SearchState
import app.recipe.adapter.RecipeProductAdapter

import ru.talvitra.myfridge.pro.R
import ru.talvitra.myfridge.pro.pojo.Category
import ru.talvitra.myfridge.pro.pojo.Products
import ru.talvitra.myfridge.pro.pojo.RecipeProduct

class ShoppingFragment : ImagePickerFragment() {

    /**
     * Filled by injection; onCreate reads it, so injection has to happen before that call.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: RecipeViewModel

    /**
     * Built anew on every RecipeProductListState; the listeners and the share action read it, so
     * they rely on a list state having arrived first.
     */
    lateinit var adapter: RecipeProductAdapter
    /**
     * Kept so the lower list can be switched back to categories after a short query, the back
     * action or a search pick.
     */
    lateinit var adapterCategory: CategoryAdapter
    lateinit var adapterProductSearch: ProductSearchAdapter
    lateinit var adapterProduct: ProductAdapter

    /**
     * Maps adapter position to the checked product; cleared whenever the list is replaced or items
     * are removed, because the positions would no longer match.
     */
    private val selectedProducts = hashMapOf<Int, RecipeProduct>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ViewModel is scoped to this fragment, so its state outlives configuration changes
        // and is redelivered to the new view.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(RecipeViewModel::class.java)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Using viewLifecycleOwner ties the observer to the view's lifetime, so renderState only
        // runs while the views it looks up can exist.
        viewModel.state.observe(viewLifecycleOwner,
            Observer<SearchState> { state -> renderState(state) })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fmt_tablet_shopping, container, false)
        val toolbar = root.findViewById<Toolbar>(R.id.view_toolbar)
        toolbar.title = resources.getString(R.string.shopping)
        // Assumes the host is an AppCompatActivity; the toolbar becomes its action bar.
        val context = activity as AppCompatActivity
        context.setSupportActionBar(toolbar)

        root.findViewById<RecyclerView>(R.id.rv_shopping)?.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(context

            )
        }
        // Dividers are added on a second lookup of the same RecyclerView; context is the activity
        // cast above.
        root.findViewById<RecyclerView>(R.id.rv_shopping)
            .addItemDecoration(
                DividerItemDecoration(
                    context!!,
                    DividerItemDecoration.VERTICAL
                )
            )

        root.findViewById<RecyclerView>(R.id.rv_search_product)?.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(context

            )
        }
        root.findViewById<RecyclerView>(R.id.rv_search_product)
            .addItemDecoration(
                DividerItemDecoration(
                    context!!,
                    DividerItemDecoration.VERTICAL
                )
            )

        // Without this call onCreateOptionsMenu is not invoked and the share action would not
        // appear.
        setHasOptionsMenu(true)
        // The categories arrive as a CategoryListState and become the default content of the lower
        // list.
        viewModel.loadCategories()

        root.findViewById<EditText>(R.id.input_search).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Typing "app" (3 characters) starts a search whose results come back as
                // SearchProductsState; at "ap" or shorter the category adapter is restored and the
                // back bar hidden.
                if (s.toString().length > 2) {
                    viewModel.searchProducts(s.toString())
                } else {
                    root.findViewById<RecyclerView>(R.id.rv_search_product).adapter =
                        adapterCategory
                    root.findViewById<LinearLayout>(R.id.back_action).visibility = View.GONE
                }
            }
        })

        // Returns from a category's product list to the category list.
        root.findViewById<LinearLayout>(R.id.back_action).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                root.findViewById<RecyclerView>(R.id.rv_search_product).adapter =
                    adapterCategory
                root.findViewById<LinearLayout>(R.id.back_action).visibility = View.GONE
            }

        })

        root.findViewById<LinearLayout>(R.id.clear).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Passes the currently checked products to showRecipeProducts.
                viewModel.showRecipeProducts(selectedProducts.values)
            }

        })

        root.findViewById<LinearLayout>(R.id.move_to_refrigerator).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The removal result comes back as DeletedRecipeProductListState and is applied by
                // removeProducts.
                viewModel.removeRecipeProducts(selectedProducts.values)
            }

        })
        
        return root
    }

    /**
     * Shows the back bar, because this list is reached by choosing a category.
     */
    private fun showProductList(products: List<Products>) {
        (view?.findViewById(R.id.back_action) as View?)?.visibility = View.VISIBLE

        adapterProduct =
            ProductAdapter(
                products,
                1,
                productListener
            )
        (view?.findViewById(R.id.rv_search_product) as RecyclerView?)?.adapter =
            adapterProduct
    }

    /**
     * Replaces whatever the lower list showed with search hits; the back bar is left as it is.
     */
    private fun showSearchResults(products: List<Products>) {
        adapterProductSearch =
            ProductSearchAdapter(
                products,
                productSearchClickListener
            )
        (view?.findViewById(R.id.rv_search_product) as RecyclerView?)?.adapter =
            adapterProductSearch
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_sharing, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_sharing) {
            // Builds one line per item, adding ", w" when w is not blank; Milk with w "1 l" and
            // Bread with a blank w give "Milk, 1 l\nBread".
            val result = StringBuilder()
            if (adapter.items.isNotEmpty()) {
                adapter.items.forEach { item ->
                    if (item.w.isNullOrBlank()) {
                        result.append(item.name.toString())
                    } else {
                        result.append(item.name + ", " + item.w)
                    }
                    result.append("\n")
                }
                // Drops the trailing newline; this is only reached when at least one line was
                // appended.
                result.setLength(result.length - 1)
                val sendIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, result.toString())

                }
                startActivity(sendIntent)
            } else {
                view?.let {
                    Snackbar
                        .make(
                            it,
                            getString(R.string.bucket_empty),
                            Snackbar.LENGTH_SHORT
                        )
                        .show()
                }
            }
        }
        // Every item, including the share action, still falls through to the superclass result.
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Reloads the list on every resume; the new list replaces the adapter and clears the
        // selection.
        viewModel.loadRecipeProducts()
    }

    private fun removeProducts(removedProduct: Collection<RecipeProduct>) {
        // Removes items by equality with the returned products, then clears the selection because
        // positions have shifted.
        adapter.items.removeAll(removedProduct)
        adapter.notifyDataSetChanged()
        selectedProducts.clear()
        (view?.findViewById(R.id.clear) as LinearLayout?)?.visibility = View.GONE
        (view?.findViewById(R.id.move_to_refrigerator) as LinearLayout?)?.visibility = View.GONE
    }

    private fun renderState(state: SearchState) {
        when (state) {
            is SearchState.RecipeProductListState -> showShoppingList(state.recipeProducts)
            is SearchState.DeletedRecipeProductListState -> removeProducts(state.recipeProducts)
            is SearchState.SearchProductsState -> showSearchResults(state.products)
            is SearchState.ProductListState -> showProductList(state.products)
            is SearchState.CategoryListState -> showCategories(state.categories)
        }
    }

    /**
     * A new adapter for each list, so any earlier checked positions no longer apply and are
     * cleared.
     */
    private fun showShoppingList(items: List<RecipeProduct>) {
        adapter =
            RecipeProductAdapter(items)
        adapter.setCheckListener(checkListener)
        selectedProducts.clear()
        (view?.findViewById(R.id.rv_shopping) as RecyclerView?)?.adapter = adapter
    }

    private fun showCategories(items: List<Category>) {
        adapterCategory =
            CategoryAdapter(items, categoryClickListener)
        (view?.findViewById(R.id.rv_search_product) as RecyclerView?)?.adapter = adapterCategory

    }

    /**
     * Sets the back bar title to the chosen category and requests its products, which return as
     * ProductListState.
     */
    private val categoryClickListener: PositionListener = object :
        PositionListener {
        override fun onPositionSelected(position: Int) {
            val category = adapterCategory.items[position]
            view?.findViewById<TextView>(R.id.back_title)?.let {
                it.text = category.name
            }
            viewModel.loadProductsByCategory(category.id)

        }

    }

    /**
     * Turns a search hit into a shopping item: the product gets an empty w and is linked to the
     * bucket, and a RecipeProduct marked isShop is built with the same name.
     */
    private val productSearchClickListener: PositionListener = object :
        PositionListener {
        override fun onPositionSelected(position: Int) {
            val products = adapterProductSearch.items[position]
            products.w = ""
            products.isBucketlink = true

            val product =
                RecipeProduct()
            product.name = products.name
            product.isShop = true
            var isExistItem = false

            // The match is case-sensitive (ignoreCase false); return@forEach only ends the current
            // lambda call, so the flag alone decides whether to add.
            adapter.items.forEach { item ->
                if (item.name.equals(products.name, false)) {
                    isExistItem = true
                    return@forEach
                }
            }
            if (!isExistItem) {
                adapter.items.add(product)
                adapter.notifyDataSetChanged()
                viewModel.addRecipeProduct(product)
                viewModel.addProduct(products)
            }
            // Resets the lower list to categories; clearing the input also fires onTextChanged
            // with empty text, which does the same.
            view?.findViewById<RecyclerView>(R.id.rv_search_product)?.adapter = adapterCategory
            view?.findViewById<EditText>(R.id.input_search)?.setText(null)
        }

    }

    private val productListener: ProductAdapter.ProductListener =
        object :
            ProductAdapter.ProductListener {
            // Toggles by isBucketlink: an unlinked product removes the first shopping item with
            // the same name, and a linked one is added only if no item has that name.
            override fun onProductClick(p: Products) {
                p.w = ""
                val product = RecipeProduct()
                product.name = p.name
                product.isShop = p.isBucketlink

                if (!p.isBucketlink) {
                    for (i in 0 until adapter.items.size) {
                        if (adapter.items[i].name == product.name) {
                            val removedProducts = mutableListOf<RecipeProduct>()
                            // The loop breaks right after removeAt, because the indices after i
                            // have shifted.
                            removedProducts.add(adapter.items.removeAt(i))
                            viewModel.showRecipeProducts(removedProducts)
                            break
                        }
                    }
                } else {
                    var isExistItem = false
                    adapter.items.forEach { item ->
                        if (item.name.equals(p.name, false)) {
                            isExistItem = true
                            return@forEach
                        }
                    }
                    if (!isExistItem) {
                        adapter.items.add(product)
                        adapter.notifyDataSetChanged()
                        viewModel.addRecipeProduct(product)
                        viewModel.addProduct(p)
                    }
                }
                adapter.notifyDataSetChanged()
            }
        }

    private val checkListener: RecipeProductAdapter.CheckListener =
        object :
            RecipeProductAdapter.CheckListener {
            override fun onItemChecked(position: Int, isChecked: Boolean) {
                if (isChecked) {
                    // Checking rows 0 and 2 gives keys {0, 2}; unchecking 0 leaves {2} and the
                    // actions stay visible; unchecking 2 empties the map and hides them.
                    selectedProducts[position] = adapter.items[position]
                    (view?.findViewById(R.id.clear) as LinearLayout?)?.visibility = View.VISIBLE
                    (view?.findViewById(R.id.move_to_refrigerator) as LinearLayout?)?.visibility = View.VISIBLE
                    adapter.items[position].is_check = true
                } else {
                    selectedProducts.remove(position)
                    if (selectedProducts.size == 0) {
                        (view?.findViewById(R.id.clear) as LinearLayout?)?.visibility = View.GONE
                        (view?.findViewById(R.id.move_to_refrigerator) as LinearLayout?)?.visibility = View.GONE
                    }
                    adapter.items[position].is_check = false
                }
            }

            override fun onEditClick(position: Int) {
                // Opens a dialog pre-filled with the item's w and titled with its name; OK stores
                // the trimmed text in w before calling the ViewModel.
                val builder = AlertDialog.Builder(activity)
                val input = EditText(activity)
                input.setText(adapter.items[position].w)
                builder.setView(input)
                builder.setTitle(adapter.items[position].name)
                builder.setPositiveButton(getString(android.R.string.ok)) { dialog, _ ->
                    val product = adapter.items[position]
                    product.w = input.text.toString().trim()
                    adapter.notifyDataSetChanged()
                    viewModel.removeRecipeProduct(adapter.items[position])
                }
                builder.setNegativeButton(
                    android.R.string.cancel
                ) { dialog, _ -> dialog.cancel() }
                builder.show()
            }
        }

    private var viewCache: HashMap<Any, Any>? = null
    /**
     * Empties the view cache; the call is skipped when the cache was never created.
     */
    override fun releaseViews() {
        viewCache?.clear()
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the superclass has torn down the view, so no cached views outlive it.
        releaseViews()
    }
}

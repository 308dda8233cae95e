/*
 * Lets the user pick a product in two steps, first a category and then one of that category's
 * products, and hands the chosen product back to the caller. The presenter's state stream drives
 * the screen: handleState swaps the single RecyclerView's adapter between a category list and a
 * product list. A category click records selectedCategoryId and asks the presenter for that
 * category's products. A product click puts the product in the result intent under "product" with
 * RESULT_OK and finishes. A selectedCategoryId of -1 marks the category step, so Up either goes
 * back to categories or closes the screen.
 */
package ru.talvitra.myfridge.pro.features.producttorecipe

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.PositionListener
import app.core.ResourceIds
import app.di.productcategory.CategoryAdapter
import app.di.producttorecipe.AddProductToRecipePresenter
import app.di.producttorecipe.ProductAdapter
import app.di.producttorecipe.ProductSelectionState
import ru.talvitra.myfridge.pro.R
import ru.talvitra.myfridge.pro.activity.BaseActivity
import ru.talvitra.myfridge.pro.pojo.Category
import ru.talvitra.myfridge.pro.pojo.Products

class AddProductToRecipeActivity : BaseActivity() {
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: AddProductToRecipePresenter

    lateinit var categoryAdapter: CategoryAdapter
    lateinit var productAdapter: ProductAdapter

    /**
     * -1 means the category list is showing; any other value is the category whose products were
     * last requested.
     */
    private var selectedCategoryId = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_product_to_recipe)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(AddProductToRecipePresenter::class.java)
        // Each emitted state builds a fresh adapter, so the list on screen always follows the
        // latest state.
        viewModel.state.observe(this, Observer { state ->
            handleState(state)
        })
        findViewById<Toolbar>(ResourceIds.view_toolbar)
                ?.let { it.title = resources.getString(R.string.choose_category) }
        setSupportActionBar(findViewById(ResourceIds.view_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // One RecyclerView serves both steps; only its adapter is replaced later.
        findViewById<RecyclerView>(ResourceIds.rv_product).also { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(this)
            DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
                    .also { recyclerView.addItemDecoration(it) }
        }

        // The screen starts at the category step, matching selectedCategoryId = -1 and the title
        // set above.
        viewModel.loadCategories()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Up from the product step reloads the categories and resets the id and title
                // instead of leaving. Up from the category step closes the screen without setting
                // a result.
                if(selectedCategoryId != -1){
                    viewModel.loadCategories()
                    selectedCategoryId = -1
                    supportActionBar?.title = resources.getString(R.string.choose_category)
                } else {
                    finish()
                }
                // The home item returns the superclass result in both branches.
                super.onOptionsItemSelected(item)
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun handleState(state: ProductSelectionState) {
        when (state) {
            is ProductSelectionState.CategoriesState -> {
                showCategories(state.categories)
            }
            is ProductSelectionState.ProductsState -> {
                showProducts(state.products)
            }
        }
    }

    private fun showProducts(products: List<Products>) {
        productAdapter = ProductAdapter(products, productClickListener)
        findViewById<RecyclerView>(ResourceIds.rv_product).adapter = productAdapter
        // Only this path changes the title, because showCategories leaves it alone; the Up handler
        // restores it itself.
        supportActionBar?.title =  resources.getString(R.string.choose_product)
    }

    private fun showCategories(categories: List<Category>) {
        categoryAdapter = CategoryAdapter(categories, categoryClickListener)
        findViewById<RecyclerView>(ResourceIds.rv_product).adapter = categoryAdapter
    }

    private val productClickListener = object : PositionListener {
        override fun onPositionSelected(position: Int) {
            // The position indexes the adapter's own list, which came from the latest
            // ProductsState.
            val product = productAdapter.products[position]
            val intent = Intent()
            intent.putExtra("product", product)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private val categoryClickListener = object : PositionListener {
        override fun onPositionSelected(position: Int) {
            // The id is stored before the load, so Up already treats the screen as the product
            // step while the products are still loading.
            selectedCategoryId = categoryAdapter.items[position].id
            viewModel.loadProducts(selectedCategoryId)
        }
    }

}

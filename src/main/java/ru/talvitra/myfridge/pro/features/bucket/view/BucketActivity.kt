/*
 * Shows the products of one recipe as a checkable list and passes each check change to the view
 * model, which keeps the chosen set. onCreate builds the view model through the injected factory,
 * subscribes to its events, sets up the toolbar and list, and then asks it to load the recipe
 * whose id is in the "data_show_recipe" extra. The view model answers with events: ShowProducts
 * rebuilds the adapter, and Close finishes the activity. The accept action only calls
 * viewModel.accept, so the screen closes on accept only if a Close event follows.
 */
package ru.talvitra.myfridge.pro.features.bucket.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_add_product_to_bucket.*
import ru.talvitra.myfridge.pro.R
import ru.talvitra.myfridge.pro.activity.BaseActivity
import app.bucket.adapter.BucketViewModel
import app.bucket.model.BucketEvent
import ru.talvitra.myfridge.pro.pojo.RecipeProduct

class BucketActivity : BaseActivity() {

    /**
     * Must be injected before onCreate reads it, or the lateinit access throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: BucketViewModel

    /**
     * Assigned only in showProducts, so it stays uninitialized until the first ShowProducts event
     * arrives.
     */
    lateinit var adapter: BucketAdapter

    /**
     * Created with the activity, but it reads viewModel only when a box is toggled, which happens
     * after onCreate has set it.
     */
    private val listener = object : BucketAdapter.Listener {
        override fun onProductChecked(products: RecipeProduct, checked: Boolean) {
            if (checked) {
                viewModel.addProduct(products)
            } else {
                viewModel.removeProduct(products)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_product_to_bucket)

        viewModel = ViewModelProviders.of(this, viewModelFactory)[BucketViewModel::class.java]
        viewModel.events.observe(this, Observer { event ->
            handleEvent(event)
        })

        view_toolbar?.title = resources.getString(R.string.product_in_bucket)
        setSupportActionBar(view_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        rv_product.layoutManager = LinearLayoutManager(this)
        rv_product.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))

        // Called after the observer and the list are set up, so the resulting ShowProducts event
        // has a list to fill. The id defaults to 0 when the extra is missing.
        viewModel.loadRecipe(intent.getIntExtra("data_show_recipe", 0))

    }

    private fun closeScreen() = finish()

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_choose, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home leaves without calling accept.
            android.R.id.home -> finish()
            R.id.action_accept -> viewModel.accept()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun handleEvent(event: BucketEvent) {
        if (event is BucketEvent.Close) {
            closeScreen()
        } else if (event is BucketEvent.ShowProducts) {
            showProducts(event.products)
        }
    }

    private fun showProducts(products: List<RecipeProduct>) {
        // Each ShowProducts event replaces the whole adapter rather than updating the existing
        // one.
        adapter = BucketAdapter(products, listener)
        rv_product.adapter = adapter
    }

}

/*
 * Shows the products of one category for selection and saves the chosen ones through the view
 * model. Two intent extras drive it. "type_choose_product" goes to the view model through setType
 * and to every adapter, and "category_products" goes to loadProducts and to the tracker event.
 * View model events drive the screen: ShowProducts builds a ProductAdapter, Close finishes, and
 * other events are ignored. Accept shows the progress indicator and passes
 * adapter.selectedProducts() to saveProducts. Accept does nothing before the first ShowProducts
 * because adapter is still null.
 */
package ru.talvitra.myfridge.pro.features.productchoose

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.di.productchoose.ProductAdapter
import app.di.productchoose.ProductChooseEvent
import app.di.productchoose.ProductChoosePresenter
import b.c.a.a.b.d_2
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_product_choose.*
import ru.talvitra.myfridge.pro.App
import ru.talvitra.myfridge.pro.R
import ru.talvitra.myfridge.pro.pojo.Products

class ProductChooseActivity : DaggerAppCompatActivity() {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: ProductChoosePresenter

    /**
     * Nullable rather than lateinit, so accept can check whether a list has been shown yet.
     */
    var adapter: ProductAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_choose)

        viewModel = ViewModelProviders.of(this, viewModelFactory)[ProductChoosePresenter::class.java]
        viewModel.events.observe(this, Observer { event -> handleEvent(event) })

        view_toolbar.title = getString(R.string.choose_product)
        setSupportActionBar(view_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        rv_product.layoutManager = LinearLayoutManager(this)
        rv_product.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))

        viewModel.setType(intent.getIntExtra("type_choose_product", 0))
        // Both extras default to 0 when they are absent.
        viewModel.loadProducts(intent.getIntExtra("category_products", 0))

        // Runs on every onCreate, so a recreated activity reports the event again.
        val tracker = App.tracker
        val eventBuilder = d_2()
        eventBuilder.b("Navigation")
        eventBuilder.a("open choose product by category " + intent.getIntExtra("category_products", 0))
        eventBuilder.c("submit")
        tracker.a(eventBuilder.a())
    }

    private fun closeScreen() = finish()

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_choose, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item!!.itemId) {
            android.R.id.home -> {
                // The indicator is hidden before leaving, whether or not a save is in progress.
                showProgress(false)
                finish()
            }
            R.id.action_accept -> {
                // Copying the mutable property into a local val lets the null check smart-cast it
                // for the call below.
                val adapter = this.adapter
                if (adapter != null) {
                    // Nothing in this class hides the indicator after saving, and the screen
                    // leaves only when a Close event arrives.
                    showProgress(true)
                    viewModel.saveProducts(adapter.selectedProducts())
                }
            }
        }
        return false
    }

    private fun handleEvent(event: ProductChooseEvent) {
        // Event types other than Close and ShowProducts fall to the else branch and are ignored.
        when (event) {
            is ProductChooseEvent.Close -> closeScreen()
            is ProductChooseEvent.ShowProducts -> showProducts(event.products)
            else -> {
                //do nothing
            }
        }
    }

    private fun showProgress(show: Boolean) {
        if (show) {
            progress.visibility = View.VISIBLE
        } else {
            progress.visibility = View.GONE
        }
    }

    private fun showProducts(products: List<Products>) {
        // The choose mode from the intent is passed to each new adapter, with 0 when it is
        // missing.
        adapter = ProductAdapter(products, intent.getIntExtra("type_choose_product", 0))
        rv_product.adapter = adapter
    }

}

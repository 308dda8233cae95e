/*
 * Lists product categories and opens ProductChooseActivity for the tapped one. The view model
 * loads the categories, and the LiveData observer hands each emitted list to setupAdapter, which
 * builds a new CategoryAdapter wired to the position listener. A tap looks up the category id at
 * that position in the current adapter and starts the next screen. It also forwards the
 * "type_choose_product" extra this activity received, with a default of 0, so the choose mode
 * passes through unchanged.
 */
package ru.talvitra.myfridge.pro.features.productcategory.view

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_add_product.*
import ru.talvitra.myfridge.pro.R
import app.common.PositionListener
import app.di.productcategory.CategoryAdapter
import app.di.productcategory.ProductCategoryViewModel
import ru.talvitra.myfridge.pro.features.productchoose.ProductChooseActivity
import ru.talvitra.myfridge.pro.pojo.Category

class ProductCategoryActivity : DaggerAppCompatActivity() {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: ProductCategoryViewModel

    lateinit var adapter: CategoryAdapter

    /**
     * Calls come only from rows of an adapter built by setupAdapter, so adapter is initialized
     * whenever this runs.
     */
    private val listener = object : PositionListener {
        override fun onPositionSelected(position: Int) {
            val intent = Intent(this@ProductCategoryActivity, ProductChooseActivity::class.java)
            intent.putExtra("category_products", adapter.items[position].id)
            // getIntent() is this activity's own start intent, not the new one being built above.
            intent.putExtra("type_choose_product", getIntent().getIntExtra("type_choose_product", 0))
            startActivity(intent)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_product)

        viewModel = ViewModelProviders.of(this, viewModelFactory)[ProductCategoryViewModel::class.java]
        // Every new list from the view model replaces the adapter.
        viewModel.categories.observe(this, Observer<List<Category>> { categories -> showCategories(categories) })

        rv_category.layoutManager = LinearLayoutManager(this)
        rv_category.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))

        view_toolbar?.title = resources.getString(R.string.choose_category)

        setSupportActionBar(view_toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Requested after observing and after list setup, so the first emission can be shown
        // straight away.
        viewModel.loadCategories()

    }

    /**
     * Home finishes the activity. Every item, home included, returns false.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item!!.itemId == android.R.id.home) {
            finish()
        }
        return false
    }

    private fun showCategories(categories: List<Category>) {
        setupAdapter(categories)
    }

    private fun setupAdapter(categories: List<Category>) {
        adapter = CategoryAdapter(categories, listener)
        rv_category.adapter = adapter
    }

}

/*
 * Lets the user pick a recipe category from up to two levels and returns it to the caller.
 * categoryId 0 stands for the top level. onCreate creates an empty adapter, observes the view
 * model's categories LiveData and loads that level, and each emission refills the adapter in
 * place. A top-level click on any id except 108 or 132 stores that id and loads its children. Any
 * other click returns the category's name and id, plus the parent id unless categoryId is 108, and
 * then finishes. Analytics events are sent when the screen opens and on each returned pick.
 */
package ru.talvitra.myfridge.pro.features.recipecategory.view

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
import app.di.recipecategory.view.CategoryAdapter
import app.di.recipecategory.view.CategoryViewModel
import b.c.a.a.b.d_2
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject
import ru.talvitra.myfridge.pro.App
import ru.talvitra.myfridge.pro.R
import ru.talvitra.myfridge.pro.pojo.RecipeCategory

class RecipeCategoryActivity : DaggerAppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: CategoryViewModel
    lateinit var categoryAdapter : CategoryAdapter
    /**
     * 0 marks the top level; after a drill-down it holds the parent id whose children are listed.
     * Up never resets it, because Up simply finishes.
     */
    var categoryId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_recipe_category)

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(CategoryViewModel::class.java)
        viewModel.categories.observe(this, Observer { list ->
            showCategories(list)
        })

        findViewById<Toolbar>(ResourceIds.view_toolbar).also {
            it.title = getString(R.string.choose_category)
        }
        setSupportActionBar(findViewById(ResourceIds.view_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        findViewById<RecyclerView>(ResourceIds.rv_category).also { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(this)
            DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
                    .also {
                        recyclerView.addItemDecoration(it)
                    }
        }
        // The adapter starts empty so the list is attached before the first emission;
        // showCategories later fills it without creating a new adapter.
        categoryAdapter = CategoryAdapter(mutableListOf(), categoryClickListener)
        findViewById<RecyclerView>(ResourceIds.rv_category).adapter = categoryAdapter
        // categoryId is still 0 here, so the first load is the top level.
        viewModel.loadCategories(categoryId)

        //send analytics data
        val mTracker = App.tracker
        // The text built below includes categoryId, which is always 0 when onCreate runs.
        val eventBuilder = d_2()
        eventBuilder.b("Navigation")
        eventBuilder.a("open list recipe category $categoryId")
        eventBuilder.c("submit")
        mTracker.a(eventBuilder.a())
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Up finishes without setting a result. Every branch returns false, including home.
        return when(item!!.itemId){
            android.R.id.home -> {
                finish()
                false
            }
            else -> false
        }
    }

    private fun showCategories(list: List<RecipeCategory>) {
        // The whole list reference is replaced and fully redrawn, with no per-item diffing.
        categoryAdapter.categories = list
        categoryAdapter.notifyDataSetChanged()
    }

    private val categoryClickListener = object : PositionListener {
        override fun onPositionSelected(position: Int) {
            // A top-level pick with any id but 108 or 132 (no subcategories) drills down. A pick of
            // those at the top level, or any pick at the second level, returns a result.
            if (categoryId == 0 && categoryAdapter.categories[position]._id != 108 && categoryAdapter.categories[position]._id != 132) {
                // For example, a top-level pick of id 5 sets categoryId to 5 and loads its
                // children. A later pick on that list then takes the else branch.
                categoryId = categoryAdapter.categories[position]._id
                viewModel.loadCategories(categoryId)
            } else {
                val intent = Intent()
                intent.putExtra("category_name", categoryAdapter.categories[position].name)
                intent.putExtra("category_products", categoryAdapter.categories[position]._id)
                // category_second carries the id of the level the pick was made from, which is 0
                // for a top-level pick of 108 or 132.
                if(categoryId != 108){
                    intent.putExtra("category_second", categoryId)
                }

                // The result is set before finish so the caller receives it. The code after finish
                // still runs, because finish only schedules the close.
                setResult(Activity.RESULT_OK, intent)
                finish()

                //send analytics data
                val mTracker = App.tracker
                val eventBuilder = d_2()
                eventBuilder.b("RecipeCategory")
                // categoryId here is the parent level (0 for a top-level pick), not the category
                // that was picked.
                eventBuilder.a("choose recipe category $categoryId")
                eventBuilder.c("submit")
                mTracker.a(eventBuilder.a())
            }
        }
    }
}

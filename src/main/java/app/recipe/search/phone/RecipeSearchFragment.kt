/*
 * Shows a browse-and-search screen for recipes in a single RecyclerView: root categories first,
 * then subcategories or recipes, with adapters and layout managers swapped as the presenter emits
 * states. The presenter is created in onCreate, asked for root categories in onCreateView, and
 * observed in onActivityCreated, so renderState runs only after the view exists and sends each
 * RecipeListState to showCategories or showRecipes. The showingResults flag is shared by the
 * category click handler and goBack to track whether one level of subcategories is on screen. Text
 * from the toolbar SearchView goes to the presenter, and closing the search restores the category
 * grid.
 */
package app.recipe.search.phone

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import app.di.recipecategory.view.CategoryAdapter
import app.base.ui.ImagePickerFragment
import app.common.PositionListener
import app.di.recipelist.phone.RecipeListAdapter
import recipes.interactor.RecipeListState
import recipes.presenter.RecipePresenter
import b.c.a.a.b.d_2

import javax.inject.Inject

import kotlinx.android.synthetic.main.fmt_phone_search.*
import kotlinx.android.synthetic.main.fmt_phone_search.view.*

import ru.talvitra.myfridge.pro.App
import ru.talvitra.myfridge.pro.R
import ru.talvitra.myfridge.pro.features.recipe.view.phone.RecipeListPhoneActivity
import ru.talvitra.myfridge.pro.features.recipedetail.view.phone.RecipeDetailPhoneActivity
import ru.talvitra.myfridge.pro.pojo.Recipe
import ru.talvitra.myfridge.pro.pojo.RecipeCategory

class RecipeSearchFragment : ImagePickerFragment(),
    SearchView.OnQueryTextListener, SearchView.OnCloseListener {

    /**
     * Column count of the category grid, used both when the view is built and when the search
     * closes.
     */
    private val spanCount = 2
    lateinit var categoryAdapter: CategoryAdapter
    lateinit var recipeAdapter: RecipeListAdapter
    /**
     * Set once a category has been opened; after that a category tap opens a recipe list instead
     * of loading deeper, and back returns to the root.
     */
    private var showingResults = false
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: RecipePresenter
    var searchMenuItem: MenuItem? = null
    var searchView: SearchView? = null

    /**
     * Looks up the tapped category in the adapter currently held, so position must index
     * categoryAdapter.categories. Example: at root with showingResults false, tapping an id other
     * than the two listed loads its children and sets the flag; any tap after that, or on those
     * two ids, starts RecipeListPhoneActivity with the id.
     */
    val categoryClickListener = object : PositionListener {
        override fun onPositionSelected(position: Int) {

            // categories 108 and 132 always open their recipe list directly
            if((!showingResults) && !(categoryAdapter.categories[position]._id==108||categoryAdapter.categories[position]._id==132)){
                viewModel.loadCategories(categoryAdapter.categories[position]._id)
                showingResults = true
            } else {
                App.tracker.a(
                    d_2().apply {
                        b("Navigation")
                        a("open recipe by category ${categoryAdapter.categories[position]._id}")
                        c("submit")
                    }.a()
                )

                val intent = Intent(activity, RecipeListPhoneActivity::class.java)
                intent.putExtra("data_show_recipe",  categoryAdapter.categories[position]._id)
                intent.putExtra("type_show_recipe",  3)
                startActivity(intent)

            }
        }
    }

    val recipeClickListener = object : PositionListener {
        override fun onPositionSelected(position: Int) {
            // Passes the tapped recipe from the current recipe adapter to the detail screen as a
            // Parcelable extra.
            val intent = Intent(activity, RecipeDetailPhoneActivity::class.java)
            intent.putExtra("data_show_recipe",  recipeAdapter.recipes[position] as Parcelable)
            startActivity(intent)
        }
    }

    /**
     * Toolbar back: from a subcategory level it reloads the root categories (id 0, as in
     * onCreateView) and clears the flag; at root it finishes the host activity.
     */
    private fun goBack() {
        if (showingResults) {
            viewModel.loadCategories(0)
            showingResults = false
        } else {
            activity?.finish()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {

        super.onActivityCreated(savedInstanceState)

        // Observing with viewLifecycleOwner ties updates to the view's lifetime, so rendering
        // happens only while the layout is in place.
        viewModel.state.observe(viewLifecycleOwner, Observer<RecipeListState> { state ->
            renderState(state)
        })
    }

    /**
     * Puts back the grid layout and the current category adapter, since showRecipes switches the
     * list to one column; returning true marks the close as handled.
     */
    override fun onClose(): Boolean {
        rv_category?.layoutManager = GridLayoutManager(activity, spanCount)
        rv_category?.adapter = categoryAdapter
        searchMenuItem?.collapseActionView()
        searchView?.onActionViewCollapsed()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // viewModelFactory must already be injected here; viewModel is used later by onCreateView
        // and onActivityCreated.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(RecipePresenter::class.java)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search, menu)

        // Binds the SearchView to the host activity's searchable configuration and routes query
        // text and close events back to this fragment.
        val manager = activity?.getSystemService(Context.SEARCH_SERVICE) as SearchManager
        searchMenuItem = menu.findItem(R.id.action_search)
        searchView = searchMenuItem?.actionView as SearchView
        searchView?.setSearchableInfo(manager.getSearchableInfo(activity?.componentName))
        searchView?.setOnQueryTextListener(this)
        searchView?.setOnCloseListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view =  inflater.inflate(R.layout.fmt_phone_search, container, false)

        view.view_toolbar?.title = resources.getString(R.string.search_recipe)

        // The fragment's toolbar becomes the activity's action bar, which needs an
        // AppCompatActivity host; onCreateOptionsMenu then places the search item in it.
        val activity = activity as AppCompatActivity
        activity.setSupportActionBar(view.view_toolbar)

        activity.supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }

        view.rv_category?.layoutManager = GridLayoutManager(activity, spanCount)

        // Requests root categories; the result arrives through the observer registered in
        // onActivityCreated.
        viewModel.loadCategories(0)
        setHasOptionsMenu(true)

        view.my_recipe?.setOnClickListener {
            App.tracker.a(
                d_2().apply {
                    b("Navigation")
                    a("open my recipe ")
                    c("submit")
                }.a()
            )

            val intent = Intent(this@RecipeSearchFragment.activity, RecipeListPhoneActivity::class.java)
            intent.putExtra("type_show_recipe",  1)
            startActivity(intent)
        }


        view.view_toolbar.setNavigationOnClickListener{
            goBack()
        }


        App.tracker.f("Search Screen Recipe")
        App.tracker.a(
            d_2().apply {
                b("Navigation")
                a("navigate on recipe screen")
                c("submit")
            }.a()
        )

        return view
    }


    override fun onQueryTextChange(query: String): Boolean {
        // Only queries of three or more characters reach the presenter: typing "eg" does nothing,
        // "egg" searches, and shorter text leaves the previous list on screen.
        if (query.length > 2) viewModel.searchRecipes(query)
        return true
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        if (query.length > 2) viewModel.searchRecipes(query)
        return true
    }

    private fun renderState(state: RecipeListState) {
        when (state) {
            is RecipeListState.CategoriesState -> showCategories(state.categories)
            is RecipeListState.RecipesState -> showRecipes(state.recipes)
        }
    }

    /**
     * Builds a new adapter for each result list and switches to a single-column list; the grid
     * comes back through onClose.
     */
    fun showRecipes(recipes: List<Recipe>) {
        recipeAdapter = RecipeListAdapter(recipes, recipeClickListener)
        rv_category?.layoutManager = LinearLayoutManager(activity)
        rv_category?.adapter = recipeAdapter
    }

    /**
     * Replaces the adapter but keeps whatever layout manager is set at the time.
     */
    fun showCategories(categories: List<RecipeCategory>) {
        categoryAdapter = CategoryAdapter(categories, categoryClickListener)
        rv_category?.adapter = categoryAdapter
    }

    override fun releaseViews() {}

    companion object {
    }
}

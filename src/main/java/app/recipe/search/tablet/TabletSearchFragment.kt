/*
 * Tablet recipe-search screen that shows recipe categories in a three-column grid and opens
 * RecipeListTabletActivity for a chosen category, a typed query or the my_recipe entry. The
 * RecipePresenter is created in onCreate from viewModelFactory, asked for categories in
 * onCreateView, and observed from onActivityCreated; each CategoriesState it emits replaces the
 * grid adapter through renderState and showCategories. The categoryOpen flag is the only
 * navigation state: a first tap on most categories loads their subcategories into the same grid, a
 * tap while open opens the recipe list, and the toolbar's up button either returns to the top
 * level or finishes the activity. Each launch passes a type in the type_show_recipe extra and,
 * except for type 1, a payload in data_show_recipe.
 */
package app.recipe.search.tablet

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ResourceIds
import app.di.recipecategory.view.CategoryAdapter
import app.base.ui.ImagePickerFragment
import app.common.PositionListener
import recipes.interactor.RecipeListState
import recipes.presenter.RecipePresenter
import b.c.a.a.b.d_2
import java.util.Locale
import ru.talvitra.myfridge.pro.App
import ru.talvitra.myfridge.pro.R
import ru.talvitra.myfridge.pro.features.recipe.view.tablet.RecipeListTabletActivity
import ru.talvitra.myfridge.pro.pojo.RecipeCategory

class TabletSearchFragment : ImagePickerFragment() {

    /**
     * Must be set before onCreate, which reads it to create viewModel.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: RecipePresenter

    /**
     * Category id passed to loadCategories for the top-level list, both when the view is created
     * and when backing out of a subcategory list; starts at 0.
     */
    private var selectedCategoryId: Int = 0

    /**
     * True after a tap has loaded a category's subcategories; decides whether the next tap drills
     * down or opens recipes, and whether back reloads the list or finishes the activity.
     */
    private var categoryOpen: Boolean = false

    lateinit var categoryRecycler: RecyclerView
    /**
     * Reassigned by showCategories before each new adapter is attached, so the click listener's
     * positions index the list currently shown.
     */
    lateinit var categoryAdapter: CategoryAdapter
    private val spanCount = 3

    private val categoryClickListener = PositionListener { position ->
        if (!categoryOpen) {
            // categories 108 and 132 open their recipe list directly instead of loading subcategories
            if (categoryAdapter.categories[position]._id != 108 &&
                    categoryAdapter.categories[position]._id != 132
            ){
                // The grid is refilled only when the presenter emits CategoriesState for this id,
                // but categoryOpen is set right away.
                viewModel.loadCategories(categoryAdapter.categories[position]._id)
                categoryOpen = true
            }
            else {
                App.tracker.a(d_2().apply { b("Navigation"); a("open recipe by category " + categoryAdapter.categories[position]._id); c("submit") }.a())
                val intent = Intent(activity, RecipeListTabletActivity::class.java)
                intent.putExtra("data_show_recipe", categoryAdapter.categories[position]._id)
                // Type 3 carries the category id as data_show_recipe; the open branch below
                // launches the same intent.
                intent.putExtra("type_show_recipe", 3)
                startActivity(intent)
            }
        } else {
            // While a subcategory list is shown, every tap opens that category's recipes, ids 108
            // and 132 included.
            App.tracker.a(d_2().apply { b("Navigation"); a("open recipe by category " + categoryAdapter.categories[position]._id); c("submit") }.a())
            val intent = Intent(activity, RecipeListTabletActivity::class.java)
            intent.putExtra("data_show_recipe", categoryAdapter.categories[position]._id)
            intent.putExtra("type_show_recipe", 3)
            startActivity(intent)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // onActivityCreated runs after onCreateView, so categoryRecycler is initialized before any
        // state reaches showCategories; viewLifecycleOwner stops delivery once the view is
        // destroyed.
        viewModel.state.observe(viewLifecycleOwner, Observer{renderState(it)})
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same presenter is kept across view recreation while the
        // fragment lives.
        viewModel = ViewModelProviders.of(this, viewModelFactory)[RecipePresenter::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fmt_tablet_search, container, false)


        //setup navigation and action bar
        val toolbar = view.findViewById<Toolbar>(R.id.view_toolbar)
        toolbar.title = resources.getString(R.string.search_recipe)
        // The host must be an AppCompatActivity, or this cast throws ClassCastException.
        val supportActivity = (activity as AppCompatActivity)
        supportActivity.setSupportActionBar(toolbar)
        supportActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        //init
        viewModel.loadCategories(selectedCategoryId)
        categoryRecycler = view.findViewById(R.id.rv_category) as RecyclerView
        // Grid of spanCount columns; for example, 7 categories fill rows of 3, 3 and 1.
        categoryRecycler.layoutManager = GridLayoutManager(supportActivity, spanCount)

        //listeners
        view.findViewById<LinearLayout>(ResourceIds.search).setOnClickListener {
            // Empty input does nothing; otherwise the query is lowercased with the default locale,
            // so "Borscht" becomes "borscht", and sent as type 4.
            if (view.findViewById<EditText>(ResourceIds.input_search).text.isNotEmpty()){
                val intent = Intent(supportActivity, RecipeListTabletActivity::class.java)
                intent.putExtra("data_show_recipe", view.findViewById<EditText>(ResourceIds.input_search).text.toString().lowercase(Locale.getDefault()))
                intent.putExtra("type_show_recipe", 4)
                startActivity(intent)
            }
        }

        // With ?. a layout that has no my_recipe view just gets no listener; type 1 is launched
        // without a data_show_recipe extra.
        view.findViewById<LinearLayout>(ResourceIds.my_recipe)?.setOnClickListener {
            val intent = Intent(supportActivity, RecipeListTabletActivity::class.java)
            App.tracker.a(d_2().apply { b("Navigation"); a("open my recipe "); c("submit") }.a())
            intent.putExtra("type_show_recipe", 1)
            startActivity(intent)
        }

        // Up navigation goes through handleBack so it can leave a subcategory list before closing
        // the screen.
        toolbar.setNavigationOnClickListener { handleBack() }
        App.tracker.a(d_2().apply { b("Navigation"); a("navigate on recipe screen"); c("submit") }.a())
        return view
    }

    /**
     * Open: reload the top-level list with selectedCategoryId and clear the flag; closed: finish
     * the host activity if the fragment is still attached.
     */
    fun handleBack() {
        if (categoryOpen) {
            viewModel.loadCategories(selectedCategoryId)
            categoryOpen = false
        } else activity?.finish()
    }

    /**
     * Only CategoriesState changes the UI; every other RecipeListState value is ignored by this
     * screen.
     */
    fun renderState(state: RecipeListState) {
        when (state) {
            is RecipeListState.CategoriesState -> showCategories(state.categories)
            else -> {}
        }
    }

    /**
     * A new adapter is built for each list instead of updating the old one, and categoryAdapter is
     * set before the recycler gets it.
     */
    private fun showCategories(list: List<RecipeCategory>) {
        categoryAdapter = CategoryAdapter(list, categoryClickListener)
        categoryRecycler.adapter = categoryAdapter
    }

    override fun releaseViews() {}

}

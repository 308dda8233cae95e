/*
 * Shows a list of recipes and a filter drawer whose tree is built in two asynchronous steps driven
 * by the view model's state. On a fresh start the intent picks which recipes to load and category
 * loading begins. A CategoryList state builds the menu and complexity nodes and requests the
 * product tree. A ProductNodeState state then builds the product and refrigerator nodes, assembles
 * the tree and places it in the drawer. Tree clicks and chip clicks both update the shared complax
 * map, keep the chips and tree check marks in step, and send complax back to filterRecipes, whose
 * result replaces the shown recipes.
 */
package ru.talvitra.myfridge.pro.features.recipe.view.phone

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import b.c.a.a.b.d_2
import com.unnamed.b.atv.model.TreeNode
import com.unnamed.b.atv.view.AndroidTreeView

import kotlinx.android.synthetic.main.activity_recipe_phone.*

import ru.talvitra.myfridge.pro.App
import ru.talvitra.myfridge.pro.R
import ru.talvitra.myfridge.pro.activity.BaseActivity
import ru.talvitra.myfridge.pro.adapter.RecipeFilterChild
import ru.talvitra.myfridge.pro.adapter.RecipeFilterHeader
import app.common.AppUtils.comformityLevel as COMFORMITYS_LEVEL
import app.common.AppUtils.comformityLevelKey as COMFORMITYS_LEVEL_KEY
import app.common.AppUtils.complexLevel as COMPLEX_LEVEL
import app.common.AppUtils.complexLevelKey as COMPLEX_LEVEL_KEY
import app.common.AppUtils.menuLevel as MENU_LEVEL
import app.common.AppUtils.menuLevelKey as MENU_LEVEL_KEY
import app.common.AppUtils.productLevel as PRODUCT_LEVEL
import app.common.AppUtils.productLevelKey as PRODUCT_LEVEL_KEY
import app.common.PositionListener
import app.recipe.filter.ui.RecipeFilterAdapter
import app.di.recipelist.phone.RecipeListAdapter
import app.di.recipelist.phone.RecipeListViewModel
import app.di.recipelist.service.RecipeState
import ru.talvitra.myfridge.pro.features.recipedetail.view.phone.RecipeDetailPhoneActivity
import ru.talvitra.myfridge.pro.pojo.Category
import ru.talvitra.myfridge.pro.pojo.Products
import ru.talvitra.myfridge.pro.pojo.Recipe
import ru.talvitra.myfridge.pro.pojo.RecipeCategory
import ru.talvitra.myfridge.pro.pojo.RecipeFilter

import java.util.ArrayList
import java.util.TreeMap

import javax.inject.Inject

/**
 * The tree, the chip adapter and complax must stay consistent: every path that checks or unchecks
 * a filter updates the tree view holder, the RecipeFilter.isCheck flag in complax and the chip
 * list, then calls viewModel.filterRecipes(complax).
 */
class RecipeListPhoneActivity : BaseActivity() {

    /**
     * Used once in onCreate to obtain the view model; being lateinit, onCreate throws if it was
     * not injected before that point.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: RecipeListViewModel

    /**
     * Stays null until the first RecipeList state arrives, so recipe clicks and filtered updates
     * do nothing before then.
     */
    private var viewAdapter: RecipeListAdapter? = null

    /**
     * Replaced with a fresh root in addMenuNodes; its children are looked up by level constant, so
     * those constants must match the order menu, products, complexity, refrigerator used in
     * addProductNodes.
     */
    private var rootNode: TreeNode? = null

    /**
     * Both are set in addMenuNodes and read in addProductNodes, so the category state has to
     * arrive before the product state; addMenuNodes ensures this by requesting the product tree
     * only at its end.
     */
    private lateinit var menu: TreeNode

    private lateinit var complex: TreeNode

    private lateinit var conformityProduct: TreeNode

    private var treeView: AndroidTreeView? = null

    /**
     * These lists are only appended to and never cleared; addProductNodes stores them in complax
     * by reference.
     */
    private var refrigoreitors: MutableList<RecipeFilter> = mutableListOf()
    private var categories: MutableList<RecipeFilter> = mutableListOf()
    private var products: MutableList<RecipeFilter> = mutableListOf()
    /**
     * Maps a level constant to every filter of that level with its isCheck flag; this map is the
     * filter input passed to the view model and saved across recreation.
     */
    private var complax: TreeMap<Int, List<RecipeFilter>> = TreeMap()

    private var filterAdapter: RecipeFilterAdapter? = null

    /**
     * Never reassigned here, so loadCategories always receives 0.
     */
    private var initialFilter: Int = 0

    /**
     * The position indexes the adapter's current recipes list. The chosen recipe is passed under
     * "data_show_recipe" and also used for the tracker call before the detail screen starts.
     */
    private val recipeClickListener = object : PositionListener {
        override fun onPositionSelected(position: Int) {
            val showRecipeActivityIntent = Intent(this@RecipeListPhoneActivity, RecipeDetailPhoneActivity::class.java)
            viewAdapter?.let {
                showRecipeActivityIntent.putExtra("data_show_recipe", it.recipes[position])
                App.tracker.a(d_2()
                        .b("Navigation")
                        .a("open detail recipe ${it.recipes[position].name}")
                        .c("submit")
                        .a())
                startActivity(showRecipeActivityIntent)
            }
        }
    }

    /**
     * Fires when a chip is tapped. It removes the chip, unchecks the matching tree row and complax
     * entry, and refilters.
     */
    private var filterClickListener = object : RecipeFilterAdapter.OnFilterClickListener{
        override fun onFilterClick(item: RecipeFilter) {
            filterAdapter?.removeFilter(item)
            // Menu and product rows sit two levels down, under a category node, so categoryLevel
            // and number are used as the child indices of the category and of the row.
            if (item.level == MENU_LEVEL) {
                (rootNode?.children?.get(MENU_LEVEL)?.children?.get(item.categoryLevel)?.children?.get(item.number)?.viewHolder as RecipeFilterChild).setChecked(false)
                // Only the first equal entry is unchecked, because the loop breaks.
                itemLoop@ for (filter in complax!![MENU_LEVEL]!!) {
                    if (filter == item) {
                        filter.isCheck = false
                        break@itemLoop
                    }
                }
            } else if (item.level == PRODUCT_LEVEL) {
                (rootNode?.children?.get(PRODUCT_LEVEL)?.children?.get(item.categoryLevel)?.children?.get(item.number)?.viewHolder as RecipeFilterChild).setChecked(false)
                itemLoop@ for (filter in complax!![PRODUCT_LEVEL]!!) {
                    if (filter == item) {
                        filter.isCheck = false
                        break@itemLoop
                    }
                }
            } else if (item.level == COMPLEX_LEVEL){
                // Complexity rows are direct children of the complexity node and carry no index,
                // so the row is found by comparing each node value with the item.
                loop@ for (i in 0 until rootNode?.children?.get(COMPLEX_LEVEL)?.children?.size!!) {
                    if (item == rootNode?.children?.get(COMPLEX_LEVEL)?.children?.get(i)?.value) {
                        (rootNode?.children?.get(COMPLEX_LEVEL)?.children?.get(i)?.viewHolder as RecipeFilterChild).setChecked(false)
                        break@loop
                    }
                }

                itemLoop@ for (filter in complax!![COMPLEX_LEVEL]!!) {
                    if (filter == item) {
                        filter.isCheck = false
                        break@itemLoop
                    }
                }
            } else if (item.level == COMFORMITYS_LEVEL){
                // The refrigerator level has a single node that is itself the root child, so entry
                // 0 and that node's holder are the only things to reset.
                complax!![COMFORMITYS_LEVEL]!![0].isCheck = false
                (rootNode?.children?.get(COMFORMITYS_LEVEL)?.viewHolder as RecipeFilterChild).setChecked(false)
            }

            // When the last chip is gone, the chip strip is hidden and an open drawer is closed.
            filterAdapter?.let {
                if (filterAdapter?.itemCount == 0) {
                    filter_container.visibility = View.GONE
                    if (drawer_layout.isDrawerOpen(Gravity.END)) {
                        drawer_layout.closeDrawer(Gravity.END, true)
                    }
                }
            }

            viewModel.filterRecipes(complax)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recipe_phone)

        // get viewModel
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(RecipeListViewModel::class.java)
        // Every state emitted by the view model goes through handleViewState for the lifetime of
        // this activity.
        viewModel.recipeState.observe(this, Observer { state ->
            handleViewState(state)
        })

        // init views
        view_toolbar.title = resources.getString(R.string.recipes)
        setSupportActionBar(view_toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // Starts empty; chips are added and removed only by the tree and chip listeners.
        filterAdapter = RecipeFilterAdapter(ArrayList(), filterClickListener)
        rv_filter.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rv_filter.adapter = filterAdapter

        // Starts with an empty map, so complax holds only what is restored from the bundle or
        // built by the node builders below.
        complax = TreeMap()

        rv_recipe.apply {
            layoutManager = LinearLayoutManager(this@RecipeListPhoneActivity, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(DividerItemDecoration(this@RecipeListPhoneActivity, DividerItemDecoration.VERTICAL))
        }

        // start loading or restore
        if (savedInstanceState != null) {
            // treeView is only created in addProductNodes, so the saved tree state is applied only
            // if a tree already exists at this point.
            val state = savedInstanceState.getString("tState")
            if (!TextUtils.isEmpty(state)) {
                treeView?.restoreState(state)
            }

            // Restores the four filter lists under the same keys onSaveInstanceState writes, then
            // refilters with them.
            complax[MENU_LEVEL] = savedInstanceState.getParcelableArrayList<RecipeFilter>(MENU_LEVEL_KEY)!!
            complax[PRODUCT_LEVEL] = savedInstanceState.getParcelableArrayList<RecipeFilter>(PRODUCT_LEVEL_KEY)!!
            complax[COMPLEX_LEVEL] = savedInstanceState.getParcelableArrayList<RecipeFilter>(COMPLEX_LEVEL_KEY)!!
            complax[COMFORMITYS_LEVEL] = savedInstanceState.getParcelableArrayList<RecipeFilter>(COMFORMITYS_LEVEL_KEY)!!

            viewModel.filterRecipes(complax)

        }else{

            // Clears the chips and hides their strip first, then clearAllFilters resets the tree
            // and complax and refilters.
            iv_disable_filter.setOnClickListener {
                filterAdapter?.clearFilters()
                filter_container.visibility = View.GONE
                clearAllFilters()
            }

            // The type extra decides how "data_show_recipe" is read: for 3 as an int page, for 2
            // as a string list for search, and for 1 it is ignored. Any other value, including the
            // default 0, loads no recipes.
            when (intent.getIntExtra("type_show_recipe", 0)) {
                3 ->
                    viewModel.loadRecipesPage(intent.getIntExtra("data_show_recipe", 0))
                1 -> viewModel.loadAllRecipes()
                2 ->
                    viewModel.searchRecipes(intent.getStringArrayListExtra("data_show_recipe"))
            }
            // Starts the chain that builds the filter tree: CategoryList, then addMenuNodes, then
            // loadProductTree, then addProductNodes.
            viewModel.loadCategories(initialFilter)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.menuInflater.inflate(R.menu.menu_filter, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
            // The filter menu item toggles the end drawer that holds the tree.
            R.id.filter -> {
                if (drawer_layout.isDrawerOpen(Gravity.END)) {
                    drawer_layout.closeDrawer(Gravity.END, true)
                }else{
                    drawer_layout.openDrawer(Gravity.END, true)
                }
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Resets every level in complax. For rows that were checked it also unchecks the tree view
     * holder; complexity rows are located by value, as in the chip listener. The list is then
     * refiltered, the drawer closed and the tree collapsed.
     */
    private fun clearAllFilters(){
        // For menu rows the tree node's own RecipeFilter value is also cleared, in addition to the
        // complax entry.
        complax!![MENU_LEVEL]!!.forEach {
            if (it.isCheck) {
                (rootNode?.children?.get(MENU_LEVEL)?.children?.get(it.categoryLevel)?.children?.get(it.number)?.viewHolder as RecipeFilterChild).setChecked(false)
                (rootNode?.children?.get(MENU_LEVEL)?.children?.get(it.categoryLevel)?.children?.get(it.number)?.value as RecipeFilter).isCheck = false
            }
            it.isCheck = false
        }
        complax!![PRODUCT_LEVEL]!!.forEach {
            if (it.isCheck) {
                (rootNode?.children?.get(PRODUCT_LEVEL)?.children?.get(it.categoryLevel)?.children?.get(it.number)?.viewHolder as RecipeFilterChild).setChecked(false)
            }
            it.isCheck = false
        }
        complax!![COMPLEX_LEVEL]!!.forEach {
            if (it.isCheck) {
                loop@ for (i in 0 until rootNode?.children?.get(COMPLEX_LEVEL)?.children?.size!!) {
                    if (it == rootNode?.children?.get(COMPLEX_LEVEL)?.children?.get(i)?.value) {
                        (rootNode?.children?.get(COMPLEX_LEVEL)?.children?.get(i)?.viewHolder as RecipeFilterChild).setChecked(false)
                        break@loop
                    }
                }
            }
            it.isCheck = false
        }
        // The refrigerator row is unchecked in the view for each entry, whether or not it was
        // checked.
        complax!![COMFORMITYS_LEVEL]!!.forEach {
            (rootNode?.children?.get(COMFORMITYS_LEVEL)?.viewHolder as RecipeFilterChild).setChecked(false)
            it.isCheck = false
        }

        viewModel.filterRecipes(complax)

        if (drawer_layout.isDrawerOpen(Gravity.END)) {
            drawer_layout.closeDrawer(Gravity.END, true)
        }

        treeView?.collapseAll()
    }



    /**
     * Only levels already present in complax are saved, each copied into an ArrayList as
     * putParcelableArrayList requires.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (treeView != null) {
            outState.putString("tState", treeView?.saveState)
        }

        complax?.get(MENU_LEVEL)?.let { outState.putParcelableArrayList(MENU_LEVEL_KEY, ArrayList<RecipeFilter>(it))}
        complax?.get(PRODUCT_LEVEL)?.let { outState.putParcelableArrayList(PRODUCT_LEVEL_KEY, ArrayList<RecipeFilter>(it)) }
        complax?.get(COMPLEX_LEVEL)?.let { outState.putParcelableArrayList(COMPLEX_LEVEL_KEY, ArrayList<RecipeFilter>(it)) }
        complax?.get(COMFORMITYS_LEVEL)?.let { outState.putParcelableArrayList(COMFORMITYS_LEVEL_KEY, ArrayList<RecipeFilter>(it)) }
    }

    /**
     * Builds one product category header with a checkable row per product. Each row's filter gets
     * the category position i and the product index str, which the chip listener later uses as
     * child indices, and is appended to products.
     */
    private fun addProductNode(parent: TreeNode, newCategory: List<Products>, newCattitle: String, i: Int) {
        val childNode = TreeNode(RecipeFilter(newCattitle, PRODUCT_LEVEL, i))
        childNode.setViewHolder(RecipeFilterHeader(this))

        for (str in 0 until newCategory.size) {
            val filter = RecipeFilter(newCategory[str].name!!, PRODUCT_LEVEL, i, str)
            products.add(filter)

            val treeNode = TreeNode(filter)
            treeNode.setViewHolder(RecipeFilterChild(this@RecipeListPhoneActivity))
            childNode.addChild(treeNode)
        }

        parent.addChild(childNode)
    }

    /**
     * Works like addProductNode for menu categories and also copies the category _id onto each
     * filter.
     */
    private fun addCategoryNode(parent: TreeNode, newdata: List<RecipeCategory> , newCattitle: String, i: Int) {
        val childNode = TreeNode(RecipeFilter(newCattitle, MENU_LEVEL, i))
        childNode.setViewHolder(RecipeFilterHeader(this))

        for (str in 0 until newdata.size) {
            val filter = RecipeFilter(newdata[str].name!!, MENU_LEVEL, i, str)
            filter.categoryId = newdata[str]._id
            categories.add(filter)

            val treeNode = TreeNode(filter)
            treeNode.setViewHolder(RecipeFilterChild(this@RecipeListPhoneActivity))
            childNode.addChild(treeNode)
        }

        parent.addChild(childNode)
    }

    /**
     * Adds a single checkable refrigerator row directly under the root, so it must be called after
     * the other three root children are added.
     */
    private fun addRefrigeratorNode(){
        val filter = RecipeFilter(getString(R.string.conformity_refrigerator), COMFORMITYS_LEVEL)
        refrigoreitors.add(filter)
        val item = TreeNode(filter)
        item.setViewHolder(RecipeFilterChild(this@RecipeListPhoneActivity))

        conformityProduct = item
        rootNode?.addChild(conformityProduct)
    }

    /**
     * Replaces complax[COMPLEX_LEVEL] with the new list. Entry 0 of the array is skipped: a
     * four-string array yields three rows.
     */
    private fun addComplexityNodes(parent: TreeNode, items: Array<String>){
        val list: MutableList<RecipeFilter> = mutableListOf()
        for (i in 1 until items.size) {
            val filter = RecipeFilter(items[i], COMPLEX_LEVEL)
            list.add(filter)
            val item = TreeNode(filter)

            item.setViewHolder(RecipeFilterChild(this@RecipeListPhoneActivity))
            parent.addChild(item)
        }
        complax.put(COMPLEX_LEVEL, list)
    }

    // Recipe

    private fun updateRecipes(news: List<Recipe>){
        // Removes from the adapter's list every recipe equal to one in viewModel.recipes, then
        // appends the filtered result. Entries not in viewModel.recipes stay in place.
        viewAdapter?.recipes?.removeAll(ArrayList(viewModel.recipes))
        viewAdapter?.recipes?.addAll(news.toList())
        viewAdapter?.notifyDataSetChanged()
    }

    /**
     * A new adapter is created for each full list, and it replaces viewAdapter so clicks and later
     * filtered updates use it.
     */
    private fun showRecipes(recipes: List<Recipe>) {
        val adapter = RecipeListAdapter(recipes, recipeClickListener)

        rv_recipe.adapter = adapter
        progress.visibility = View.GONE
        viewAdapter = adapter
    }

    /**
     * CategoryList and ProductNodeState each add nodes to the tree, so each is expected once per
     * tree built.
     */
    private fun handleViewState(state: RecipeState){
        when(state) {
            is RecipeState.RecipeList -> showRecipes(state.recipe)
            is RecipeState.RecipeFilterList -> updateRecipes(state.recipeFilter)
            is RecipeState.CategoryList -> addMenuNodes(state.category)
            is RecipeState.ProductNodeState -> addProductNodes(state.node)
        }
    }

    // Filter

    private fun addMenuNodes(it: Pair<TreeMap<Int, List<RecipeCategory>>, List<RecipeCategory>>){
        // The pair holds category lists keyed by position, plus the parent categories indexed by
        // that same position for titles. Each key must therefore be a valid index into the second
        // list.
        val categoriesNode = TreeNode(RecipeFilter(getString(R.string.menu), MENU_LEVEL))
        categoriesNode.setViewHolder(RecipeFilterHeader(this@RecipeListPhoneActivity))
        menu = categoriesNode

        it.first.keys.forEach { position ->
            // add category tree
            addCategoryNode(menu, it.first[position]!!, it.second.get(position).name!!, position)
        }

        // The root is created here but gets its children only in addProductNodes, once the product
        // tree has arrived.
        rootNode = TreeNode.root()

        val complexity = TreeNode(RecipeFilter(getString(R.string.complexity), COMPLEX_LEVEL))
        complexity.setViewHolder(RecipeFilterHeader(this@RecipeListPhoneActivity))
        complex = complexity

        addComplexityNodes(complex, resources.getStringArray(R.array.complex))

        // Continues the build chain; its ProductNodeState finishes the tree.
        viewModel.loadProductTree()
    }

    /**
     * Completes the tree by adding children in the order menu, products, complexity, refrigerator,
     * matching the level indices used for lookups. It registers the menu, product and refrigerator
     * lists in complax and mounts the tree view in the drawer.
     */
    private fun addProductNodes(it: Pair<TreeMap<Int, List<Products>>, List<Category>>){
        val productsNode = TreeNode(RecipeFilter(getString(R.string.products), PRODUCT_LEVEL))
        productsNode.setViewHolder(RecipeFilterHeader(this@RecipeListPhoneActivity))

        val categoryNames = it.second
        it.first.keys.forEach { position ->
            // add category tree
            addProductNode(productsNode, it.first[position]!!, categoryNames.get(position).name!!, position)
        }

        rootNode?.addChildren(menu, productsNode, complex)
        addRefrigeratorNode()

        complax.put(PRODUCT_LEVEL, products)
        complax.put(MENU_LEVEL, categories)
        complax.put(COMFORMITYS_LEVEL, refrigoreitors)

        // A new tree view is created on each call and its view is added to drawer_container at the
        // end.
        treeView = AndroidTreeView(this, rootNode)

        treeView?.setUseAutoToggle(true)
        treeView?.setDefaultContainerStyle(R.style.TreeNodeStyleCustom)
        treeView?.setDefaultViewHolder(RecipeFilterHeader::class.java)
        // Only rows with a RecipeFilterChild holder react; header clicks are left to auto toggle.
        treeView?.setDefaultNodeClickListener(object: TreeNode.TreeNodeClickListener{
            override fun onClick(node: TreeNode?, value: Any?) {
                if (node!!.viewHolder is RecipeFilterChild) {
                    val item: RecipeFilter = value as RecipeFilter

                    // A checked item loses its chip, and the strip is hidden if it becomes empty.
                    // An unchecked item gets a chip, and the strip is made visible first when it
                    // was empty.
                    if (item.isCheck) {
                        filterAdapter?.removeFilter(item)
                        filterAdapter?.let {
                            if (filterAdapter?.itemCount == 0) {
                                filter_container.visibility = View.GONE
                            }
                        }
                    } else {
                        filterAdapter?.let {
                            if (filterAdapter?.itemCount == 0) {
                                filter_container.visibility = View.VISIBLE
                            }
                        }

                        filterAdapter?.addFilter(item)
                    }
                    // The flag is flipped after the chip update, so the branch above decides based
                    // on the state before this click.
                    item.isCheck = !item.isCheck

                    (node.viewHolder as RecipeFilterChild).setChecked(item.isCheck)

                    // Matches the complax entry by exact, case-sensitive title. Only the first
                    // match takes the new state; for example, two rows titled the same in one
                    // level would both map to the first.
                    loop@ for (i in 0 until complax!![item.level]!!.size) {
                        if (complax!![item.level]!![i].title.equals(item.title, false)) {
                            complax!![item.level]!![i].isCheck = item.isCheck
                            break@loop
                        }
                    }

                    viewModel.filterRecipes(complax)
                }
            }
        })

        // The tree is shown only after this runs, so until then the drawer holds no filters.
        drawer_container.addView(treeView?.view)
    }
}

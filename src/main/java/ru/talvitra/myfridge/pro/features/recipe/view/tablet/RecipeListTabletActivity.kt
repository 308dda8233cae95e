/*
 * Shows a three-column grid of recipes beside an end-side drawer that holds a filter tree, with a
 * horizontal row of chips for the active filters. On a fresh start the intent picks which recipes
 * the view model loads, and loadCategories starts a chain. The CategoryList state builds the menu
 * and complexity branches and asks for products. The ProductNodeState state then builds the
 * ingredient branch, attaches every branch plus the conformity node to the root and creates the
 * tree view. checkedFilters maps each filter level to lists that, after a fresh build, hold the
 * same RecipeFilter objects as the tree nodes; every toggle, chip removal or clear updates their
 * isCheck flags and sends the whole map to viewModel.filterRecipes.
 */
package ru.talvitra.myfridge.pro.features.recipe.view.tablet

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import b.c.a.a.b.d_2
import com.unnamed.b.atv.model.TreeNode
import com.unnamed.b.atv.view.AndroidTreeView
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_recipe_phone.*
import ru.talvitra.myfridge.pro.App
import ru.talvitra.myfridge.pro.R
import ru.talvitra.myfridge.pro.activity.BaseActivity
import ru.talvitra.myfridge.pro.adapter.RecipeFilterChild
import ru.talvitra.myfridge.pro.adapter.RecipeFilterHeader
import app.common.AppUtils
import app.common.PositionListener
import app.di.recipelist.service.RecipeState
import app.di.recipelist.tablet.RecipeListAdapter
import app.di.recipelist.tablet.RecipeListViewModel as RecipeListTabletViewModel
import app.recipe.filter.ui.RecipeFilterAdapter
import app.di.recipedetail.presenter.RecipeDetailDialog
import ru.talvitra.myfridge.pro.pojo.Category
import ru.talvitra.myfridge.pro.pojo.Products
import ru.talvitra.myfridge.pro.pojo.Recipe
import ru.talvitra.myfridge.pro.pojo.RecipeCategory
import ru.talvitra.myfridge.pro.pojo.RecipeFilter
import java.util.TreeMap

class RecipeListTabletActivity : BaseActivity() {

    lateinit var viewModel: RecipeListTabletViewModel

    /**
     * Read in onCreate to build the view model, so it has to be set before that point.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Span count for the GridLayoutManager of rv_recipe.
     */
    private val columnCount = 3

    /**
     * Branch nodes are kept as fields so buildProductNodes can attach menu and complex to the root
     * after buildMenuNodes has created them; reading them any earlier throws, because they are
     * lateinit.
     */
    lateinit var complex: TreeNode
    lateinit var menu: TreeNode
    lateinit var conformityProduct: TreeNode

    /**
     * Assigned only in showRecipes, which is why updateRecipes checks isInitialized and ignores a
     * filtered result that arrives before the first list.
     */
    private lateinit var adapter: RecipeListAdapter
    /**
     * Backs the chip row; its itemCount decides whether filter_container is shown.
     */
    var filterAdapter: RecipeFilterAdapter? = null

    /**
     * Never reassigned here, so loadCategories always receives 0.
     */
    private var filterLevel = 0

    /**
     * Stays null until buildMenuNodes runs, so the ?. lookups on it do nothing before then.
     */
    var rootNode: TreeNode? = null
    /**
     * Created at the end of buildProductNodes.
     */
    private var treeView: AndroidTreeView? = null

    /**
     * Filled in child order by addCategoryNodes and addIngredientNodes, then stored in
     * checkedFilters under their levels.
     */
    private var categoryFilters: MutableList<RecipeFilter> = mutableListOf()
    private var productFilters: MutableList<RecipeFilter> = mutableListOf()

    /**
     * Holds the single filter added by addConformityNode.
     */
    private var conformityFilters = ArrayList<RecipeFilter>()

    /**
     * Keyed by filter level. The complexity entry is set in addComplexityNodes and the other three
     * in buildProductNodes; several handlers read entries with !!, so they expect the tree to be
     * built or the map to be restored.
     */
    var checkedFilters: TreeMap<Int, MutableList<RecipeFilter>> = TreeMap()


    /**
     * Each key of data.first is used both as an index into data.second and, through
     * addCategoryNodes, as the header position under the menu node. Example: keys 0 and 1 produce
     * headers at positions 0 and 1, which matches the categoryLevel stored in their child filters,
     * so keys have to run 0, 1, 2 and so on.
     */
    private fun buildMenuNodes(data: Pair<TreeMap<Int, List<RecipeCategory>>, List<RecipeCategory>>) {


        val menu = TreeNode(
            RecipeFilter(
                getString(R.string.menu),
                AppUtils.menuLevel
            )
        )
        menu.setViewHolder(RecipeFilterHeader(this))
        this.menu = menu

        for (key in data.first.keys) {
            val list = data.first[key]

            val title = data.second[key].name
            addCategoryNodes(this.menu, list!!, title!!, key)
        }

        // The root is created here, but branches are only attached to it in buildProductNodes.
        rootNode = TreeNode.root()

        val complex = TreeNode(
            RecipeFilter(
                getString(R.string.complexity),
                AppUtils.complexLevel
            )
        )
        complex.setViewHolder(RecipeFilterHeader(this))
        this.complex = complex

        // addComplexityNodes skips index 0 of this array.
        val complexList = resources.getStringArray(R.array.complex)
        addComplexityNodes(complex, complexList)

        // Requested last, so the ProductNodeState that follows finds menu, complex and rootNode
        // already set.
        viewModel.loadProducts()
    }

    /**
     * Runs only after buildMenuNodes, because it attaches menu and complex; keys index categories
     * in the same way as category keys do.
     */
    fun buildProductNodes(data: Pair<TreeMap<Int, List<Products>>, List<Category>>) {
        val ingredients = TreeNode(
            RecipeFilter(
                getString(R.string.products),
                AppUtils.productLevel
            )
        )
        ingredients.setViewHolder(RecipeFilterHeader(this))

        val categories = data.second

        for (key in data.first.keys) {
            val list = data.first[key]!!
            val title = categories[key].name
            addIngredientNodes(ingredients, list, title!!, key)
        }

        // The order of children gives their positions: menu, ingredients, complex, then
        // conformity. Later lookups use rootNode.children.get(level), so the level constants must
        // equal these positions.
        rootNode?.addChildren(menu, ingredients, complex)
        addConformityNode()

        // The lists are registered by reference, so setting isCheck on a node's filter is also
        // visible through the map.
        checkedFilters[AppUtils.productLevel] = productFilters
        checkedFilters[AppUtils.menuLevel] = categoryFilters
        checkedFilters[AppUtils.comformityLevel] = conformityFilters


        treeView = AndroidTreeView(this, rootNode)
        // With auto toggle on, taps on header nodes expand and collapse them; the listener below
        // acts only on child rows.
        treeView?.setUseAutoToggle(true)
        treeView?.setDefaultContainerStyle(R.style.TreeNodeStyleCustom)
        treeView?.setDefaultViewHolder(RecipeFilterHeader::class.java)
        treeView?.setDefaultNodeClickListener { node, value ->
            if (node.viewHolder is RecipeFilterChild) {
                val filter = value as RecipeFilter

                // This branch reads the state before the flip below. Visibility is checked before
                // adding, so the container appears with the first chip, and after removing, so it
                // hides with the last.
                if (filter.isCheck) {
                    filterAdapter?.apply {
                        removeFilter(filter)
                        if (itemCount == 0) {
                            filter_container.visibility = View.GONE
                        }
                    }
                } else {
                    filterAdapter?.apply {
                        if (itemCount == 0) {
                            filter_container.visibility = View.VISIBLE
                        }
                        addFilter(filter)
                    }
                }

                filter.isCheck = !filter.isCheck


                (node.viewHolder as RecipeFilterChild).apply {
                    setChecked(filter.isCheck)
                }

                // Matches by title and updates only the first entry with that title; the level
                // must be present in checkedFilters or the !! throws.
                val checked = checkedFilters[filter.level]
                for (f in checked!!) {
                    if (f.title.equals(filter.title)) {
                        f.isCheck = filter.isCheck
                        break
                    }
                }
                // The full map is sent, so the view model sees every level's flags, not only the
                // one that changed.
                viewModel.filterRecipes(checkedFilters)
            }
        }
        drawer_container.addView(treeView?.view)
    }

    /**
     * Swaps the recipes in place and keeps the adapter that showRecipes created.
     */
    private fun updateRecipes(recipes: List<Recipe>) {
        if (this::adapter.isInitialized) {
            // Removes the view model's current recipes from the adapter list; passing a copy keeps
            // removeAll correct even if both refer to the same list.
            adapter.recipes.removeAll(ArrayList(viewModel.recipes))
            adapter.recipes.addAll(recipes.toMutableList())
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Builds a new adapter on each full list, replacing any earlier one, and hides the progress
     * indicator.
     */
    private fun showRecipes(recipes: List<Recipe>) {
        adapter = RecipeListAdapter(recipes, recipeClickListener)
        rv_recipe.adapter = adapter
        progress.visibility = View.GONE
    }

    /**
     * The order of states is driven by the view model: categories, then products, with recipe
     * lists arriving independently.
     */
    private fun handleState(state: RecipeState) {
        when (state) {
            is RecipeState.CategoryList -> buildMenuNodes(state.category)
            is RecipeState.ProductNodeState -> buildProductNodes(state.node)
            is RecipeState.RecipeList -> showRecipes(state.recipe)
            is RecipeState.RecipeFilterList -> updateRecipes(state.recipeFilter)
        }
    }

    /**
     * position must be a valid index into adapter.recipes; the recipe is passed to the dialog as a
     * parcelable under "data_show_recipe".
     */
    private val recipeClickListener: PositionListener = object : PositionListener {
        override fun onPositionSelected(position: Int) {
            val manager = supportFragmentManager
            val editNameDialog = RecipeDetailDialog()

            val args = Bundle()
            args.putParcelable("data_show_recipe", adapter.recipes[position])
            editNameDialog.arguments = args

            editNameDialog.show(manager, "fragment dialog")

            // The clicked recipe's name is part of the text given to this builder, whose result is
            // passed to App.tracker.
            val builder = d_2()
                .b("Navigation")
                .a(
                    "open detail recipe " + adapter
                        .recipes
                        .get(position)
                        .name
                )
                .c("submit")

            App.tracker.a(builder.a())
        }
    }

    /**
     * Handles a tap on a chip by removing it, unchecking the matching tree row and clearing the
     * flag in checkedFilters before filtering again.
     */
    private var filterClickListener: RecipeFilterAdapter.OnFilterClickListener = object : RecipeFilterAdapter.OnFilterClickListener {
        override fun onFilterClick(item: RecipeFilter) {
            filterAdapter?.removeFilter(item)
            if (item.level == AppUtils.menuLevel) {
                // categoryLevel is the header position and number is the child position, as set in
                // addCategoryNodes; for example, categoryLevel 1 and number 2 reach the third
                // category under the second header.
                val categoryNode =  rootNode?.children?.get(AppUtils.menuLevel)?.children?.get(item.categoryLevel)
                val categoryFilter = categoryNode?.children?.get(item.number)
                (categoryFilter?.viewHolder as RecipeFilterChild).setChecked(false)

                for (filter in checkedFilters[AppUtils.menuLevel]!!) {
                    if (filter == item) {
                        filter.isCheck = false
                        break
                    }
                }
            } else if (item.level == AppUtils.productLevel) {
                // Uses the same header and child positions as the menu branch, taken from
                // addIngredientNodes.
                val categoryNode =  rootNode?.children?.get(AppUtils.productLevel)?.children?.get(item.categoryLevel)
                val categoryFilter = categoryNode?.children?.get(item.number)
                (categoryFilter?.viewHolder as RecipeFilterChild).setChecked(false)

                for (filter in checkedFilters[AppUtils.productLevel]!!) {
                    if (filter == item) {
                        filter.isCheck = false
                        break
                    }
                }
            } else if (item.level == AppUtils.complexLevel) {

                // Complexity filters carry no positions, so the node is found by scanning the
                // branch and comparing node values with equals.
                rootNode?.children?.get(AppUtils.complexLevel)?.children?.size!!.let {
                    for (i in 0 until it) {
                        if (item == rootNode?.children?.get(AppUtils.complexLevel)?.children?.get(i)?.value) {
                            val categoryFilter = rootNode?.children?.get(AppUtils.complexLevel)?.children?.get(i)
                            (categoryFilter?.viewHolder as RecipeFilterChild).setChecked(false)
                            break
                        }
                    }

                }

                for (filter in checkedFilters[AppUtils.complexLevel]!!) {
                    if (filter == item) {
                        filter.isCheck = false
                        break
                    }
                }
            } else if (item.level == AppUtils.comformityLevel) {
                // The conformity level has exactly one filter, and its node hangs directly under
                // the root, not under a header.
                val checked = checkedFilters[AppUtils.comformityLevel]
                checked!![0].isCheck = false
                val categoryFilter =   rootNode?.children?.get(AppUtils.comformityLevel)
                (categoryFilter?.viewHolder as RecipeFilterChild).setChecked(false)
            }

            // Once the last chip is gone, the chip row hides and an open drawer closes.
            if (filterAdapter?.itemCount == 0) {
                filter_container.visibility = View.GONE
                if (drawer_layout.isDrawerOpen(Gravity.END)) {
                    drawer_layout.closeDrawer(Gravity.END, true)
                }
            }
            viewModel.filterRecipes(checkedFilters)
        }
    }

    /**
     * The observer is attached before any load call, so every state produced by those calls
     * reaches handleState.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recipe_phone)

        viewModel =  ViewModelProviders.of(this, viewModelFactory).get(
            RecipeListTabletViewModel::class.java
        )

        viewModel.state.observe(this, Observer {
            handleState(it)
        })


        view_toolbar.title = resources.getString(R.string.recipes)
        setSupportActionBar(view_toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)


        // Starts with no chips; the adapter is filled only through addFilter.
        filterAdapter = RecipeFilterAdapter(ArrayList<RecipeFilter>(), filterClickListener)
        rv_filter.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        rv_filter.adapter = filterAdapter

        // Begins each creation with an empty map, which is then filled either from the bundle or
        // while the tree is built.
        checkedFilters = TreeMap()


        rv_recipe.layoutManager = GridLayoutManager(this, columnCount)

        if (savedInstanceState != null) {
            val restore = savedInstanceState.getString("tState")
            if (!TextUtils.isEmpty(restore)) {
                treeView?.restoreState(restore)
            }

            // Each list is read with !!, so all four keys must be in the bundle;
            // onSaveInstanceState writes a key only when that level existed in checkedFilters.
            checkedFilters[AppUtils.menuLevel] = savedInstanceState.getParcelableArrayList<RecipeFilter>(
                AppUtils.menuLevelKey
            )!!
            checkedFilters[AppUtils.productLevel] = savedInstanceState.getParcelableArrayList<RecipeFilter>(
                AppUtils.productLevelKey
            )!!
            checkedFilters[AppUtils.complexLevel] = savedInstanceState.getParcelableArrayList<RecipeFilter>(
                AppUtils.complexLevelKey
            )!!
            checkedFilters[AppUtils.comformityLevel] = savedInstanceState.getParcelableArrayList<RecipeFilter>(
                AppUtils.comformityLevelKey
            )!!

            // Reapplies the restored flags; no load call is made on this path.
            viewModel.filterRecipes(checkedFilters)

        } else {

            // Clears the chips first, then the tree checks and flags in clearAllFilters.
            iv_disable_filter.setOnClickListener {
                filterAdapter?.clearFilters()
                filter_container.visibility = View.GONE
                clearAllFilters()
            }

            // 1 loads all recipes, 2 searches by a list of ingredient strings, 3 loads one
            // category by id, 4 searches by name, all reading "data_show_recipe"; any other value
            // loads no recipes, but categories still load below.
            val typeShowRecipe = intent.getIntExtra("type_show_recipe", 0)
            if (typeShowRecipe == 1) {
                viewModel.loadAllRecipes()
            } else if (typeShowRecipe == 2) {
                val recipes = intent.getStringArrayListExtra("data_show_recipe")
                viewModel.searchByIngredients(recipes)
            } else if (typeShowRecipe == 3) {
                val categoryId = intent.getIntExtra("data_show_recipe", 0)
                viewModel.loadRecipes(categoryId)
            } else if (typeShowRecipe == 4) {
                val query = intent.getStringExtra("data_show_recipe")
                viewModel.searchByName(query)
            }
            // Starts the chain that builds the filter tree through handleState.
            viewModel.loadCategories(filterLevel)
        }

    }

    /**
     * Unchecks only the rows whose filter is checked, yet sets every flag to false, then sends the
     * emptied selection once.
     */
    fun clearAllFilters() {
        checkedFilters[AppUtils.menuLevel]!!.forEach {
            if (it.isCheck) {
                val categoryNode =  rootNode?.children?.get(AppUtils.menuLevel)?.children?.get(it.categoryLevel)
                val categoryFilter = categoryNode?.children?.get(it.number)
                (categoryFilter?.viewHolder as RecipeFilterChild).setChecked(false)
            }
            it.isCheck = false
        }
        checkedFilters[AppUtils.productLevel]!!.forEach {
            if (it.isCheck) {
                val categoryNode = rootNode?.children?.get(AppUtils.productLevel)?.children?.get(it.categoryLevel)
                val categoryFilter = categoryNode?.children?.get(it.number)
                (categoryFilter?.viewHolder as RecipeFilterChild).setChecked(false)
            }
            it.isCheck = false
        }
        checkedFilters[AppUtils.complexLevel]!!.forEach { filter ->
            if (filter.isCheck) {
                rootNode?.children?.get(AppUtils.complexLevel)?.children?.size!!.let {
                    for (i in 0 until it) {
                        if (filter == rootNode?.children?.get(AppUtils.complexLevel)?.children?.get(i)?.value) {
                            val categoryFilter = rootNode?.children?.get(AppUtils.complexLevel)?.children?.get(i)
                            (categoryFilter?.viewHolder as RecipeFilterChild).setChecked(false)
                            break
                        }
                    }

                }
            }
            filter.isCheck = false
        }
        // The single conformity node is unchecked for each entry, however many there are.
        val checked = checkedFilters[AppUtils.comformityLevel]
        checked!!.forEach {
            val categoryFilter =  rootNode?.children?.get(AppUtils.comformityLevel)
            (categoryFilter?.viewHolder as RecipeFilterChild).setChecked(false)
            it.isCheck = false
        }
        viewModel.filterRecipes(checkedFilters)

        if (drawer_layout.isDrawerOpen(Gravity.END)) {
            drawer_layout.closeDrawer(Gravity.END, true)
        }

        // Leaves the tree fully collapsed after the reset.
        treeView?.apply {
            collapseAll()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_filter, menu)
        return true
    }

    /**
     * The filter item toggles the end drawer; home closes the activity.
     */
    override fun onOptionsItemSelected(item1: MenuItem): Boolean {
        when (item1.itemId) {
            R.id.filter -> {
                if (drawer_layout.isDrawerOpen(Gravity.END)) {
                    drawer_layout.closeDrawer(Gravity.END, true)
                } else {
                    drawer_layout.openDrawer(Gravity.END, true)
                }
                return true
            }
            android.R.id.home ->  {
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item1)
        }
    }

    /**
     * Each level is copied into an ArrayList because putParcelableArrayList takes that type; a
     * missing level is skipped.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        treeView?.apply {
            outState.putString("tState", saveState)
        }
        if (checkedFilters[AppUtils.menuLevel] != null) {
            outState.putParcelableArrayList(
                AppUtils.menuLevelKey,
                ArrayList(checkedFilters[AppUtils.menuLevel]!!)
            )
        }

        if (checkedFilters[AppUtils.productLevel] != null) {
            outState.putParcelableArrayList(
                AppUtils.productLevelKey,
                ArrayList(checkedFilters[AppUtils.productLevel]!!)
            )
        }

        if (checkedFilters[AppUtils.complexLevel] != null) {
            outState.putParcelableArrayList(
                AppUtils.complexLevelKey,
                ArrayList(checkedFilters[AppUtils.complexLevel]!!)
            )
        }

        if (checkedFilters[AppUtils.comformityLevel] != null) {
            outState.putParcelableArrayList(
                AppUtils.comformityLevelKey,
                ArrayList(checkedFilters[AppUtils.comformityLevel]!!)
            )
        }

    }


    /**
     * Header filters carry (title, menuLevel, level), and child i carries number i. Example: the
     * third category under key 1 gets categoryLevel 1 and number 2, exactly the path
     * filterClickListener and clearAllFilters follow to find it.
     */
    fun addCategoryNodes(root: TreeNode, data: List<RecipeCategory>, title: String, level: Int) {

        val header = TreeNode(
            RecipeFilter(
                title,
                AppUtils.menuLevel, level
            )
        )

        header.setViewHolder(RecipeFilterHeader(this))

        for (i in 0 until data.size) {
            val item = data[i]
            val filter = RecipeFilter(
                item.name!!,
                AppUtils.menuLevel, level, i
            )
            // Carries the category's _id alongside the display name in the filter.
            filter.categoryId = item._id

            categoryFilters.add(filter)
            val node = TreeNode(filter)
            node.setViewHolder(RecipeFilterChild(this))
            header.addChild(node)
        }
        root.addChild(header)
    }

    /**
     * With an array of four labels this creates three nodes, for indices 1 to 3; the new list
     * replaces any earlier complexity entry in checkedFilters.
     */
    fun addComplexityNodes(root: TreeNode, data: Array<String>) {
        val complexList = ArrayList<RecipeFilter>()

        // the first entry of the array is skipped
        for (i in 1 until data.size) {
            val item = data[i]
            val filter =
                RecipeFilter(item, AppUtils.complexLevel)
            complexList.add(filter)
            val node = TreeNode(filter)
            node.setViewHolder(RecipeFilterChild(this))
            root.addChild(node)
        }
        checkedFilters[AppUtils.complexLevel] = complexList
    }

    /**
     * Adds the conformity filter as a direct child of the root, so it must run after the other
     * three branches to land at its expected position.
     */
    fun addConformityNode() {
        val filter = RecipeFilter(
            getString(R.string.conformity_refrigerator),
            AppUtils.comformityLevel
        )
        conformityFilters.add(filter)
        val node =
            TreeNode(
                filter
            )
        node.setViewHolder(RecipeFilterChild(this))
        conformityProduct = node
        rootNode?.addChild(conformityProduct)
    }

    /**
     * Mirrors addCategoryNodes for products, storing header and child positions that are later
     * used to find the node, but sets no id on the filter.
     */
    fun addIngredientNodes(root: TreeNode, data: List<Products>, title: String, level: Int) {
        val header = TreeNode(
            RecipeFilter(
                title,
                AppUtils.productLevel, level
            )
        )
        header.setViewHolder(RecipeFilterHeader(this))

        for (i in 0 until data.size) {
            val item = data[i]
            val filter = RecipeFilter(
                item.name!!,
                AppUtils.productLevel, level, i
            )
            productFilters.add(filter)

            val node = TreeNode(filter)
            node.setViewHolder(RecipeFilterChild(this))
            header.addChild(node)
        }
        root.addChild(header)
    }

}

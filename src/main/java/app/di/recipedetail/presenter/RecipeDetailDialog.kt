/*
 * Shows one recipe in a dialog and lets the user open its source link or flip whether it is their
 * own. onViewCreated gets the presenter and subscribes, onResume asks for the recipe, and
 * handleState sends each RecipeDetailState to the title, the detail fields or the ingredient list.
 * Both click handlers act on the recipe field that showRecipe fills, so before Loaded arrives they
 * find null.
 */
package app.di.recipedetail.presenter

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.loadRecipeIcon
import app.di.recipedetail.service.RecipeDetailState
import ru.talvitra.myfridge.pro.R
import ru.talvitra.myfridge.pro.features.recipe.view.tablet.RecipeListTabletActivity
import ru.talvitra.myfridge.pro.features.recipedetail.view.phone.RecipeIngredientsAdapter
import ru.talvitra.myfridge.pro.pojo.Recipe

/**
 * The tablet's recipe detail, over RecipeListTabletActivity, whose view-model factory holds
 * RecipeDetailPresenter. The argument "data_show_recipe" is the Recipe; it is reloaded by id.
 */
class RecipeDetailDialog : AppCompatDialogFragment() {
    lateinit var presenter: RecipeDetailPresenter
    /**
     * Null until the first Loaded state; replaced on every later load.
     */
    var recipe: Recipe? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_recipe_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Any host other than RecipeListTabletActivity makes this cast throw. The presenter is
        // scoped to this fragment, so it outlives a rotation but not the dialog.
        presenter = ViewModelProviders.of(this, (activity as RecipeListTabletActivity).viewModelFactory)
            .get(RecipeDetailPresenter::class.java)
        // viewLifecycleOwner stops delivery once this view is destroyed, so states don't reach a
        // dead view.
        presenter.state.observe(viewLifecycleOwner, Observer { handleState(view, it) })
        view.findViewById<RecyclerView>(R.id.rv_ingredients).layoutManager = LinearLayoutManager(context)
        view.findViewById<TextView>(R.id.source).setOnClickListener {
            try {
                // While recipe is still null, Uri.parse gets null and throws, which ends in the
                // same catch.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(recipe?.source)))
            } catch (ex: Exception) {
                // A missing or unopenable source link is ignored
            }
        }
        view.findViewById<View>(R.id.add_my_recipe).setOnClickListener {
            recipe?.let {
                it.isMy_own = !it.isMy_own
                // The label changes at once, before the save finishes; a failed save shows only as
                // error text in the title.
                presenter.updateRecipe(it)
                showOwn(view, it)
            }
        }
    }

    /**
     * Loads once the observer is active, so it gets both Loaded and ProductsLoaded.
     */
    override fun onResume() {
        super.onResume()
        // Only the parcel's _id is used; missing arguments or a missing Recipe throw here. Because
        // this runs on each resume, coming back to the dialog shows the stored row again.
        presenter.loadRecipe(requireArguments().getParcelable<Recipe>("data_show_recipe")!!._id)
    }

    private fun handleState(view: View, state: RecipeDetailState) {
        when (state) {
            is RecipeDetailState.Loaded -> showRecipe(view, state.recipe)
            is RecipeDetailState.ShowError -> view.findViewById<TextView>(R.id.title_recipe).setText(state.messageRes)
            is RecipeDetailState.ProductsLoaded ->
                view.findViewById<RecyclerView>(R.id.rv_ingredients).adapter = RecipeIngredientsAdapter(state.products)
        }
    }

    private fun showRecipe(view: View, recipe: Recipe) {
        this.recipe = recipe
        view.findViewById<TextView>(R.id.title_recipe).text = recipe.name
        view.findViewById<TextView>(R.id.time).text = recipe.time
        view.findViewById<TextView>(R.id.text_instruction).text = recipe.text
        // Without a source the view keeps its layout text; with one it shows the source label
        // followed by the link.
        if (recipe.source != null) view.findViewById<TextView>(R.id.source).text = getString(R.string.source) + recipe.source
        val colors = arrayOf(R.color.complex_zero, R.color.complex_one, R.color.complex_two,
            R.color.complex_third, R.color.complex_four, R.color.complex_five)
        // complex picks one of six colours by index, e.g. 3 gives complex_third; values outside
        // 0..5 leave the background as it was.
        if (recipe.complex in colors.indices) {
            view.findViewById<View>(R.id.complex).setBackgroundColor(ContextCompat.getColor(view.context, colors[recipe.complex]))
        }
        view.findViewById<ImageView>(R.id.recipe_icon).loadRecipeIcon(recipe)
        showOwn(view, recipe)
    }

    private fun showOwn(view: View, recipe: Recipe) {
        view.findViewById<TextView>(R.id.text_action).setText(if (recipe.isMy_own) R.string.remove_recipe else R.string.add_recipe)
    }
}

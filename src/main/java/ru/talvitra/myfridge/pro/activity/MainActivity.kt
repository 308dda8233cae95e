/*
 * Hosts a bottom tab bar and swaps the fragment in R.id.content for each selected tab, using a
 * different fragment class on tablets than on phones. onCreate registers the tab listener, which
 * forwards ids to showFragment, and then passes the navigation_item intent extra, defaulting to 0,
 * to bottomBar.g. Each showFragment call replaces the current fragment and commits without adding
 * to the back stack.
 */
package ru.talvitra.myfridge.pro.activity

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.common.AppUtils
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_main.*
import ru.talvitra.myfridge.pro.R

class MainActivity : DaggerAppCompatActivity() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    // Accepts either a tab position (0..3) or a tab id
    fun showFragment(id: Int) {
        // Branches are checked in order, and R.id.black_list has no numeric position. Anything
        // unmatched, such as position 0, falls to the else branch. For example, 2 opens a
        // create-recipe fragment and 0 opens a search fragment.
        when (id) {
            R.id.black_list -> {
                if (AppUtils.isTablet(this)) {
                    supportFragmentManager.beginTransaction().replace(R.id.content, app.blacklist.ui.BlacklistFragment()).commit()
                } else {
                    supportFragmentManager.beginTransaction().replace(R.id.content, app.inject.viewmodel.first.BlacklistFragment()).commit()
                }
            }
            2, R.id.create_recipe -> {
                if (AppUtils.isTablet(this)) {
                    supportFragmentManager.beginTransaction().replace(R.id.content, app.createrecipe.view.CreateRecipeFragment()).commit()
                } else {
                    supportFragmentManager.beginTransaction().replace(R.id.content, app.createrecipe.CreateRecipeFragment()).commit()
                }
            }
            1, R.id.refrigerator -> {
                if (AppUtils.isTablet(this)) {
                    supportFragmentManager.beginTransaction().replace(R.id.content, app.refrigerator.search.RefrigeratorFragment()).commit()
                } else {
                    supportFragmentManager.beginTransaction().replace(R.id.content, app.di.preferences.view.RefrigeratorFragment()).commit()
                }
            }
            3, R.id.shopping -> {
                if (AppUtils.isTablet(this)) {
                    supportFragmentManager.beginTransaction().replace(R.id.content, app.fridge.recipe.viewmodel.ShoppingFragment()).commit()
                } else {
                    supportFragmentManager.beginTransaction().replace(R.id.content, app.shopping.ShoppingFragment()).commit()
                }
            }
            else -> {
                if (AppUtils.isTablet(this)) {
                    supportFragmentManager.beginTransaction()
                            .replace(R.id.content, app.recipe.search.tablet.TabletSearchFragment())
                            .commit()
                } else {
                    supportFragmentManager.beginTransaction()
                            .replace(R.id.content, app.recipe.search.phone.RecipeSearchFragment())
                            .commit()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        bottomBar.setOnTabSelectListener {
            showFragment(it)
        }
        // The listener is set first, so it is already in place before the extra reaches
        // bottomBar.g.
        bottomBar.g(this.intent.getIntExtra("navigation_item", 0))
    }
}

/*
 * Builds the tablet navigation screen from activity_navigation_tablet, following the same steps as
 * the phone version. It runs the base navigation, permission and login setup, then sets
 * login-dependent button visibility. It also gives both share buttons a shared app_url link, picks
 * an orientation-specific background and attaches the icon click handlers.
 */
package ru.talvitra.myfridge.pro.activity

import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.facebook.share.model.ShareLinkContent
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.activity_navigation_tablet.*
import ru.talvitra.myfridge.pro.R

class NavigationTabletActivity : BaseNavigationActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_navigation_tablet)

        initNavigation()

        requestStoragePermission()

        initLoginCallback()
        this.updateLoginButtons()

        // Logged-in users see shared instead of login_button; send is hidden either way.
        if (isLoggedIn()) {
            login_button.visibility = View.GONE
            shared.visibility = View.VISIBLE
            send.visibility = View.GONE
        } else {
            login_button.visibility = View.VISIBLE
            shared.visibility = View.GONE
            send.visibility = View.GONE
        }

        val linkContent = ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(resources.getString(R.string.app_url)))
                .build()

        shared.setShareContent(linkContent)
        (send).setShareContent(linkContent)
        // NavigationTabletShareCallback does nothing in any method, so share success, cancellation
        // and errors are all ignored.
        send.registerCallback(this.loginCallbackManager, NavigationTabletShareCallback())

        // In landscape the background is main_bg_scale resized to 800x600; otherwise
        // main_bg_tablet is loaded at its own size.
        if (resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Picasso.with(this@NavigationTabletActivity).load(R.drawable.main_bg_scale).resize(800,600).into(bg_image)
        } else {
            Picasso.with(this@NavigationTabletActivity).load(R.drawable.main_bg_tablet).into(bg_image)
        }

        // These icons route their clicks to the base activity's View.OnClickListener
        // implementation.
        iv_search.setOnClickListener(this)
        iv_recipe.setOnClickListener(this)
        iv_shopping.setOnClickListener(this)
        iv_refrigerator.setOnClickListener(this)
    }

    class NavigationTabletShareCallback : FacebookCallback<Sharer.Result> {

        override fun onSuccess(result: Sharer.Result){

        }

        override fun onCancel() {

        }

        override fun onError(e: FacebookException) {

        }
    }
}

/*
 * Builds the phone navigation screen. It inflates its layout, then runs BaseNavigationActivity's
 * navigation, permission and login setup before touching any views. Login state decides whether
 * the login button or the share button is shown, and both share buttons get a link built from the
 * app_url string.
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
import kotlinx.android.synthetic.main.activity_navigation.*
import ru.talvitra.myfridge.pro.R

class NavigationActivity : BaseNavigationActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_navigation)

        initNavigation()

        requestStoragePermission()

        initLoginCallback()
        this.updateLoginButtons()

        if (isLoggedIn()) {
            login_button.visibility = View.GONE
            shared.visibility = View.VISIBLE
            // send stays hidden in both branches; only login_button and shared swap visibility.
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
        // The callback's methods are empty, so share results are ignored.
        send.registerCallback(this.loginCallbackManager, NavigationShareCallback())

        // Landscape loads main_bg_scale resized to 800x600; other orientations load main_bg_tablet
        // unscaled.
        if (resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Picasso.with(this@NavigationActivity).load(R.drawable.main_bg_scale).resize(800,600).into(bg_image)
        } else {
            Picasso.with(this@NavigationActivity).load(R.drawable.main_bg_tablet).into(bg_image)
        }

        // Passing this compiles only because the base activity is a View.OnClickListener, and that
        // listener handles all four icons.
        iv_search.setOnClickListener(this)
        iv_recipe.setOnClickListener(this)
        iv_shopping.setOnClickListener(this)
        iv_refrigerator.setOnClickListener(this)
    }

    class NavigationShareCallback : FacebookCallback<Sharer.Result> {

        override fun onSuccess(result: Sharer.Result){

        }

        override fun onCancel() {

        }

        override fun onError(e: FacebookException) {

        }
    }
}

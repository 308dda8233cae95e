/*
 * Base activity for screens with navigation icons, a welcome dialog, a rate prompt, a storage
 * permission request and Facebook login buttons. Subclasses must assign preferences and call
 * initNavigation before any click, because mainIntent is built there. Each navigation click reuses
 * mainIntent with a navigation_item extra to start MainActivity. The storage permission sets
 * App.analyticsEnabled, either at once or in onRequestPermissionsResult. Facebook login results
 * reach loginCallbackManager through onActivityResult, and a successful login refreshes the
 * buttons.
 */
package ru.talvitra.myfridge.pro.activity

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.facebook.CallbackManager
import com.facebook.login.LoginResult
import com.facebook.FacebookException
import com.facebook.AccessToken
import com.facebook.login.widget.LoginButton
import com.facebook.share.widget.SendButton
import com.facebook.share.widget.ShareButton
import hotchemi.android.rate.AppRate
import app.core.ResourceIds
import ru.talvitra.myfridge.pro.App
import ru.talvitra.myfridge.pro.R

open class BaseNavigationActivity: BaseActivity(), View.OnClickListener {

    /**
     * Never assigned in this class; it must be set before initNavigation or showWelcomeDialog
     * runs, or lateinit access throws.
     */
    lateinit var preferences: SharedPreferences
    /**
     * Built once in initNavigation and reused for every click, so an extra from an earlier click
     * stays on it.
     */
    var mainIntent: Intent? = null
    private var dialog: Dialog? = null
    var loginCallbackManager: CallbackManager? = null

    /**
     * The welcome dialog appears while the "first" preference is false, and showWelcomeDialog sets
     * it to true so later launches skip the dialog. The rate prompt needs no install days, needs
     * five launches, uses a remind interval of 2 and has no later button. monitor records this
     * launch before the show check runs.
     */
    fun initNavigation() {
        mainIntent = Intent(this, MainActivity::class.java)
        if (!preferences.getBoolean("first", false))
            showWelcomeDialog()
        val indicatorBuilder = AppRate.with(this)
        indicatorBuilder.setInstallDays(0)
        indicatorBuilder.setLaunchTimes(5)
        indicatorBuilder.setRemindInterval(2)
        indicatorBuilder.setShowLaterButton(false)
        indicatorBuilder.setOnClickButtonListener(IndexListener)
        indicatorBuilder.monitor()
        AppRate.showRateDialogIfMeetsConditions(this)
    }

    /**
     * Below API 23 the flag is set at once. From API 23 on, it is set here only if the permission
     * is already granted; otherwise a request is made with code 1002, and
     * onRequestPermissionsResult handles the answer.
     */
    fun requestStoragePermission(){
        if (Build.VERSION.SDK_INT < 23) {
            App.analyticsEnabled = true
        } else {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.
                    requestPermissions(this,
                            Array(1, {Manifest.permission.WRITE_EXTERNAL_STORAGE}),
                            1002)
            } else {
                App.analyticsEnabled = true
            }
        }
    }

    /**
     * Must run before login starts, so that onActivityResult has a manager to forward to. Only
     * success refreshes the buttons; cancel and error change nothing.
     */
    fun initLoginCallback(){
        loginCallbackManager = CallbackManager.Factory.create()

        com.facebook.login.LoginManager.getInstance().registerCallback(loginCallbackManager, object: com.facebook.FacebookCallback<LoginResult> {
            override fun onCancel() {
            }

            override fun onError(error: FacebookException) {
            }

            override fun onSuccess(loginResult: LoginResult) {
                updateLoginButtons()
            }
        })
    }

    fun isLoggedIn(): Boolean {
        // Logged in means a token exists and has not expired.
        val accessToken = AccessToken.getCurrentAccessToken()
        return accessToken != null && !accessToken.isExpired()
    }

    /**
     * When logged out, only the login button shows; when logged in, only the share button shows.
     * The send button stays hidden either way, and the current layout must contain all three ids.
     */
    fun updateLoginButtons(){
        if(!isLoggedIn()) {
            val loginButton = findViewById<LoginButton>(ResourceIds.login_button)
            loginButton.visibility = View.VISIBLE
            val shareButton = findViewById<ShareButton>(ResourceIds.shared)
            shareButton.visibility = View.GONE
            val sendButton = findViewById<SendButton>(ResourceIds.send)
            sendButton.visibility = View.GONE
        } else {
            val loginButton = findViewById<LoginButton>(ResourceIds.login_button)
            loginButton.visibility = View.GONE
            val shareButton = findViewById<ShareButton>(ResourceIds.shared)
            shareButton.visibility = View.VISIBLE
            val sendButton = findViewById<SendButton>(ResourceIds.send)
            sendButton.visibility = View.GONE
        }
    }

    private object IndexListener : hotchemi.android.rate.OnClickButtonListener {
        override fun onClickButton(current: Int) {
            current.toString()
        }
    }

    /**
     * The width and height are applied to the window attributes after show(). Saving the "first"
     * flag last stops initNavigation from showing the dialog again.
     */
    fun showWelcomeDialog() {
        dialog = Dialog(this)
        if(dialog!!.window!=null)
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.setContentView(R.layout.dialog_nav)
        val textView = dialog!!.findViewById<TextView>(R.id.welcome)
        textView?.textSize = 20f
        val dialogButton = dialog!!.findViewById<ImageView>(R.id.close)
        dialogButton?.setOnClickListener { dialog?.dismiss() }
        dialog!!.show()
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog?.window?.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog?.window?.attributes = lp
        preferences.edit()?.putBoolean("first", true)?.apply()
    }

    /**
     * Forwarded first so the Facebook SDK receives its login result. The call is skipped when
     * initLoginCallback never ran.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        //facebook
        loginCallbackManager?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(view: View) = onNavigationClick(view)

    /**
     * 1002 matches the code used in requestStoragePermission. A denied or empty result leaves the
     * flag unchanged.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1002 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            App.analyticsEnabled = true
    }

    /**
     * Search maps to 0, refrigerator to 1, recipe to 2 and shopping to 3. Any other id adds
     * nothing, but MainActivity is still started with whatever extra mainIntent already holds.
     */
    fun onNavigationClick(view: View) {
        when (view.id) {
            R.id.iv_refrigerator -> mainIntent?.putExtra("navigation_item", 1)
            R.id.iv_search -> mainIntent?.putExtra("navigation_item", 0)
            R.id.iv_shopping -> mainIntent?.putExtra("navigation_item", 3)
            R.id.iv_recipe -> mainIntent?.putExtra("navigation_item", 2)
        }
        startActivity(mainIntent)
    }
}

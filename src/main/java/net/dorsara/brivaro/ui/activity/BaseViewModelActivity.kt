package net.dorsara.brivaro.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import unnamed.ViewState

/**
 * A view-binding screen whose content is set up once in [setupContent], after the base has set the
 * content view, toolbar and observers. While its view model loads, the base shows getDefaultView (a
 * full-page progress); when loading ends it hides and [getChildViews] are shown.
 */
abstract class BaseViewModelActivity : ScreenHelperActivity() {

    abstract fun setupContent(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupContent(savedInstanceState)
    }

    /** Toolbar with a back button and the screen's title. */
    fun initToolbar() {
        setupToolbar(true, titleText)
    }

    /** Shows the user's avatar and name in the toolbar; a tap runs [onClick]. */
    fun setToolbarUserInfo(userName: String?, avatarUrl: String?, nickname: String?, onClick: () -> Unit) {
        val name = if (nickname.isNullOrEmpty()) userName ?: "" else nickname
        // Each bind of the post calls this again, so the earlier view is replaced.
        userInfoView?.let { (it.parent as? android.view.ViewGroup)?.removeView(it) }
        userInfoView = addUserSimpleTitleView(
            username = name,
            userProfileImageUrl = avatarUrl,
            clickListener = View.OnClickListener { onClick() }
        )
    }

    private var userInfoView: View? = null

    /**
     * Inflates [layoutRes] at the toolbar's right, or, when [layoutRes] is 0, adds the icon
     * [iconRes]; a tap runs [onClick].
     */
    fun setToolbarActions(@LayoutRes layoutRes: Int, @DrawableRes iconRes: Int, onClick: () -> Unit) {
        val bar = toolbar ?: return
        if (layoutRes != 0) {
            val view = LayoutInflater.from(this).inflate(layoutRes, bar, false)
            view.setOnClickListener { onClick() }
            addRightLayout(view)
        } else if (iconRes != 0) {
            addToolbarEndButton(iconRes) { onClick() }
        }
    }

    /** Refreshes the signed-in user's counters shown on screen (the cart badge, where the toolbar holds one). */
    fun updateUserStatus() {
        if (toolbar?.findViewById<View>(net.dorsara.brivaro.R.id.cartCount) != null) updateCartCount()
    }

    /** Checks the app and account status with the server; notices show as dialogs. */
    fun checkUserStatus() {
        loadAppStatus()
    }
}

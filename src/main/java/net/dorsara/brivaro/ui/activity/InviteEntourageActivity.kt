/*
 * Shows the user's invite link and lets them copy it or share it inside a message. initViews wires
 * the buttons and asks the view model to fetch the profile. The observer set in observeViewModel
 * takes each delivered profile's invite URL, stores it in shareUrl, displays it and enables the
 * share button. Copy and share run later on click and read shareUrl, so they depend on a profile
 * having arrived first. isFeatureEnabled returns false unconditionally.
 */
package net.dorsara.brivaro.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import com.brivaro.utils.viewBindingActivity
import net.dorsara.brivaro.R
import net.dorsara.brivaro.util.ClipboardUtils
import unnamed.ActivityInviteEntourageBinding
import net.dorsara.brivaro.ui.activity.ActivityUtils
import unnamed.CardRepository
import unnamed.InviteEntourageViewModel
import unnamed.Profile

class InviteEntourageActivity : BaseViewBindingActivity() {

    companion object IntentFactory {
        fun createIntent(context: Context): Intent {
            return BaseActivity.intentFactory.createLaunchIntent(
                context,
                false,
                InviteEntourageActivity::class.java
            )
        }

        /** The people search's name for [createIntent]. */
        fun newIntent(context: Context): Intent = createIntent(context)
    }

    override fun isFeatureEnabled(): Boolean {
        return false
    }

    /**
     * View models
     */
    override val viewModel: InviteEntourageViewModel by viewModels()

    /**
     * View binding
     */
    override val viewBinding: ActivityInviteEntourageBinding by viewBindingActivity(
        ActivityInviteEntourageBinding::inflate
    )

    /**
     * Data
     */
    private var shareUrl: String? = null

    /**
     * Actions
     */
    private fun copyLink() {
        // Until a profile has arrived, shareUrl is null and a click on copy does nothing, not even
        // the toast.
        val urlToCopy = shareUrl ?: return

        ClipboardUtils.copyToClipboard(urlToCopy)
        Toast.makeText(
            applicationContext,
            R.string.invite_friends_activity_copied_store_link,
            Toast.LENGTH_SHORT
        ).show()
    }

    private fun shareLink() {
        val shareText = buildShareText()
        ActivityUtils.shareText(this, shareText)
    }

    private fun showInviteUrl(url: String) {
        // Later profiles overwrite this, so copy and share always use the most recently delivered
        // URL.
        shareUrl = url
        viewBinding.shareButton.isEnabled = true   // Currently don't have URL until this point
        viewBinding.inviteUrlTextView.text = url
    }

    private fun buildShareText(): String {
        val region = CardRepository.current()
        val station = getString(R.string.shareUserUrl)
        // Builds the shareUserUrl string, a space, the current region's name, a newline, then the
        // URL. For example, string S, region North and URL U give "S North" on one line and U on
        // the next.
        val messageBuilder = StringBuilder()
            .append(station)
            .append(" ")
            .append(region!!.name)
            .append("\n")
            .append(shareUrl)

        return messageBuilder.toString()
    }

    private fun onCloseButtonClick(act: InviteEntourageActivity, view: View) {
        act.finish()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        ActivityUtils.setupTransparentSystemBars(this)
        val act = this

        // Toolbar
        addToolbarImageButton(R.drawable.ic_close_large, { view -> onCloseButtonClick(act, view) })

        this.viewBinding.let {
            // Behaviour
            it.appBarLayout.setBackgroundColor(Color.TRANSPARENT)
            // Keep the content clear of the system bars
            it.containerLayout.setPadding(0, ActivityUtils.getStatusBarHeight(), 0, ActivityUtils.getNavigationBarHeight())

            // Actions
            it.copyLinkButton.setOnClickListener { view -> onCopyButtonClick(act, view) }
            it.shareButton.setOnClickListener { view -> onShareButtonClick(act, view) }
        }

        // Only starts the fetch. The URL reaches the screen through the profile observer, not
        // through a return value.
        viewModel.fetchProfile()
    }

    override fun getTitleText(): String {
        val title = getString(R.string.invite_friends_activity_toolbarTitle)
        // Kotlin's uppercase() uses the invariant locale, so the title's casing does not change
        // with the device language.
        return title.uppercase()
    }

    override fun observeViewModel() {
        super.observeViewModel()

        val act = this
        // The activity is the lifecycle owner, so LiveData delivers profiles only while the
        // activity is at least started and drops the observer once it is destroyed.
        viewModel.getProfileData().observe(this, { profile -> onInviteUrlReceived(act, profile) })
    }

    private fun onCopyButtonClick(act: InviteEntourageActivity, view: View) {
        act.copyLink()
    }

    private fun onShareButtonClick(act: InviteEntourageActivity, view: View) {
        act.shareLink()
    }

    private fun onInviteUrlReceived(act: InviteEntourageActivity, profile: Profile) {
        val url = profile.mInviteUrl
        act.showInviteUrl(url)
    }
}

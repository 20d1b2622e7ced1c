/*
 * Collects a creator's handles for five social networks and saves them through the view model.
 * Submitting reads each field's text and passes the values in a fixed order. When the view model
 * reports a successful save, the invite-friends guide opens. The same guide can also be opened
 * directly, and a separate button opens a learn-more web page. The full-page progress layout is
 * handed to the base class as the default view.
 */
package net.dorsara.brivaro.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.brivaro.utils.viewBindingActivity
import net.dorsara.brivaro.R
import unnamed.ActivityConnectCreatorsSocialAccountBinding
import unnamed.ConnectCreatorsSocialAccountViewModel
import java.util.Locale

class ConnectCreatorsSocialAccountActivity : ScreenHelperActivity() {

    companion object {
        fun createIntent(fromActivity: Context): Intent =
            BaseActivity.IntentFactory.createIntent(fromActivity, false, ConnectCreatorsSocialAccountActivity::class.java)
    }

    override val viewBinding by viewBindingActivity(ActivityConnectCreatorsSocialAccountBinding::inflate)

    override val viewModel: ConnectCreatorsSocialAccountViewModel by viewModels()

    override fun getDefaultView(): View = viewBinding.layoutProgressBar.fullPageProgressLayout

    override fun setupViews(savedInstanceState: Bundle?) {
        // These listener properties are declared further down, but Kotlin assigns them when the
        // activity is constructed, so they are set before this runs.
        viewBinding.connectCreatorsSocialAccountActivityWebGuide.setOnClickListener(onWebGuideClicked)
        viewBinding.connectCreatorsSocialAccountActivitySubmit.setOnClickListener(onSubmitClicked)
        viewBinding.connectCreatorsSocialAccountActivityInviteFriends.setOnClickListener(
            onInviteFriendsClicked
        )
    }

    /**
     * Locale.ROOT keeps the uppercasing the same on every device locale. For example, a Turkish
     * locale would otherwise turn "i" into a dotted capital.
     */
    override fun getTitleText() = getString(R.string.connect_creators_social_account_title).uppercase(Locale.ROOT)

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.saveResult.observe(
            this, onResultOk
        )
    }

    // region Control
    /**
     * Open the learn-more page in a web view
     */
    private val onWebGuideClicked = View.OnClickListener {
        startActivity(WebViewWithNextButtonActivity.createLearnMoreIntent(applicationContext))
    }

    /**
     * Save the social account entered by the user
     */
    private val onSubmitClicked = View.OnClickListener {
        submitSocialAccounts()
    }

    /**
     * Open the invite guide when the user click on the button @binding.connectCreatorsSocialAccountActivityInviteFriends
     */
    private val onInviteFriendsClicked = View.OnClickListener {
        openInviteGuide()
    }

    private fun openInviteGuide() {
        startActivity(GuideForInvitingFriendsActivity.createIntent(applicationContext))
    }


    private fun submitSocialAccounts() {
        // A field with no editable text gives null, while an empty field gives an empty string, so
        // the view model can receive either.
        val facebook = viewBinding.connectCreatorsSocialAccountActivityFacebookAccount.editableText?.toString()
        val twitter = viewBinding.connectCreatorsSocialAccountActivityTwitterAccount.editableText?.toString()
        val youtube = viewBinding.connectCreatorsSocialAccountActivityYoutubeAccount.editableText?.toString()
        val instagram = viewBinding.connectCreatorsSocialAccountActivityInstagramAccount.editableText?.toString()
        val snapchat = viewBinding.connectCreatorsSocialAccountActivitySnapchatAccount.editableText?.toString()

        // Parameters are positional, so this order must match the order saveSocialAccounts
        // expects. Swapping two arguments would store a handle under the wrong network.
        viewModel.saveSocialAccounts(facebook, twitter, youtube, instagram, snapchat)
    }

    /**
     * A false result does nothing here, so the user stays on the form.
     */
    private val onResultOk = Observer<Boolean> { resultOk ->
        if (resultOk) {
            openInviteGuide()
        }
    }
    // endregion
}

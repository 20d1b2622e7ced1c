/*
 * An account settings screen that shows the signed-in user's name, picture, plan, shipping
 * address, card and social links, and sends each tap to another screen or to a request on
 * SocialSignInViewModel2. setupViews wires each control to a small click handler that calls one
 * action method. Results come back through LiveData observed in observeViewModel, which rebinds
 * views, opens dialogs or starts the plans screen. Every onStart asks for the user again, and a
 * null user finishes the activity. The invite and share actions need viewModel.profile first; when
 * it is missing they only send a request, and updates to profileFlag and loadedFlag later share
 * the text or show the QR dialog.
 */
package net.dorsara.brivaro.ui.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelLazy
import com.brivaro.utils.viewBindingActivity
import java.util.Locale
import net.dorsara.brivaro.R
import net.dorsara.brivaro.databinding.ActivityMySettingBinding
import net.dorsara.brivaro.ui.dialog.QrCodeDialogFragment
import unnamed.AccessTokenProvider
import net.dorsara.brivaro.ui.activity.ActivityUtils
import unnamed.ApiError
import unnamed.CardRepository
import unnamed.ErrorDialog
import unnamed.SocialSignInViewModel2

class MySettingActivity : ScreenHelperActivity() {

    override val viewBinding: ActivityMySettingBinding by viewBindingActivity(ActivityMySettingBinding::inflate)

    /**
     * Scoped to this activity's viewModelStore and built by the default factory; it is resolved on
     * first access through viewModel.
     */
    private val viewModelDelegate = ViewModelLazy(
        SocialSignInViewModel2::class,
        { viewModelStore },
        { defaultViewModelProviderFactory }
    )

    /**
     * Holds the id of the last non-null user delivered to the user observer.
     */
    private var userId: String? = null

    /**
     * Built on the first sign-out tap and reused afterwards; onPause dismisses it but keeps the
     * instance.
     */
    private var signOutDialog: androidx.appcompat.app.AlertDialog? = null

    /**
     * Replaced by a new fragment on every showInviteDialog call.
     */
    private var inviteDialog: QrCodeDialogFragment? = null

    override val viewModel: SocialSignInViewModel2
        get() = viewModelDelegate.value

    /**
     * Both factories return the same intent, built by BaseActivity.createIntent with false as its
     * second argument.
     */
    companion object Launcher {
        fun createIntent(fromActivity: Context) =
            BaseActivity.createIntent(fromActivity, false, MySettingActivity::class.java)

        /** The Me tab's name for [createIntent]. */
        fun newIntent(fromActivity: Context) = createIntent(fromActivity)
    }

    /**
     * Produces the share label, a space, the account name, a newline and the invite URL, for
     * example "label Ann" then the URL on the next line; the !! throws if CardRepository.current()
     * returns null.
     */
    private fun buildShareText(): String {
        val account = CardRepository.current()!!
        return buildString {
            append(getString(R.string.shareUserUrl))
            append(' ')
            append(account.name)
            append('\n')
            append(viewModel.profile?.mInviteUrl)
        }
    }

    private fun onEditProfileClicked(view: View) {
        openEditProfile()
    }

    private fun onShareClicked(view: View) {
        shareInvite()
    }

    private fun onRefreshRequested() {
        onRefresh()
    }

    private fun onInviteClicked(view: View) {
        handleInviteClick()
    }

    private fun onShippingClicked(view: View) {
        openShippingAddresses()
    }

    private fun onCreditCardClicked(view: View) {
        openCreditCards()
    }

    private fun onPlansClicked(view: View) {
        loadPlans()
    }

    private fun onChangePasswordClicked(view: View) {
        openChangePassword()
    }

    private fun onSignOutClicked(view: View) {
        confirmSignOut()
    }

    private fun onCloseAccountClicked(view: View) {
        openCloseAccount()
    }

    private fun onFacebookConnectClicked(view: View) {
        connectFacebook()
    }

    private fun onGoogleConnectClicked(view: View) {
        connectGoogle()
    }

    private fun onAppleConnectClicked(view: View) {
        connectApple()
    }

    private fun onDisconnectSocialClicked(view: View) {
        disconnectSocial(view)
    }

    /**
     * Each connect action clears the error snackbar before the view model starts its flow with
     * this activity, so an old error does not stay on screen.
     */
    private fun connectFacebook() {
        dismissErrorSnackbar()
        viewModel.beginRegister(this)
    }

    private fun openChangePassword() {
        val context = applicationContext
        startActivity(ChangePasswordActivity.createIntent(context, false))
    }

    private fun openCloseAccount() {
        startActivity(CloseAccountActivity.createIntent(applicationContext, false))
    }

    private fun openCreditCards() {
        startActivity(CrudCreditCardActivity.newCrudCreditCardIntent(applicationContext, false))
    }

    /**
     * Does nothing while the user LiveData has no value yet.
     */
    private fun openEditProfile() {
        val value = viewModel.user.value
        if (value != null) {
            val context = applicationContext
            startActivity(EditProfileActivity.createIntent(
                context,
                false,
                value.name,
                value.imageUrl
            ))
        }
    }

    private fun connectGoogle() {
        dismissErrorSnackbar()
        viewModel.beginLink(this)
    }

    private fun connectApple() {
        dismissErrorSnackbar()
        viewModel.beginLogin(this)
    }

    /**
     * Set only by the plans button and cleared by the items observer, so item lists loaded for
     * other reasons do not open PlansActivity.
     */
    private var plansRequested = false

    private fun loadPlans() {
        plansRequested = true
        viewModel.requestItems()
    }

    /**
     * Without a profile this tap only asks for a refresh; the dialog then comes from the
     * loadedFlag observer.
     */
    private fun handleInviteClick() {
        if (viewModel.profile == null) {
            viewModel.requestRefresh()
        } else {
            showInviteDialog()
        }
    }

    /**
     * Without a profile this tap only requests it; sharing then comes from the profileFlag
     * observer.
     */
    private fun shareInvite() {
        if (viewModel.profile == null) {
            viewModel.requestProfile()
        } else {
            shareInviteCode()
        }
    }

    private fun openShippingAddresses() {
        startActivity(ShippingAddressListActivity.createIntent(applicationContext, false))
    }

    private fun confirmSignOut() {
        showSignOutDialog()
    }

    /**
     * The view's tag must be a String naming the social type; the method returns silently if the
     * tag is missing, there is no current user, or the user has no socialLinks.
     */
    private fun disconnectSocial(view: View?) {
        dismissErrorSnackbar()
        val type = (view?.tag as? String) ?: return
        val user = CardRepository.getCurrentUser() ?: return
        user.socialLinks ?: return
        viewModel.signInSocial(type)
    }

    /**
     * The plan row is hidden when plan is null, the address is shown only when zipCode is set, and
     * the card is shown only when it has a token; otherwise the matching "add" prompt is shown.
     */
    private fun bindUser(currentUser: AccessTokenProvider) {
        val binding = viewBinding
        binding.userNameText.text = currentUser.name
        binding.userCoverView.bind(currentUser.imageUrl, currentUser.plan)

        if (currentUser.plan != null) {
            binding.planLayout.visibility = View.VISIBLE
            binding.planText.text = getString(R.string.userProfileFragment_plan).format(currentUser.plan.name)
        } else {
            binding.planLayout.visibility = View.GONE
        }

        val shippingAddress = currentUser.shippingAddress
        if (shippingAddress?.zipCode != null) {
            binding.shippingAddressText.text = getString(R.string.userProfileFragment_userShippingAddress).format(
                shippingAddress.address,
                shippingAddress.zipCode,
                shippingAddress.stateAbbreviation
            )
        } else {
            binding.shippingAddressText.setText(R.string.add_shipping_address)
        }

        val creditCard = currentUser.creditCard
        if (creditCard != null && creditCard.token != null) {
            binding.creditCardText.text = getString(R.string.userProfileFragment_cardNumber).format(creditCard.lastDigits)
        } else {
            binding.creditCardText.setText(R.string.add_credit_cart)
        }

        bindSocialLinks()
    }

    private fun shareInviteCode() {
        ActivityUtils.shareText(this, buildShareText())
    }

    /**
     * Any earlier dialog is dismissed before a new one is made, so repeated taps leave one dialog;
     * with no profile nothing new is shown.
     */
    private fun showInviteDialog() {
        inviteDialog?.dismiss()
        viewModel.profile?.let { profile ->
            inviteDialog = QrCodeDialogFragment(profile.mInviteCode, profile.mInviteUrl).also {
                it.show(supportFragmentManager, "QrCodeDialog")
            }
        }
    }

    private fun showSignOutDialog() {
        if (signOutDialog == null) {
            signOutDialog = AlertDialog.Builder(this)
                .setMessage(R.string.sign_out_confirm_message)
                .setPositiveButton(
                    R.string.navigationDrawerItem_signOut,
                    DialogInterface.OnClickListener(::onSignOutConfirmed)
                )
                .setNegativeButton(R.string.cancel, null)
                .create()
        }
        // The isShowing check keeps a second tap from calling show on a dialog that is already
        // open.
        if (signOutDialog?.isShowing == false) {
            signOutDialog?.show()
        }
    }

    private fun onSignOutConfirmed(dialog: DialogInterface, which: Int) {
        signOut()
    }

    /**
     * The session is cleared before MainActivity starts, so the next screen sees no signed-in
     * account.
     */
    private fun signOut() {
        CardRepository.signOut()
        startActivity(MainActivity.createIntent(applicationContext, true))
    }

    /**
     * The container is made visible only when the user has socialLinks; otherwise its visibility
     * is left unchanged.
     */
    private fun bindSocialLinks() {
        val user = CardRepository.getCurrentUser() ?: return
        val social = user.socialLinks ?: return
        val socialLinks = viewBinding.socialLinks
        socialLinks.socialContainer.visibility = View.VISIBLE
        socialLinks.googleSocialView.setSocial(social.google)
        socialLinks.appleSocialView.setSocial(social.apple)
        socialLinks.facebookSocialView.setSocial(social.facebook)
    }

    private fun onUserChanged(user: AccessTokenProvider) {
        bindUser(user)
    }

    private fun setUserId(userId: String) {
        this.userId = userId
    }

    private fun onShareRequested() {
        shareInviteCode()
    }

    private fun onQrRequested() {
        showInviteDialog()
    }

    private fun onSocialChanged() {
        bindSocialLinks()
    }

    /**
     * Called from onStart and from swipe-to-refresh; the user observer then rebinds the screen.
     */
    fun onRefresh() {
        viewModel.requestUser()
    }

    /**
     * Locale.ROOT makes the uppercase result independent of the device locale, so a Turkish
     * locale, for example, does not change how "i" is uppercased.
     */
    override fun getScreenTitle(): String = getString(R.string.mySettingActivity_title)
        .uppercase(Locale.ROOT)

    override fun getDefaultView(): View = viewBinding.layoutProgressBar.fullPageProgressLayout

    override fun setupViews(savedInstanceState: Bundle?) {
        val binding = viewBinding
        binding.editProfileButton.setOnClickListener(::onEditProfileClicked)
        binding.shareButton.setOnClickListener(::onShareClicked)
        binding.inviteButton.setOnClickListener(::onInviteClicked)
        binding.shippingAddressLayout.setOnClickListener(::onShippingClicked)
        binding.creditCardLayout.setOnClickListener(::onCreditCardClicked)
        binding.planLayout.setOnClickListener(::onPlansClicked)
        binding.changePasswordButton.setOnClickListener(::onChangePasswordClicked)
        // One listener serves all three social views; disconnectSocial tells them apart by each
        // view's tag.
        val disconnectListener = ::onDisconnectSocialClicked
        val socialLinks = binding.socialLinks
        socialLinks.googleSocialView.setOnConnectSocialClickListener(::onGoogleConnectClicked)
        socialLinks.googleSocialView.setOnDisconnectSocialClickListener(disconnectListener)
        socialLinks.appleSocialView.setOnConnectSocialClickListener(::onAppleConnectClicked)
        socialLinks.appleSocialView.setOnDisconnectSocialClickListener(disconnectListener)
        socialLinks.facebookSocialView.setOnConnectSocialClickListener(::onFacebookConnectClicked)
        socialLinks.facebookSocialView.setOnDisconnectSocialClickListener(disconnectListener)
        binding.signOutButton.setOnClickListener(::onSignOutClicked)
        binding.closeAccountButton.setOnClickListener(::onCloseAccountClicked)
        binding.swipeRefreshLayout.setOnRefreshListener(::onRefreshRequested)
    }

    override fun setLoading(bShow: Boolean) {
        super.setLoading(bShow)
        // Hiding the loader also stops the swipe spinner, because a refresh started by swiping
        // ends here.
        if (!bShow) {
            viewBinding.swipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * The spinner and loader are cleared after the base handling, so a failed request does not
     * leave the screen looking busy.
     */
    override fun onError(error: ApiError?, pendingTask: ErrorDialog?) {
        super.onError(error, pendingTask)
        viewBinding.swipeRefreshLayout.isRefreshing = false
        setLoading(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes results on to the view model so the sign-in flows it started with this activity
        // can finish.
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    override fun onPause() {
        super.onPause()
        // Both dialogs are dismissed when the screen leaves the foreground, so none stays open
        // over a paused activity.
        inviteDialog?.dismiss()
        signOutDialog?.dismiss()
    }

    override fun onStart() {
        super.onStart()
        // Reloading on every start lets changes made in child screens, such as a new address or
        // card, appear on return.
        onRefresh()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // A null user, for example after sign-out, closes this screen; any other value records its
        // id, rebinds the views and stops the spinner.
        viewModel.user.observe(this) { user ->
            if (user == null) {
                finish()
            } else {
                val id = user.id
                setUserId(id)
                onUserChanged(user)
                viewBinding.swipeRefreshLayout.isRefreshing = false
            }
        }
        viewModel.profileFlag.observe(this) { onShareRequested() }
        viewModel.loadedFlag.observe(this) { onQrRequested() }
        viewModel.items.observe(this) { list ->
            if (list != null && plansRequested) {
                // Only a list requested by the plans button opens the plans screen.
                plansRequested = false
                startActivity(PlansActivity.createIntent(applicationContext, false, list))
            }
        }
        // Each status update rebinds the social links from CardRepository's current user.
        viewModel.status.observe(this) { onSocialChanged() }
    }
}

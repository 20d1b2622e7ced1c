/*
 * Shows the signed-in user's store settings: the store profile, the plan name, and buttons that
 * open the plans, edit-profile, select-items and rearrange-items screens. setupViews reads the
 * user and store from CardRepository and closes the screen if either is missing. Posts loaded
 * through ProfileViewModel2 drive two observers: postCount shows or hides the rearrange button,
 * and posts opens PlansActivity only after the plans button sets plansRequested. Each child screen
 * reports back through its own result launcher, and a RESULT_OK from any of them is passed on as
 * this activity's own result.
 */
package net.dorsara.brivaro.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.brivaro.utils.viewBindingActivity
import java.util.Locale
import net.dorsara.brivaro.R
import net.dorsara.brivaro.databinding.ActivityMyStoreSettingBinding
import net.dorsara.brivaro.util.SnackBarHelper
import unnamed.CardRepository
import unnamed.ProfileViewModel2
import unnamed.Store

class MyStoreSettingActivity : ScreenHelperActivity() {
    companion object StoreSettingIntentFactory {
        fun createIntent(fromActivity: Context): Intent {
            return BaseActivity.newActivityInstance(
                fromActivity,
                false,
                MyStoreSettingActivity::class.java
            )
        }
    }

    private val viewBindingDelegate = viewBindingActivity(ActivityMyStoreSettingBinding::inflate)
    override val viewBinding: ActivityMyStoreSettingBinding by viewBindingDelegate

    private val viewModelDelegate = viewModels<ProfileViewModel2>()
    override val viewModel get() = viewModelDelegate.value
    override fun getDefaultView(): View = viewBinding.layoutProgressBar.fullPageProgressLayout
    override fun getTitleText(): String {
        return getString(R.string.user_panel_store_setting).uppercase(Locale.ROOT)
    }
    /**
     * The method returns before setting any text or click listener if the user or the store is
     * missing, so the buttons are only wired for a complete profile.
     */
    override fun setupViews(savedInstanceState: Bundle?) {
        // Without a signed-in user and a store there is nothing to configure
        val currentUser = CardRepository.getCurrentUser() ?: return finish()
        // This call must come before the null check below, because it is the call that fills
        // currentStore and also draws the store profile.
        refreshStoreProfile()
        if (currentStore == null) return finish()
        val planTitle = String.format(
            getString(R.string.userProfileFragment_plan),
            currentUser.plan.name
        )

        viewBinding.planText.text = planTitle
        // The plans button is bound to onRefreshClicked, which sets plansRequested and reloads; it
        // does not start PlansActivity itself.
        viewBinding.plansButton.setOnClickListener(this@MyStoreSettingActivity::onRefreshClicked)
        viewBinding.editProfileButton.setOnClickListener(this@MyStoreSettingActivity::onEditProfileClicked)
        viewBinding.selectItemsButton.setOnClickListener(this@MyStoreSettingActivity::onSelectItemsClicked)
        viewBinding.rearrangeItemsButton.setOnClickListener(this@MyStoreSettingActivity::onRearrangeClicked)
        // This visibility is decided once from the user flag. The rearrange button's visibility is
        // instead set by the postCount observer.
        viewBinding.selectItemsButton.visibility = if (currentUser.canSelectStoreItems) View.VISIBLE else View.GONE
    }

    /**
     * Holds the store last read by refreshStoreProfile. When it is null, the repository had no
     * store, and setupViews then finishes.
     */
    private var currentStore: Store? = null

    private fun onRearrangeClicked(view: View) {
        openRearrangeItems()
    }

    private fun onEditProfileClicked(view: View) {
        openEditProfile()
    }

    private fun onSelectItemsClicked(view: View) {
        openSelectItems()
    }

    /**
     * Only RESULT_OK is handled: the activity's own result is set for its caller and a success
     * snackbar is shown. A cancelled rearrange is ignored.
     */
    private fun onRearrangeResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            SnackBarHelper.showSuccess(
                this,
                getString(R.string.success),
                "",
                -1,
                null
            ).show()
        }
    }

    /**
     * Rereads the store so the profile view shows the edits, and passes the result on without a
     * snackbar.
     */
    private fun onEditProfileResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            refreshStoreProfile()
            setResult(RESULT_OK)
        }
    }

    private fun refreshStoreProfile() {
        currentStore = CardRepository.getCurrentStore()
        currentStore?.let {
            viewBinding.layoutStoreProfile.storeProfileView.setStoreProfile(it)
        }
    }

    private fun onSelectItemsResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            SnackBarHelper.showSuccess(
                this,
                getString(R.string.success),
                "",
                -1,
                null
            ).show()
            // Reloads the posts so postCount can update the rearrange button's visibility. Only a
            // posts emission requested by the plans button starts PlansActivity.
            viewModel.loadPosts()
        }
    }

    /**
     * Cleared by the posts observer the first time it sees a non-null list. Because of this, the
     * loadPosts calls from onCreate and onSelectItemsResult never open PlansActivity unless the
     * plans button was pressed first.
     */
    private var plansRequested = false

    private fun onRefreshClicked(view: View) {
        plansRequested = true
        reloadPlans()
    }

    private fun reloadPlans() {
        viewModel.reload()
    }

    /**
     * These launchers are registered as property initializers, that is, while the activity is
     * being constructed. This meets the Activity Result API rule that registration must happen
     * before the activity is started.
     */
    private val selectItemsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onSelectItemsResult(it)
    }

    private val editProfileLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onEditProfileResult(it)
    }

    private val rearrangeItemsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onRearrangeResult(it)
    }

    private fun openSelectItems() {
        selectItemsLauncher.launch(
            SelectItemsActivity.createApiForEditIntent(applicationContext, false)
        )
    }

    private fun openRearrangeItems() {
        rearrangeItemsLauncher.launch(
            RearrangeStoreItemsActivity.Launcher.createIntent(applicationContext)
        )
    }

    private fun openEditProfile() {
        editProfileLauncher.launch(EditStoreProfileActivity.createIntent(applicationContext))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts the posts load once at creation, so postCount can set the rearrange button's
        // visibility.
        viewModel.loadPosts()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.posts.observe(this) {
            // Resetting the flag before starting the activity means one button press opens
            // PlansActivity only once, even if posts emits again.
            if (it != null && plansRequested) {
                plansRequested = false
                startActivity(PlansActivity.createIntent(applicationContext, false, it))
            }
        }

        viewModel.postCount.observe(this) {
            // A count of 0 hides the rearrange button and a count of 3 shows it, so the button
            // only appears when there are items to reorder.
            viewBinding.rearrangeItemsButton.visibility = if (it > 0) View.VISIBLE else View.GONE
        }

    }
}

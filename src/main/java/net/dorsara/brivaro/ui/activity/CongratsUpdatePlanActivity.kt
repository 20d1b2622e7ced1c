/*
 * Confirms a plan change once the current user's info has loaded. The "EXTRA_IS_UPGRADE" intent
 * extra decides whether the screen treats the change as an upgrade or a downgrade. onCreate leaves
 * at once if there is no signed-in user; otherwise it asks the view model for that user's info.
 * Each observed response relabels both buttons from three inputs: the upgrade flag, whether a
 * store exists, and the plan tier. It then rewires the primary button, which either opens item
 * selection or closes the screen.
 */
package net.dorsara.brivaro.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.brivaro.utils.viewBindingActivity
import net.dorsara.brivaro.R
import net.dorsara.brivaro.ui.extra
import unnamed.ActivityCongratsUpdatePlanBinding
import unnamed.CongratsUpdatePlanViewModel
import unnamed.GetUserInfoResp
import unnamed.UserManager

class CongratsUpdatePlanActivity : ScreenHelperActivity() {
    companion object {
        fun createIntent(context: Context, clearStack: Boolean, isUpgrade: Boolean): Intent =
            BaseActivity.IntentFactory.createIntent(context, clearStack, CongratsUpdatePlanActivity::class.java).apply {
                // This key must match the one read by the extra delegate below. If the two differ,
                // the flag silently falls back to its default.
                putExtra("EXTRA_IS_UPGRADE", isUpgrade)
            }

        /** MainActivity's name for createIntent. */
        fun newIntent(context: Context, clearStack: Boolean, isUpgrade: Boolean): Intent =
            createIntent(context, clearStack, isUpgrade)
    }

    override val viewBinding by viewBindingActivity(ActivityCongratsUpdatePlanBinding::inflate)

    override val viewModel: CongratsUpdatePlanViewModel by viewModels()

    /**
     * The flag defaults to true, so an intent without this extra is treated as an upgrade.
     */
    private val upgradeFlagLazy by extra("EXTRA_IS_UPGRADE", true)

    private fun isUpgrade() = upgradeFlagLazy

    // region Lifecycle
    override fun setupViews(savedInstanceState: Bundle?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val currentUser = UserManager.currentUser
        // Without a user there is nothing to load, so the screen closes before any request is
        // made.
        if (currentUser == null) {
            finish()
        } else {
            viewModel.loadUserInfo(currentUser.id)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.userInfo.observe(this) {
            bindUserInfo(it)
        }
    }

    private fun bindUserInfo(getUserInfoResp: GetUserInfoResp) {
        val hasConfiguredStore = getUserInfoResp.store != null
        viewBinding.apply {
            // The first matching branch sets the labels. For example, an upgrade whose response
            // has a null store shows "back to home" and "upgrade without store".
            when {
                !isUpgrade() -> {
                    congratsUpdatePlanActivityPrimaryButton.setText(R.string.congratsUpdatePlanActivity_backToHome)
                    congratsUpdatePlanActivitySecondaryButton.setText(R.string.congratsUpdatePlanActivity_downgrade)
                }
                !hasConfiguredStore -> {
                    congratsUpdatePlanActivityPrimaryButton.setText(
                        R.string.congratsUpdatePlanActivity_backToHome
                    )
                    congratsUpdatePlanActivitySecondaryButton.setText(
                        R.string.congratsUpdatePlanActivity_upgradeWithoutStore
                    )
                }
                else -> {
                    congratsUpdatePlanActivityPrimaryButton.setText(R.string.congratsUpdatePlanActivity_editStore)
                    congratsUpdatePlanActivitySecondaryButton.setText(R.string.congratsUpdatePlanActivity_upgradeWithStore)
                }
            }
            // A tier of 3 replaces only the secondary label chosen above, and it applies whatever
            // the store state is.
            if (getUserInfoResp.plan.tier == 3) {
                congratsUpdatePlanActivitySecondaryButton.setText(
                    R.string.congratsUpdatePlanActivity_upgradeWithStoreForGoldAndPlatinum
                )
            }
            // This repeats the downgrade labels after the tier check, so a downgrade keeps its
            // labels even when the tier is 3.
            if (!isUpgrade()) {
                congratsUpdatePlanActivityPrimaryButton.setText(R.string.congratsUpdatePlanActivity_backToHome)
                congratsUpdatePlanActivitySecondaryButton.setText(R.string.congratsUpdatePlanActivity_downgrade)
            }
            // The listener captures hasConfiguredStore from this response. A later emission
            // replaces it with a listener built from the new value.
            congratsUpdatePlanActivityPrimaryButton.setOnClickListener(
                onPrimaryButtonClicked(
                    hasConfiguredStore
                )
            )
            // The plan section stays in its layout state until the first response has been bound.
            planInfoCL.visibility = View.VISIBLE
        }
    }

    /**
     * The back key is swallowed, so the user can only leave through the buttons.
     */
    override fun onBackPressed() {}

    // endregion


    // region Control
    private fun onPrimaryButtonClicked(hasConfiguredStore: Boolean) = View.OnClickListener {
        // Item selection opens only for an upgrade where a store exists. Every other case, such as
        // a downgrade, just closes the screen.
        when (isUpgrade() && hasConfiguredStore) {
            true -> {
                startActivity(
                    SelectItemsActivity.createUpdatePlanIntent(this, false)
                )
            }
            else -> {
                finish()
            }
        }
    }
    // endregion
}

package net.dorsara.brivaro.ui.fragment

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import net.dorsara.brivaro.R
import net.dorsara.brivaro.application.BadgeCounter
import net.dorsara.brivaro.ui.activity.BaseActivity
import net.dorsara.brivaro.ui.activity.MyFavoritesActivity
import net.dorsara.brivaro.ui.activity.MySettingActivity
import net.dorsara.brivaro.ui.activity.MyStoreSettingActivity
import net.dorsara.brivaro.ui.activity.NotificationActivity
import net.dorsara.brivaro.util.GuideLauncher
import unnamed.AppState
import unnamed.UserInfo

/**
 *  UserPanelFragment extends UserPageFragment with a user panel
 */
class UserPanelFragment(private val showStore: Boolean = false) : UserPageFragment() {
    /**
     * Reloads the user only when store settings return RESULT_OK. It is registered as a field
     * initializer so it exists before the fragment starts, as the Activity Result API requires.
     */
    private val storeSettingLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            reloadUser()
        }
    }

    private val favoritesClickListener = View.OnClickListener {
        context?.let { context ->
            context.startActivity(MyFavoritesActivity.createIntent(context, false))
        }
    }
    /**
     * Refreshes the notifications button on any ACTION_UPDATE_BADGE broadcast. It is registered
     * only between onStart and onStop, so broadcasts sent while stopped are missed, and onResume
     * re-reads the count.
     */
    private val badgeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            updateFavoriteBadge()
        }
    }

    companion object {
        val TAG = javaClass.simpleName
    }

    //region lifecycle
    override fun onInit(savedInstanceState: Bundle?) {
        // Set before super.onInit, as an empty string when AppState has no account.
        userId = AppState.account?.id ?: ""
        showActivityActions()
        super.onInit(savedInstanceState)
        bindClickListeners()
        setupPanelButtons()
        headerBinding.panelContainer.visibility = View.VISIBLE
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Toolbar changes apply only when the host is a BaseActivity. Hiding rebuilds the toolbar
        // with just the cart icon, and showing adds the favorites start button back.
        if (activity is BaseActivity) {
            if (hidden) {
                resetActivityActions()
            } else {
                showActivityActions()
            }
        }
    }

    override fun onRefresh() {
        // Does nothing when AppState has no account.
        AppState.account?.let { loadUser(it.id) }
    }

    override fun onResume() {
        super.onResume()
        updateFavoriteBadge()
    }

    override fun onStart() {
        super.onStart()
        // Registers on the host activity, matching the unregister in onStop.
        activity?.registerReceiver(badgeReceiver, IntentFilter("ACTION_UPDATE_BADGE"))
    }

    override fun onStop() {
        super.onStop()
        activity?.unregisterReceiver(badgeReceiver)
    }

    //endregion

    //region business
    /**
     * On first load, switches to the second page if the store value is empty or [showStore] is set
     */
    override fun bindUserInfo(getUserInfoResp: UserInfo) {
        // Read before super.bindUserInfo so the first load is detected by zero pages beforehand.
        val isFirstLoad = pageCount == 0
        super.bindUserInfo(getUserInfoResp)
        if (isFirstLoad) {
            val store = getUserInfoResp.store
            // E.g. a store named "Shop" with showStore false stays on page 0, while a null store
            // or empty name jumps to page 1 without animation.
            if (TextUtils.isEmpty(store?.name) || showStore) {
                binding.pagerLayout.viewPager.setCurrentItem(1, false)
            }
        }
    }

    override fun bindHeader(getUserInfoResp: UserInfo) {
        super.bindHeader(getUserInfoResp)
        // Copies the response's store onto the cached AppState.user; this is skipped when there is
        // no user.
        AppState.user?.let {
            headerBinding.titleText.text = it.displayName
            it.store = getUserInfoResp.store
        }
    }
    //endregion

    //region actions
    private fun showActivityActions() {
        (activity as? BaseActivity)?.apply {
            resetToolbar()
            addToolbarStartButton(R.drawable.ic_my_favorite, favoritesClickListener)
            setupCartIcon()
        }
    }

    private fun resetActivityActions() {
        (activity as? BaseActivity)?.apply {
            resetToolbar()
            setupCartIcon()
        }
    }

    private fun updateFavoriteBadge() {
        // The button is activated whenever the badge count is positive; a count of 0 clears it.
        val activate = BadgeCounter.getCount() > 0
        binding.userPanel.buttons.notificationsButton.isActivated = activate
    }
    //endregion

    //region binding
    private fun setupPanelButtons() {
        binding.userPanel.buttons.apply {
            buttonsLayout.visibility = View.VISIBLE
            settingsButton.setOnClickListener {
                context?.let { context ->
                    context.startActivity(MySettingActivity.newIntent(context))
                }
            }
            storeButton.setOnClickListener {
                context?.apply {
                    // Without a store in AppState the creation guide opens; otherwise store
                    // settings open through storeSettingLauncher, so RESULT_OK triggers a user
                    // reload.
                    if (AppState.store == null) {
                        GuideLauncher.openGuideForCreatingStore(this, false)
                    } else {
                        storeSettingLauncher.launch(
                            MyStoreSettingActivity.createIntent(this)
                        )
                    }
                }
            }
            helpButton.setOnClickListener {
                context
            }
            notificationsButton.setOnClickListener {
                context?.let { context ->
                    context.startActivity(NotificationActivity.newIntent(context))
                }
            }
            // Label and icon follow the same AppState.store check as the click handler above, but
            // are read when this runs rather than on each click.
            if (AppState.store == null) {
                storeButton.setText(R.string.user_panel_create_store)
                storeButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable
                    .selector_btn_create_store, 0, 0)
            } else {
                storeButton.setText(R.string.user_panel_store_setting)
                storeButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable
                    .selector_btn_store_setting, 0, 0)
            }
        }
    }

    private fun bindClickListeners() {
        headerBinding.headerLayout.gravity = Gravity.BOTTOM
        headerBinding.titleText.visibility = View.VISIBLE
    }
    //endregion

}

/*
 * Shows a user's profile. The user is found by ID or by user name, from the arguments set by the
 * two factory methods. A refresh loads the user by ID when an ID is known and by name otherwise.
 * When the profile matches the current account, the header hides the follow controls and shows the
 * number buttons. The follow toggle sends the new state to the view model, or opens the social
 * login screen when nobody is logged in. With showStore set, the first binding of user info moves
 * the pager to its second page.
 */
package net.dorsara.brivaro.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import net.dorsara.brivaro.ui.activity.SocialLoginActivity
import net.dorsara.brivaro.ui.extras
import unnamed.AppState
import unnamed.UserInfo2
import unnamed.matchesCurrentAccount

class UserProfileFragment : UserPageFragment() {

    /**
     * Stays empty for fragments made by newInstanceWithId, which stores only the ID.
     */
    private val userName: String by extras("EXTRA_USER_NAME", "")
    private val showStore: Boolean by extras("EXTRA_SHOW_STORE", false)

    private fun toggleFollow() {
        if (!AppState.instance.isLoggedIn()) {
            context?.run {
                startActivity(SocialLoginActivity.createIntent(this, startUserProfile = false))
            }
        } else {
            // The toggle has already changed state when its click listener runs, so isChecked is
            // the requested follow state.
            val follow: Boolean = with(profileBinding) { followToggleButton.isChecked }
            viewModel.updateFollow(userId, follow)
        }
    }

    private fun scrollToStoreTab() {
        // Only when there are more than two pages; item 1, the second page, is selected without
        // animation.
        if (pageCount > 2) {
            viewBinding.pagerLayout.viewPager.setCurrentItem(1, false)
        }
    }

    // region Extended functions

    override fun setupViews(savedInstanceState: Bundle?) {
        super.setupViews(savedInstanceState)

        // Read the user ID argument
        userId = arguments?.getString("EXTRA_USER_ID", "").orEmpty()

        // Setup UI stuff
        with(profileBinding) {
            emailTextView.visibility = View.GONE
            followToggleButton.setOnClickListener { toggleFollow() }
        }
    }

    override fun bindUserInfo(getUserInfoResp: UserInfo2) {
        // Read before the superclass call; a page count of 0 marks the first bind, so later
        // refreshes do not jump the pager again.
        val scrollToStore = (pageCount == 0)

        // Setup profile view pager
        super.bindUserInfo(getUserInfoResp)

        // Scroll to store tab if extra key is set
        if (scrollToStore && showStore) {
            scrollToStoreTab()
        }
    }

    override fun bindHeader(getUserInfoResp: UserInfo2) {
        super.bindHeader(getUserInfoResp)

        // Setup other views
        with(profileBinding) {
            // True when userId belongs to the logged-in account; this one value decides the
            // gravity, the follow layout and the number buttons.
            val currentUserInfo = matchesCurrentAccount(userId)
            usernameTextView.gravity = when (currentUserInfo) {
                true -> Gravity.CENTER_VERTICAL
                false -> Gravity.BOTTOM
            }
            followLayout.visibility = when (currentUserInfo) {
                true -> View.GONE
                false -> View.VISIBLE
            }
            numberButtons.visibility = when (currentUserInfo) {
                true -> View.VISIBLE
                false -> View.GONE
            }
            if (!currentUserInfo) {
                // Only another user's profile has a follow toggle to set; it shows whether the
                // current account already follows them.
                followToggleButton.isChecked = getUserInfoResp.isFollowing()
            }
        }
    }

    override fun onRefresh() {
        // Reload current content
        if (!TextUtils.isEmpty(userId)) {
            loadUser(userId)
        } else {
            viewModel.loadUserByName(userName)
        }
    }

    // endregion

    // region Factory

    companion object Factory {
        /**
         * Only the ID and showStore are stored; userName keeps its empty default.
         */
        fun newInstanceWithId(userId: String, showStore: Boolean): UserProfileFragment {
            val args = Bundle().apply {
                putString("EXTRA_USER_ID", userId)
                putBoolean("EXTRA_SHOW_STORE", showStore)
            }
            return UserProfileFragment().apply { arguments = args }
        }

        fun newInstanceWithName(username: String, showStore: Boolean): UserProfileFragment {
            val args = Bundle().apply {
                putString("EXTRA_USER_NAME", username)
                putBoolean("EXTRA_SHOW_STORE", showStore)
            }
            return UserProfileFragment().apply { arguments = args }
        }
    }

    // endregion
}

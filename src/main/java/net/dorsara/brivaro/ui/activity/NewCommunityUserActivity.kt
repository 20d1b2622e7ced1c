/*
 * Hosts UserProfileFragment for one community user, chosen by the user id or user name passed in
 * the intent extras. Every factory overload ends in either createIntent(context, userId) or
 * createIntentWithStore, which is the only one that sets a user name and the show-store flag. In
 * setupViews, the activity closes when both the id and the name are empty. Otherwise, on a fresh
 * start, initFragment adds the fragment to the single container. The cart count is refreshed on
 * every resume.
 */
package net.dorsara.brivaro.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.brivaro.utils.viewBindingActivity
import net.dorsara.brivaro.R
import net.dorsara.brivaro.databinding.ActivityFragmentContainerBinding
import net.dorsara.brivaro.ui.fragment.UserProfileFragment
import net.dorsara.brivaro.ui.readArg
import unnamed.BaseViewModel
import unnamed.DefaultScope
import unnamed.User
import unnamed.CommunityUser
import unnamed.PostAuthor

class NewCommunityUserActivity : ScreenHelperActivity() {

    companion object CommunityUserIntentFactory {
        fun createIntent(context: Context, userId: String): Intent {
            return BaseActivity.newActivityInstance(
                context,
                false,
                NewCommunityUserActivity::class.java
            )
                .putExtra("EXTRA_USER_ID", userId)
        }

        fun createIntentForUser(context: Context, user: User): Intent {
            return createIntent(context, user.id)
        }

        fun createIntent(context: Context, user: User): Intent = createIntentForUser(context, user)

        /**
         * A CommunityUser with a null userId becomes "". Since no user name is set either,
         * setupViews then finishes the activity.
         */
        fun createIntent(context: Context, user: CommunityUser): Intent = createIntent(context, user.userId ?: "")

        fun createIntent(context: Context, author: PostAuthor): Intent = createIntent(context, author.id ?: "")

        /**
         * The id-based overloads never put EXTRA_SHOW_STORE, so for them showStoreArg falls back
         * to false and only this factory can ask for the store.
         */
        fun createIntentWithStore(context: Context, username: String, showStore: Boolean = false): Intent {
            return BaseActivity.newActivityInstance(
                context,
                false,
                NewCommunityUserActivity::class.java
            ).putExtra("EXTRA_USER_NAME", username)
                .putExtra("EXTRA_SHOW_STORE", showStore)
        }
    }

    private val viewBindingDelegate = viewBindingActivity(ActivityFragmentContainerBinding::inflate)
    override val viewBinding: ActivityFragmentContainerBinding by viewBindingDelegate

    private val viewModelDelegate = viewModels<DefaultScope>()
    override val viewModel: BaseViewModel get() = viewModelDelegate.value

    /**
     * The defaults "" and false are what the getters below return when an extra is absent, and
     * setupViews relies on those empty strings to decide whether to finish.
     */
    private val userIdArg = readArg("EXTRA_USER_ID", "")
    private val userNameArg = readArg("EXTRA_USER_NAME", "")
    private val showStoreArg = readArg("EXTRA_SHOW_STORE", false)
    private fun initFragment() {
        val fragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        // A new fragment is added only when the container is empty. An existing one is instead
        // told it is no longer hidden.
        if (fragment == null) {
            // The profile is opened by id when one was given, otherwise by user name
            val newFragment: Fragment = if (userId.isNotEmpty()) {
                UserProfileFragment.newInstanceWithId(userId, showStore)
            } else {
                UserProfileFragment.newInstanceWithName(userName, showStore)
            }
            // commitNowAllowingStateLoss runs the transaction at once and does not throw if the
            // activity's state has already been saved.
            supportFragmentManager.beginTransaction()
                .add(R.id.fragmentContainer, newFragment, newFragment.tag)
                .commitNowAllowingStateLoss()
        } else {
            fragment.onHiddenChanged(false)
        }
        cancelPendingRequests()
    }

    private val showStore get() = showStoreArg.value
    private val userId get() = userIdArg.value
    private val userName get() = userNameArg.value

    override fun setupViews(savedInstanceState: Bundle?) {
        setupCartIcon()
        if (userId.isNotEmpty() || userName.isNotEmpty()) {
            // On recreation the FragmentManager restores the fragment itself, so initFragment runs
            // only when there is no saved state.
            if (savedInstanceState == null) {
                initFragment()
            }
        } else {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, not just at creation.
        updateCartCount()
    }
}

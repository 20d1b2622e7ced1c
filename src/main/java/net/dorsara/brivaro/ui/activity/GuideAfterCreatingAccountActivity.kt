/*
 * Post-signup screen whose two buttons both open MainActivity with the clear-task flag set. Each
 * then opens the community user screen for a saved pending user id, when there is one. The invite
 * button additionally opens the invite screen after those, and back presses are ignored.
 */
package net.dorsara.brivaro.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import net.dorsara.brivaro.R
import unnamed.UserPreferences
import unnamed.WindowInsetsHelper

class GuideAfterCreatingAccountActivity : BaseActivity() {
    private fun openCommunityUserFlow() {
        // A null or empty id starts nothing. A non-empty id is cleared to an empty string before
        // launching, so a later call finds nothing and the id is used only once. The !! is covered
        // by the isEmpty check.
        val pendingUserId = UserPreferences.pendingUserId
        if (!TextUtils.isEmpty(pendingUserId)) {
            UserPreferences.setPendingUserId("")
            startActivity(NewCommunityUserActivity.createIntentWithStore(applicationContext, pendingUserId!!, true))
        }
    }

    private fun onInviteFriendsClick(view: View?) {
        // Starts activities in order: the main screen, then any pending community screen, then the
        // invite screen.
        startActivity(MainActivity.createIntent(applicationContext, true))
        openCommunityUserFlow()
        startActivity(InviteEntourageActivity.createIntent(applicationContext))
    }

    private fun onStartExploringClick(view: View?) {
        goToMainScreen()
    }

    private fun goToMainScreen() {
        startActivity(MainActivity.createIntent(applicationContext, true))
        openCommunityUserFlow()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guide_after_creating_acount)
        WindowInsetsHelper.applyWindowInsetsPadding(this)
        findViewById<View>(R.id.inviteFriendsButton).setOnClickListener { view -> onInviteFriendsClick(view) }
        findViewById<View>(R.id.startExploringButton).setOnClickListener { view -> onStartExploringClick(view) }
    }

    // Back navigation is disabled on this screen
    override fun onBackPressed() {}

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, GuideAfterCreatingAccountActivity::class.java)
        }
    }
}

/*
 * Guide screen whose select button opens the store profile editor, while its close and skip
 * buttons both just finish this screen. In onCreate, the close button's top margin is set to the
 * status bar height, but only when its layout params are RelativeLayout params. Window insets
 * padding is applied to the whole screen first.
 */
package net.dorsara.brivaro.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import net.dorsara.brivaro.R
import unnamed.WindowInsetsHelper

class GuideForCreatingStoreActivity : BaseActivity() {
    private fun onCloseClick(view: View?) {
        finish()
    }

    private fun onSelectStylesClick(view: View?) {
        // Unlike close and skip, this does not finish the guide.
        startActivity(EditStoreProfileActivity.createIntent(applicationContext))
    }

    private fun onSkipClick(view: View?) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guide_for_creating_store)
        WindowInsetsHelper.applyWindowInsetsPadding(this)
        val closeButton = findViewById<View>(R.id.closeButton)
        val layoutParams = closeButton.layoutParams
        // Push the close button below the status bar
        if (layoutParams is RelativeLayout.LayoutParams) {
            // With layout params of any other type, the button keeps the margin given by the
            // layout.
            layoutParams.topMargin = WindowInsetsHelper.getStatusBarHeight()
        }
        closeButton.setOnClickListener { view -> onCloseClick(view) }
        findViewById<View>(R.id.selectStylesButton).setOnClickListener { view -> onSelectStylesClick(view) }
        findViewById<View>(R.id.skipButton).setOnClickListener { view -> onSkipClick(view) }
    }

    companion object {
        fun newIntent(context: Context, clearTask: Boolean): Intent {
            // clearTask is passed through to newActivityInstance unchanged.
            return newActivityInstance(context, clearTask, GuideForCreatingStoreActivity::class.java)
        }
    }
}

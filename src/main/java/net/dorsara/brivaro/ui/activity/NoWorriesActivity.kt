/*
 * Shows a fixed confirmation layout whose only wired action, the yes button, closes the screen.
 * createIntent just forwards newTask to the shared launch helper.
 */
package net.dorsara.brivaro.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import net.dorsara.brivaro.R
import unnamed.ResultHelper

class NoWorriesActivity : BaseActivity() {

    companion object {
        fun createIntent(fromActivity: Context, newTask: Boolean): Intent {
            return createLaunchIntent(fromActivity, newTask, NoWorriesActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_no_worrie)
        // Insets are applied after setContentView, once the layout exists.
        ResultHelper.applyInsets(this)
        findViewById<View>(R.id.idBtnYes).setOnClickListener(::onYesClick)
    }

    private fun onYesClick(@Suppress("UNUSED_PARAMETER") v: View) {
        finish()
    }

}

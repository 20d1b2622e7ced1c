/*
 * Shows a congratulations screen after points are redeemed and always hands RESULT_OK back to the
 * caller. Both the main button and the back key close the screen through the same path. The
 * description text gets a bold, tappable "support page" phrase that opens MainActivity with a
 * HelpFragment.
 */
package net.dorsara.brivaro.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import net.dorsara.brivaro.R
import net.dorsara.brivaro.ui.fragment.HelpFragment
import net.dorsara.brivaro.util.applyClickableSpan

class CongratsRedeemPointsActivity : BaseActivity() {

    companion object {
        private val TAG: String = CongratsRedeemPointsActivity::class.java.simpleName

        /**
         * Builds the launch intent through the shared BaseActivity factory; clearStack is passed
         * straight through to that factory.
         */
        fun createIntent(context: Context, clearStack: Boolean): Intent =
            BaseActivity.IntentFactory.createIntent(context, clearStack, CongratsRedeemPointsActivity::class.java)
    }

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_congrats_redeem_points)
        findViewById<View>(R.id.congratsRedeemPointsActivity_mainButton).setOnClickListener {
            // The button and the back key share this exit, so the caller sees the same result from
            // either one.
            finishWithResult()
        }
        initDescription()
    }
    // endregion


    // region Control
    private fun finishWithResult() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onBackPressed() {
        finishWithResult()
    }
    // endregion


    // region UI
    private fun initDescription() {
        val hintStart = getString(R.string.congratsRedeemPointsActivity_description)
        val span = SpannableString(hintStart)
        // The description string has to contain this exact phrase. The span covers its first
        // occurrence: if the phrase starts at index 20, the span runs from 20 to 32, because the
        // phrase is 12 characters long.
        val start = span.indexOf("support page")
        val end = start + "support page".length
        span.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.applyClickableSpan(start, end) {
            startActivity(
                MainActivity.createIntentWithFragment(
                    this@CongratsRedeemPointsActivity,
                    HelpFragment.newInstance()
                )
            )
        }
        findViewById<TextView>(R.id.redeemTV).apply {
            text = span
            // Without LinkMovementMethod the TextView would not pass taps to the clickable span,
            // so the help link would do nothing.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }
    // endregion
}

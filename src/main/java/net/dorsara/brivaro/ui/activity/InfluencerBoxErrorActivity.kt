/*
 * Shows an error screen whose body text is a warning message the caller passes in through an
 * intent extra set in createIntent. The toolbar close button and the okay button both just finish
 * the activity, so either one returns to whatever screen launched it.
 */
package net.dorsara.brivaro.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import net.dorsara.brivaro.R

class InfluencerBoxErrorActivity : BaseActivity() {

    companion object IntentFactory {
        /** The name MainActivity uses for this companion. */
        val intentFactory get() = this

        fun createIntent(
            context: Context?,
            finishCurrent: Boolean,
            warningMessage: String?
        ): Intent {
            val intent = BaseActivity.intentFactory.createLaunchIntent(
                context,
                finishCurrent,
                InfluencerBoxErrorActivity::class.java
            )
            // A null warningMessage is stored as a null extra, and the description then shows
            // empty text, because TextView treats null text as empty.
            intent.putExtra("WARNING_MESSAGE", warningMessage)

            return intent
        }
    }

    private fun onCloseClicked(act: InfluencerBoxErrorActivity, view: View) {
        act.finish()
    }

    private fun onOkayClicked(act: InfluencerBoxErrorActivity, view: View) {
        act.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val act = this
        setContentView(R.layout.activity_influencerbox_error)
        setupToolbar(false, getString(R.string.influencerBoxError_mainTitle))
        addToolbarImageButton(R.drawable.ic_close, View.OnClickListener { view -> onCloseClicked(act, view) })

        val description = findViewById<TextView>(R.id.influencerBoxError_tvDescription)
        // Reads the same literal key that createIntent writes, so the two strings must stay
        // identical or the description comes up blank.
        description.text = intent.getStringExtra("WARNING_MESSAGE")

        val okayButton = findViewById<View>(R.id.influencerBoxError_OkayButton)
        okayButton.setOnClickListener { view -> onOkayClicked(act, view) }
    }
}

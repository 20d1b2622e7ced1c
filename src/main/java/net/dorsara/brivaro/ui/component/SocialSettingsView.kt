package net.dorsara.brivaro.ui.component

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.NonNull
import androidx.annotation.StyleRes
import net.dorsara.brivaro.R
import net.dorsara.brivaro.StyleableAttrs
import unnamed.Social
import unnamed.SocialSettingsViewBinding

/**
 * Shows either a connect button or a connected state (icon, title and email) for one social
 * network, configured from XML attributes and later from setSocial.
 */
class SocialSettingsView constructor(
        @NonNull context: Context,
        attrs: AttributeSet?,
        @AttrRes defStyleAttr: Int,
        @StyleRes defStyleRes: Int
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding: SocialSettingsViewBinding

    init {
        binding = SocialSettingsViewBinding.inflate(LayoutInflater.from(context), this, true)

        val a = context.theme.obtainStyledAttributes(
                attrs,
                StyleableAttrs.SocialSettingsView, 0, 0
        )

        // Indices follow the StyleableAttrs.SocialSettingsView order. Index 0 is used as the
        // background of both the connect button and the connected icon. A missing color at index 1
        // gives 0, which is fully transparent.
        val isConnected = a.getBoolean(4, false)
        val socialName = a.getString(5) ?: ""
        val connectButtonBackgroundDrawable =
                a.getDrawable(0)
        val connectImageDrawable = a.getDrawable(3)
        val connectedIconBackgroundDrawable =
                a.getDrawable(0)
        val connectButtonTextColor = a.getColor(1, 0)
        // The social name fills the placeholder in both the connect text and the connected text.
        val connectText =
                String.format(context.getString(R.string.continue_with_social), socialName)
        // The string at index 2 is shown as the connected email until setSocial overwrites it.
        val connectedIconImage = a.getString(2) ?: ""
        a.recycle()
        val connectedText =
                String.format(context.getString(R.string.connected_to_social), socialName)
        setIsConnected(isConnected)
        setConnectButton(
                connectImageDrawable,
                connectButtonBackgroundDrawable,
                connectButtonTextColor,
                connectText
        )
        setConnectedState(
                connectImageDrawable,
                connectedIconBackgroundDrawable,
                connectedText,
                connectedIconImage
        )
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)

    /**
     * Description: method to set the main connect button attributes
     */
    private fun setConnectButton(
            connectImageDrawable: Drawable?,
            connectButtonBackgroundDrawable: Drawable?,
            @ColorInt connectButtonTextColor: Int,
            connectText: String
    ) {
        val connectButton = binding.connectButton
        connectButton.setCompoundDrawablesWithIntrinsicBounds(connectImageDrawable, null, null, null)
        connectButton.background = connectButtonBackgroundDrawable
        connectButton.setTextColor(connectButtonTextColor)
        connectButton.text = connectText
    }

    /**
     * Description: method to set the connected state view attributes including:
     *      - drawable associated to the social
     *      - background of tht connected icon
     *      - connected text
     *      - connected email
     */
    private fun setConnectedState(
            connectImageDrawable: Drawable?,
            connectButtonBackgroundDrawable: Drawable?,
            connectedText: String,
            connectedEmail: String
    ) {
        binding.connectedIcon.background = connectButtonBackgroundDrawable
        binding.connectedIcon.setImageDrawable(connectImageDrawable)
        binding.connectedTitle.text = connectedText
        binding.connectedEmail.text = connectedEmail
        // Bold is applied on top of the current typeface, so its family is kept.
        binding.connectedEmail.setTypeface(binding.connectedEmail.typeface, Typeface.BOLD)
    }

    /**
     * Description: method to show either the connect button or the connected state
     * @param isConnected : flag to set as true to show the connected state, false to show the connect button
     */
    private fun setIsConnected(isConnected: Boolean) {
        if (isConnected) {
            binding.connectButton.visibility = View.GONE
            binding.connectedContainer.visibility = View.VISIBLE
        } else {
            binding.connectButton.visibility = View.VISIBLE
            binding.connectedContainer.visibility = View.GONE
        }
    }

    /**
     * The listener receives the clicked button as its View.
     */
    fun setOnConnectSocialClickListener(listener: (View) -> Unit) {
        binding.connectButton.setOnClickListener(listener)
    }

    fun setOnDisconnectSocialClickListener(listener: (View) -> Unit) {
        binding.disconnectButton.setOnClickListener(listener)
    }

    /**
     * Description: method to set the social data if it is not null, otherwise, default configurations will be applied
     * @param social: object containing the social to be consumed or null
     */
    fun setSocial(social: Social?) {
        // Null shows the connect button and clears the email, but the disconnect button keeps any
        // tag set earlier.
        if (social == null) {
            setIsConnected(false)
            binding.connectedEmail.text = ""
        } else {
            binding.connectedEmail.text = social.email
            setIsConnected(true)
            // The listener receives this button, so the tag travels with the disconnect click.
            binding.disconnectButton.tag = social.tag
        }
    }
}

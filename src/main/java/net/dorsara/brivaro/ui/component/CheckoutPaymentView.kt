/*
 * Displays a credit card's formatted number and expiry. Assigning payment calls
 * updatePaymentDisplay, which fills both text views and hides the card-detail section when the
 * card has a number. Otherwise it blanks the number and blanks and hides the expiry.
 */
package net.dorsara.brivaro.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import unnamed.CardFormatter
import unnamed.CheckoutPaymentBinding
import unnamed.CreditCard

class CheckoutPaymentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    private val binding =
        CheckoutPaymentBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Every assignment, including null, redraws the card fields.
     */
    var payment: CreditCard? = null
        set(value) {
            field = value
            updatePaymentDisplay()
        }


    private fun updatePaymentDisplay() {
        payment?.let {
            // A card with a null number falls through to the blank state below, just like no card.
            if (hasPayment()) {
                binding.idTvCardNumber.text =
                    CardFormatter.formatNumber(it.number, it.type)
                binding.idTvCardExpiry.apply {
                    text =
                        CardFormatter.formatExpiry(this@CheckoutPaymentView.context, it.expiryMonth, it.expiryYear)
                    this.isVisible = true
                }
                // Detail is hidden only when a card is shown. The blank path leaves its visibility
                // to callers.
                setDetailVisible(false)
                // Returning here skips the clearing code that follows the let block.
                return
            }
        }
        binding.idTvCardNumber.text = ""
        binding.idTvCardExpiry.apply {
            text = ""
            isVisible = false
        }
    }

    /**
     * Only the number decides. Type and expiry are not checked.
     */
    fun hasPayment() = payment?.number != null

    fun setDetailVisible(visible: Boolean) {
        binding.idLlCardDetail.isVisible = visible
    }
}

/*
 * A card that shows one pair-up offer. Assigning pairUpForGood fills in the image, rating,
 * selection badge, title and price text. A tap anywhere on the card reports the offer's partner id
 * and product id through callback. The price is shown plain when the retail price is not above the
 * store price. Otherwise a styled string shows the store price, then the struck-through retail
 * price, then a percent-off label.
 */
package net.dorsara.brivaro.ui.component

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.annotation.AttrRes
import androidx.annotation.NonNull
import androidx.annotation.StyleRes
import net.dorsara.brivaro.R
import unnamed.CardFormatter
import unnamed.ImageLoader
import unnamed.PairUpForGood
import unnamed.PairUpForGoodViewBinding

class PairUpForGoodView constructor(
        @NonNull context: Context,
        attrs: AttributeSet?,
        @AttrRes defStyleAttr: Int,
        @StyleRes defStyleRes: Int
) : RelativeLayout(context, attrs, defStyleAttr, defStyleRes), View.OnClickListener {

    private val binding =
            PairUpForGoodViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Pixel sizes are resolved once at construction and reused by the price spans on every bind.
     */
    private val normalTextSize = context.resources.getDimensionPixelSize(R.dimen.fix_text_normal)
    private val smallTextSize = context.resources.getDimensionPixelSize(R.dimen.fix_text_small)

    /**
     * Assigning null keeps the previous content on screen, because bind runs only for non-null
     * values. After that, taps are ignored.
     */
    var pairUpForGood: PairUpForGood? = null
            set(value) {
                field = value
                value?.let { bind(it) }
            }

    var callback: OnPairUpClickListener? = null

    init {
        setOnClickListener(this)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)

    private fun bind(pairUpForGood: PairUpForGood) {
        ImageLoader.load(pairUpForGood.imageUrl, binding.productImage)
        pairUpForGood.product.rating.let {
            binding.ratingView.setRating(it.value, it.max, false)
        }

        binding.badge.visibility = if (pairUpForGood.isSelected) VISIBLE else GONE
        binding.title.text = pairUpForGood.title
        updatePrices(pairUpForGood.retailPrice, pairUpForGood.storePrice)
    }

    private fun updatePrices(retailPrice: Float, storePrice: Float) {
        val retailPriceStr = CardFormatter.formatPrice(retailPrice)
        // If the retail price is equal to or below the store price there is no discount, so only
        // the formatted retail price is shown, with no spans.
        if (retailPrice <= storePrice) {
            binding.priceText.text = retailPriceStr
            return
        }

        val storePriceStr = CardFormatter.formatPrice(storePrice)
        // Build the SpannableString
        val format = resources.getString(R.string.itemDetailActivity_percentOff)
        val percent = String.format(format, CardFormatter.percentOff(retailPrice, storePrice))
        // The three parts are joined by single spaces, and the span offsets below depend on
        // exactly that layout.
        val textPriceStr = "$storePriceStr $retailPriceStr $percent"
        val ss = SpannableString(textPriceStr)

        // Calculate the position of the starting the strikethrough
        val priceStart = storePriceStr.length + 1
        val priceEnd = priceStart + retailPriceStr.length
        val percentEnd = ss.length

        // Make the original price strikethrough with a line
        ss.setSpan(StrikethroughSpan(), priceStart, priceEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(AbsoluteSizeSpan(normalTextSize), 0, storePriceStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The small size covers the retail price, the space after it and the percent label
        // together. The strikethrough and gray color stop at priceEnd.
        ss.setSpan(AbsoluteSizeSpan(smallTextSize), priceStart, percentEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(ForegroundColorSpan(context.getColor(R.color.text_white)), 0, storePriceStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(ForegroundColorSpan(context.getColor(R.color.text_gray_hint)), priceStart, priceEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Starting at priceEnd + 1 skips the space, so only the percent label is pink.
        ss.setSpan(ForegroundColorSpan(context.getColor(R.color.z_light_pink)), priceEnd + 1, percentEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.priceText.text = ss
    }

    override fun onClick(view: View?) {
        // A tap is reported only when both pairUpForGood and callback are set.
        pairUpForGood?.let { cartViewItem ->
            callback?.onPairAction(cartViewItem.partnerId, cartViewItem.product.productId)
        }
    }

    interface OnPairUpClickListener {
        fun onPairAction(partnerId: String, productId: String)
    }
}

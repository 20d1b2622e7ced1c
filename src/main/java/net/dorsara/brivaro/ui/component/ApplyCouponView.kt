/*
 * Lets the user type a coupon code, then apply or remove it through a listener, and shows the
 * outcome. A click reports the current text as apply or remove, depending on the toggle's checked
 * state. showCouponResult sets that state and shows the success or fail message. The apply button
 * stays disabled while the code is empty.
 */
package net.dorsara.brivaro.ui.component

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.NonNull
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.ApplyCouponBinding
import unnamed.CouponResult
import java.util.Locale

public class ApplyCouponView : ConstraintLayout, View.OnClickListener {
    private lateinit var binding: ApplyCouponBinding

    public constructor(@NonNull context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)

    public constructor(@NonNull context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int, @StyleRes defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    private fun init() {
        binding = ApplyCouponBinding.inflate(LayoutInflater.from(context), this, true)
        binding.applyToggleButton.setOnClickListener(this)
        setupViews()
    }

    private fun setupViews() {
        // The activated state is set here and changed nowhere else in this view.
        binding.applyToggleButton.isActivated = true
        // Replaces the whole filter array; input is upper-cased as it is typed.
        binding.couponEditText.filters = arrayOf(InputFilter.AllCaps())
        binding.couponEditText.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                binding.applyToggleButton.isEnabled = binding.couponEditText.text.isNotEmpty()
            }
        })
        // Also set once here, because the watcher runs only on later changes.
        binding.applyToggleButton.isEnabled = binding.couponEditText.text.isNotEmpty()
    }

    public fun showCouponResult(coupon: String?, couponResultList: List<CouponResult>?) {
        // setText fires the watcher, so the button's enabled state follows the new code; a null
        // coupon empties the field.
        binding.couponEditText.setText(coupon)

        // Only the first result decides the status. A null or empty list counts as "none".
        val couponResult = couponResultList?.firstOrNull()
        // Lowercased with Locale.ROOT so the comparison does not depend on the device language.
        val status = couponResult?.status?.lowercase(Locale.ROOT) ?: "none"

        // Any status other than success, fail or none matches no branch, and then only the coupon
        // text changes.
        if (status.equals("success", true)) {
            binding.couponEditText.isEnabled = false
            // On success the field is locked and the toggle is unchecked; onClick reads this
            // checked state.
            binding.applyToggleButton.isChecked = false

            // Every result's message, each followed by a period, joined by spaces: messages "Saved
            // 10%" and "Free shipping" give "Saved 10%. Free shipping.".
            val message = couponResultList?.joinToString(" ") { "${it.message}." }

            binding.successLayout.visibility = View.VISIBLE
            binding.successTextView.visibility = View.VISIBLE
            binding.successTextView.text = message

            binding.failLayout.visibility = View.GONE
            binding.failTextView.visibility = View.GONE

        } else if (status.equals("fail", true)) {
            binding.couponEditText.isEnabled = true
            binding.applyToggleButton.isChecked = true

            binding.successLayout.visibility = View.GONE
            binding.successTextView.visibility = View.GONE

            binding.failLayout.visibility = View.VISIBLE
            binding.failTextView.visibility = View.VISIBLE
            // Only the first result's message is shown on failure.
            binding.failTextView.text = couponResult?.message

        } else if (status.equals("none", true)) {
            // No result: both message areas are hidden and the field is editable again.
            binding.couponEditText.isEnabled = true
            binding.applyToggleButton.isChecked = true

            binding.successLayout.visibility = View.GONE
            binding.successTextView.visibility = View.GONE

            binding.failLayout.visibility = View.GONE
            binding.failTextView.visibility = View.GONE
        }
    }

    public var callback: CouponListener? = null

    public interface CouponListener {
        fun onApplyCoupon(coupon: String)
        fun onRemoveCoupon(coupon: String)
    }

    /**
     * Sends the text as typed, upper-cased by the filter. A checked toggle calls onApplyCoupon and
     * an unchecked one calls onRemoveCoupon; with no callback, nothing happens.
     */
    override fun onClick(v: View?) {
        val couponText = binding.couponEditText.text.toString()
        if (binding.applyToggleButton.isChecked) {
            callback?.onApplyCoupon(couponText)
        } else {
            callback?.onRemoveCoupon(couponText)
        }
    }
}

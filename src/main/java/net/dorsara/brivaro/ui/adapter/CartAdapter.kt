/*
 * Shows a list of carts, one row per cart, or a single placeholder row when the list is empty.
 * Each cart row wires a nested item list, a shipping-method spinner, a coupon input, a blings
 * input and a price summary, and reports user actions to the CartEventHandler. Assigning data or
 * selectedPosition rebinds every row. Rows bind in a fixed order, and the coupon code typed for
 * each cart is kept in the shared couponCodes() map under that cart's id.
 */
package net.dorsara.brivaro.ui.adapter

import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import kotlin.math.min
import kotlin.properties.Delegates
import net.dorsara.brivaro.R
import net.dorsara.brivaro.application.couponCodes
import unnamed.CartItemBinding
import unnamed.CartTotalsBinding
import unnamed.LayoutApplyBlingsBinding
import unnamed.LayoutApplyCouponBinding
import net.dorsara.brivaro.model.Cart
import unnamed.CardFormatter
import net.dorsara.brivaro.util.CountFormatter

class CartAdapter(
    private val showCoupon: Boolean,
    private val showBundles: Boolean,
    private val showDiscounts: Boolean,
    private val showSubtotal: Boolean,
    private val showNotes: Boolean,
    private val cartListener: CartEventHandler
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
    }

    /**
     * Any assignment, even of an equal list, calls notifyDataSetChanged, so every visible row is
     * rebound.
     */
    var data: List<Cart> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }
    /**
     * Each assignment rebinds all rows; the value is added to a cart's current blings when
     * maxBlings computes the input cap.
     */
    var selectedPosition: Int = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        // An empty list still reports one row so the placeholder can be shown: 0 carts gives 1, 3
        // carts give 3.
        return if (data.isEmpty()) 1 else data.size
    }

    override fun getItemViewType(position: Int): Int {
        // The type depends only on whether the list is empty, so all positions share it.
        return if (data.isEmpty()) EMPTY_CART_TYPE else NORMAL_CART_TYPE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The placeholder holder has nothing to bind, and skipping it also keeps data from being
        // indexed while it is empty.
        if (holder is CartAdapter.CartItemViewHolder) {
            holder.bind(data[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == EMPTY_CART_TYPE) {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.empty_cart, parent, false
            )
            EmptyCartViewHolder(view)
        } else {
            val itemBinding = CartItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            CartItemViewHolder(
                itemBinding, cartListener,
                showCoupon, showBundles, showDiscounts, showSubtotal, showNotes
            )
        }
    }

    /** viewType values. */
    private val EMPTY_CART_TYPE = 0
    private val NORMAL_CART_TYPE = 1

    /**
     * Shown when there are no carts.
     */
    inner class EmptyCartViewHolder(containerView: View) :
        RecyclerView.ViewHolder(containerView)

    /**
     * Shows one cart with its items, shipping method, coupon, blings and totals.
     */
    inner class CartItemViewHolder(
        private val binding: CartItemBinding,
        private val cartListener: CartEventHandler,
        private val showCoupon: Boolean,
        bundlesEnabled: Boolean,
        discountsEnabled: Boolean,
        supportSubtotal: Boolean,
        supportOptionsNote: Boolean
    ) : RecyclerView.ViewHolder(binding.root), AdapterView.OnItemSelectedListener {

        /**
         * Pixel sizes are read once per holder and used for the title spans in bindTitle.
         */
        private val textTinySize = itemView.resources.getDimensionPixelSize(R.dimen.text_tiny)
        private val textSmallSize = itemView.resources.getDimensionPixelSize(R.dimen.text_small)
        private val textNormalSize = itemView.resources.getDimensionPixelSize(R.dimen.text_normal)
        private val textLargeSize = itemView.resources.getDimensionPixelSize(R.dimen.text_large)

        private val cartItemAdapter = CartAdapter2(
            bundlesEnabled, discountsEnabled, supportSubtotal, supportOptionsNote
        )
        // Cart currently bound to this holder.
        private var cart: Cart? = null

        private val spinnerAdapter = ShippingMethodListAdapter(itemView.context)

        /**
         * The callbacks read the cart field at event time, so they act on whichever cart is bound
         * then; before the first bind cart is null and all but onItemClick do nothing. Item events
         * map as follows: remove and quantity change go to onSizeChanged, fav to onSelect, click
         * to onFavorite, variation change to onRefresh, countdown end to onOpen.
         */
        init {
            cartItemAdapter.registerListeners {
                // The item's quantity is set to 0 in place before it is reported, so the handler
                // sees the removal as a size change.
                onRemoveItem { cartItem, _ ->
                    cart?.also { cart ->
                        cartItem.selectedQuantity = 0
                        cartListener.onSizeChanged(cart, cartItem)
                    }
                }
                onFavItem { cartItem ->
                    cart?.also { _ ->
                        cartListener.onSelect(cartItem)
                    }
                }
                // This callback does not check for a bound cart, so it fires even before bind.
                onItemClick { cartItem, _ ->
                    cartListener.onFavorite(cartItem)
                }
                onItemChangeQty { cartItem ->
                    cart?.also { cart ->
                        cartListener.onSizeChanged(cart, cartItem)
                    }
                }
                onItemChangeVariation {
                    cart?.also { cart ->
                        cartListener.onRefresh(cart)
                    }
                }
                onCountDownFinish {
                    cart?.also { cart ->
                        cartListener.onOpen(cart)
                    }
                }
            }
        }

        /**
         * Keeps the blings input between 1 and the cart's maximum, restoring the previous text otherwise.
         */
        private val blingsWatcher: TextWatcher = object : TextWatcher {

            // Snapshot of the text before each edit, so an out-of-range edit can be reverted.
            private var previousText = ""

            override fun beforeTextChanged(sequence: CharSequence, start: Int, count: Int, after: Int) {
                previousText = sequence.toString()
            }

            override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {

                val blingsBinding = binding.layoutApplyBlings

                // The toggle is usable only with text present; any edit marks it checked, the
                // state bindBlingsSection uses for blings not yet applied.
                blingsBinding.useBlingsToggle.isEnabled =
                    blingsBinding.useBlingsEditText.text.isNotEmpty()
                blingsBinding.useBlingsToggle.isChecked = true

                sequence.toString().let {
                    // Empty input skips the range check; the toggle was disabled just above.
                    if (it.isEmpty()) return
                    // With maxBlings 50, typing "60" after "6" restores "6", and "0" is rejected
                    // as below 1. The restoring setText runs this watcher again with the old text,
                    // which passes.
                    if (it.toFloat() > maxBlings(cart) || it.toFloat() < 1) {
                        blingsBinding.useBlingsEditText.setText(previousText)
                    }
                }
            }

            override fun afterTextChanged(editable: Editable) {
            }

        }

        /**
         * Kotlin runs initializers in file order; this block must stay below blingsWatcher, or
         * bindBlingsListeners would register a field that is not yet set.
         */
        init {
            // Cart details stay hidden until bindCart shows them.
            binding.cartInfoLayout.visibility = View.GONE
            bindCartList()
            setupSpinner()
            bindCouponSection()
            bindBlingsListeners()
        }

        private fun bindCartList() {
            binding.cartItemsRecyclerView.adapter = cartItemAdapter
        }

        private fun bindCouponSection() {
            val couponBinding = binding.layoutApplyCoupon

            if (showCoupon) {
                couponBinding.couponLayout.visibility = View.VISIBLE
                // AllCaps upper-cases typed letters, so codes are stored in capitals.
                couponBinding.couponEditText.filters = arrayOf(InputFilter.AllCaps())
                couponBinding.couponEditText.addTextChangedListener(CouponWatcher(couponBinding))
                couponBinding.couponApplyButton.isEnabled =
                    couponBinding.couponEditText.text.isNotEmpty()

                couponBinding.couponApplyButton.setOnClickListener { onCouponApply(couponBinding, it) }
            } else {
                couponBinding.couponLayout.visibility = View.GONE
            }
        }

        /**
         * The code is stored under the cart id and read back by bindCouponStatus on the next bind.
         * If the apply button reads checked at click time, an empty string is stored instead of
         * the typed text; bindCouponStatus leaves it checked only after a success.
         */
        private fun onCouponApply(couponBinding: LayoutApplyCouponBinding, view: View) {
            val couponCode = couponBinding.couponEditText.text?.toString()

            // Empty text stores nothing and sends no callback.
            if (!couponCode.isNullOrEmpty()) {
                cart?.also { cart ->
                    couponCodes()[cart.id] =
                        if (couponBinding.couponApplyButton.isChecked) "" else couponBinding.couponEditText.text.toString()
                    cartListener.onClose(cart)
                }
            }
        }

        private fun setupSpinner() {
            binding.selectShippingMethodSpinner.adapter = spinnerAdapter
            // The holder itself handles selections; bindSpinner detaches it while setting the
            // selection in code.
            binding.selectShippingMethodSpinner.onItemSelectedListener = this
        }

        // Most blings usable on the cart: limited by its discounted item total.
        private fun maxBlings(cart: Cart?): Int = cart?.let {
            // The second bound is selectedPosition plus blings already on the cart. Example:
            // itemTotal 120.5 and couponDiscount 20 give 100; selectedPosition 30 and blings 10
            // give 40; the result is 40. A null cart gives 0, so the watcher rejects any entry.
            min((it.itemTotal - it.couponDiscount).toInt(),
                selectedPosition + it.blings.toInt())
        } ?: 0

        private fun bindBlingsListeners() {
            val blingsBinding = binding.layoutApplyBlings
            blingsBinding.useBlingsToggle.setOnClickListener { view: View -> onUseBlingsClick(blingsBinding, view) }
            blingsBinding.useBlingsEditText.addTextChangedListener(blingsWatcher)
        }

        /**
         * Blings on the cart are changed in place before onDelete is called. A checked toggle
         * clears them to 0, otherwise the typed whole number is applied.
         */
        private fun onUseBlingsClick(blings: LayoutApplyBlingsBinding, view: View) {
            cart?.also { cart ->
                cart.blings =
                    if (blings.useBlingsToggle.isChecked)
                        0f
                    else
                        blings.useBlingsEditText.text.toString().toInt().toFloat()
                cartListener.onDelete(cart)
            }
        }

        /**
         * Shows the blings input only when the cart allows using blings.
         */
        private fun bindBlingsSection(cart: Cart) {
            val blings = maxBlings(cart)
            val blingsBinding = binding.layoutApplyBlings
            // A cap of 0 or less hides the whole blings section.
            if (blings > 0) {
                blingsBinding.blingsLayout.visibility = View.VISIBLE
                blingsBinding.blingsLabel.text = String.format(
                    itemView.context.getString(R.string.cartOthersActivity_enter_blings),
                    blings
                )
                // setText runs blingsWatcher, which forces the toggle checked, so the toggle state
                // must be set after setText. Applied blings show the amount with the toggle
                // unchecked.
                if (cart.blings > 0) {
                    blingsBinding.useBlingsEditText.setText(cart.blings.toInt().toString())
                    blingsBinding.useBlingsEditText.clearFocus()
                    blingsBinding.useBlingsToggle.isChecked = false
                } else {
                    blingsBinding.useBlingsEditText.setText("")
                    blingsBinding.useBlingsToggle.isChecked = true
                }
                // The amount is editable only while the toggle is checked, that is, while no
                // blings are applied.
                blingsBinding.useBlingsEditText.isEnabled =
                    blingsBinding.useBlingsToggle.isChecked
            } else {
                blingsBinding.blingsLayout.visibility = View.GONE
            }
        }

        /**
         * Enables the apply button whenever the coupon field has text; the other two callbacks do
         * nothing.
         */
        private inner class CouponWatcher(
            private val couponBinding: LayoutApplyCouponBinding
        ) : TextWatcher {
            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                couponBinding.couponApplyButton.isEnabled =
                    couponBinding.couponEditText.text.isNotEmpty()
            }

            override fun afterTextChanged(editable: Editable?) {
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

        }

        /**
         * Returns the position of the cart's selected method, or 0 when none matches or the list
         * is empty. With methods A, B, C and B selected, it returns 1.
         */
        private fun findSelectedIndex(cart: Cart): Int {
            cart.shippingMethods.forEachIndexed { index, elem ->
                if (elem.id == cart.selectedShippingMethodId) return index
            }
            return 0
        }

        /**
         * bindCouponStatus runs after bindSpinner and before the blings and price sections; each
         * section reads only the cart passed in.
         */
        private fun bindCart(cart: Cart) {
            binding.cartInfoLayout.visibility = View.VISIBLE
            bindSpinner(cart)
            bindCouponStatus(cart)
            bindBlingsSection(cart)
            bindPriceSummary(cart)
        }

        private fun bindCouponStatus(cart: Cart) {
            // A cart with no stored code gets an empty field; this setText also runs
            // CouponWatcher, which updates the apply button.
            val couponCode = couponCodes()[cart.id] as String? ?: ""
            val couponBinding = binding.layoutApplyCoupon

            couponBinding.couponEditText.setText(couponCode)
            // Only the first result's status decides the state, compared in lower case; null or
            // empty results count as "none". Any other status matches no branch, so the coupon
            // views keep what the previous bind set.
            val status = cart.couponResults?.firstOrNull()?.status?.lowercase(Locale.ROOT) ?: "none"

            when {
                status.equals("success", true) -> {
                    // Every result's message is shown, each followed by a period and joined by
                    // spaces: "Saved 10" and "Free shipping" become "Saved 10. Free shipping.".
                    val messages = cart.couponResults?.joinToString(" ") {
                        "${it.message}."
                    }
                    couponBinding.couponEditText.isEnabled = false
                    couponBinding.couponApplyButton.isChecked = false
                    couponBinding.couponSuccessIcon.visibility = View.VISIBLE
                    couponBinding.couponSuccessText.visibility = View.VISIBLE
                    couponBinding.couponSuccessText.text = messages
                    couponBinding.couponErrorIcon.visibility = View.GONE
                    couponBinding.couponErrorText.visibility = View.GONE
                }
                status.equals("fail", true) -> {
                    // On failure only the first result's message is shown.
                    val messages = cart.couponResults?.get(0)?.message
                    couponBinding.couponEditText.isEnabled = true
                    couponBinding.couponApplyButton.isChecked = true
                    couponBinding.couponSuccessIcon.visibility = View.GONE
                    couponBinding.couponSuccessText.visibility = View.GONE
                    couponBinding.couponErrorIcon.visibility = View.VISIBLE
                    couponBinding.couponErrorText.visibility = View.VISIBLE
                    couponBinding.couponErrorText.text = messages
                }
                status.equals("none", true) -> {
                    couponBinding.couponEditText.isEnabled = true
                    couponBinding.couponApplyButton.isChecked = true
                    couponBinding.couponSuccessIcon.visibility = View.GONE
                    couponBinding.couponSuccessText.visibility = View.GONE
                    couponBinding.couponErrorIcon.visibility = View.GONE
                    couponBinding.couponErrorText.visibility = View.GONE
                }
            }
        }

        private fun bindPriceSummary(cart: Cart?) {
            cart?.also {
                binding.layoutOrderCalculation.also {
                    // The discount row is titled as a bundle discount when the cart has one,
                    // otherwise as a coupon discount.
                    it.couponDiscountLabel.setText(
                        when {
                            cart.hasBundleDiscount -> R.string.cartOthersActivity_bundle_discount_title
                            else -> R.string.cartOthersActivity_coupon_discount_title
                        }
                    )
                    it.itemTotalPrice.text = CardFormatter.format(cart.itemTotal)
                    // Discount and blings are shown negated, so a couponDiscount of 5 is formatted
                    // from -5.
                    it.couponDiscountPrice.text = CardFormatter.format(-cart.couponDiscount)
                    it.blingsPrice.text = CardFormatter.format(-cart.blings)
                    it.shippingPrice.text = CardFormatter.format(cart.shipping)
                    it.subTotalPrice.text = CardFormatter.format(cart.subTotal)
                }
            }
        }

        /**
         * The spinner adapter receives the whole cart to mark its selected method.
         */
        private fun bindSpinner(cart: Cart) {
            spinnerAdapter.selectedMethod = cart
            binding.selectShippingMethodSpinner.run {
                // Detaching the listener keeps this selection from reaching onItemSelected and
                // calling onUpdate during bind.
                onItemSelectedListener = null
                setSelection(findSelectedIndex(cart))
                onItemSelectedListener = this@CartItemViewHolder
            }
        }

        /**
         * Pre-order carts take precedence over bundle carts; all other carts show the
         * regular-orders label before the item count.
         */
        private fun bindTitle(cart: Cart) {
            val cartItemCountText =
                CountFormatter.formatCartItemCount(cart.items.size)

            binding.titleTextView.also {
                it.text = when {
                    cart.isPreOrder -> SpannableString(
                        preOrderLabel + cart.couponCode + " " + cartItemCountText
                    ).apply {
                        // If the label is 10 characters long and the code 4, the spans cover 0 to
                        // 10 (tiny), 10 to 14 (normal) and 14 to the end (tiny).
                        val end = preOrderLabel.length + cart.couponCode.length
                        setSpan(
                            AbsoluteSizeSpan(textTinySize), 0, preOrderLabel.length,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        setSpan(
                            AbsoluteSizeSpan(textNormalSize), preOrderLabel.length,
                            end, Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        setSpan(
                            AbsoluteSizeSpan(textTinySize), end, length,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                    }
                    cart.hasBundleDiscount -> SpannableString(
                        cart.couponCode + " " + cartItemCountText
                    ).apply {
                        setSpan(
                            AbsoluteSizeSpan(textLargeSize), 0, cart.couponCode.length,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        setSpan(
                            AbsoluteSizeSpan(textSmallSize), cart.couponCode.length, length,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                    }
                    else -> SpannableString(
                        regularOrdersLabel + " " + cartItemCountText
                    ).apply {
                        setSpan(
                            AbsoluteSizeSpan(textLargeSize), 0, regularOrdersLabel.length,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        setSpan(
                            AbsoluteSizeSpan(textSmallSize), regularOrdersLabel.length, length,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                    }
                }
            }
        }

        /**
         * Resolved on first title bind; the trailing newline puts the code on its own line and
         * counts in the label length used for the spans.
         */
        private val preOrderLabel by lazy {
            itemView.context.getString(R.string.pre_order).uppercase(Locale.ROOT) + "\n"
        }

        private val regularOrdersLabel by lazy {
            itemView.context.getString(R.string.regular_orders)
        }

        /**
         * The cart field is set first because bindBlingsSection's setText runs blingsWatcher,
         * which reads it through maxBlings.
         */
        fun bind(cart: Cart) {
            this.cart = cart
            cartItemAdapter.mCartItems = cart.items
            bindTitle(cart)
            bindCart(cart)
        }

        /**
         * Only a method different from the cart's current one changes the cart and calls onUpdate,
         * so choosing the same method again does nothing.
         */
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            cart?.also { cart ->
                if (cart.selectedShippingMethodId != cart.shippingMethods[position].id) {
                    Log.d(Cart::class.java.simpleName, "[onItemSelected] position = $position")
                    // The cart's selection is changed in place before the handler is told.
                    cart.selectShippingMethod(cart.shippingMethods[position].id)
                    cartListener.onUpdate(cart)
                }
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {

        }

    }

}

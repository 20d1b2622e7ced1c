/*
 * Shows each Cart as a row whose header holds its title and the formatted total of its item units,
 * above a price summary that the user can collapse. Assigning a new list to data goes through
 * CartChangeNotifier, which rebinds every row. onCreateViewHolder inflates a CartBinding, and
 * onBindViewHolder passes the cart at that position to the holder's bind. A tap on either the
 * header or the arrow calls toggleExpanded, which changes the summary's visibility and the arrow's
 * rotation together.
 */
package net.dorsara.brivaro.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.dorsara.brivaro.R
import net.dorsara.brivaro.util.CountFormatter
import unnamed.CardFormatter
import unnamed.Cart
import unnamed.CartBinding

class CartAdapter3 : RecyclerView.Adapter<CartAdapter3.CartViewHolder>() {

    /**
     * Only assigning a new list reaches the delegate's afterChange. The initial empty list gives
     * zero rows until a list is set.
     */
    var data: List<Cart> by CartChangeNotifier(listOf(), this)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartViewHolder {
        val itemBinding = CartBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CartViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: CartViewHolder, position: Int) {
        // position is always below data.size, because getItemCount reports that size to
        // RecyclerView.
        holder.bind(data[position])
    }

    override fun getItemCount(): Int = data.size

    inner class CartViewHolder(viewBinding: CartBinding) :
        RecyclerView.ViewHolder(viewBinding.root), View.OnClickListener {
        private val binding = viewBinding
        /**
         * Adds up units over every item in the cart. An empty cart gives 0, and items with 2 and 3
         * units give 5.
         */
        private fun sumQuantity(cart: Cart): Int {
            var retVal = 0
            for (cartItem in cart.items) {
                retVal += cartItem.units
            }
            return retVal
        }

        init {
            // Both views share this holder as their one listener, so tapping either toggles the
            // same summary.
            viewBinding.header.setOnClickListener(this)
            viewBinding.arrow.setOnClickListener(this)

            // These are set once, when the holder is created. bind never touches them, so the tax
            // row stays visible when the holder is recycled.
            viewBinding.totals.taxLabel.visibility = View.VISIBLE
            viewBinding.totals.taxPrice.visibility = View.VISIBLE
        }

        // The arrow's activated state marks the summary as collapsed.
        private fun toggleExpanded() {
            // Expanding shows the summary at once, turns the arrow back to 0 degrees and clears
            // the flag. Collapsing removes the summary with GONE, turns the arrow to 180 degrees
            // and sets the flag. Only the rotation is animated.
            if (binding.arrow.isActivated) {
                binding.totals.summaryLayout.visibility = View.VISIBLE
                binding.arrow.animate().rotation(0f).start()
                binding.arrow.isActivated = false
            } else {
                binding.totals.summaryLayout.visibility = View.GONE
                binding.arrow.animate().rotation(180f).start()
                binding.arrow.isActivated = true
            }
        }

        override fun onClick(view: View?) {
            toggleExpanded()
        }

        /**
         * A null cart leaves every summary field as it was. Coupon discount and blings are negated
         * before formatting, so a coupon discount of 5 is passed as -5. The discount row's label
         * switches to the bundle title when hasBundleDiscount is true.
         */
        private fun bindSummary(cart: Cart?) {
            cart?.let {
                with(binding.totals) {
                    couponDiscountLabel.setText(
                        if (it.hasBundleDiscount) {
                            R.string.cartOthersActivity_bundle_discount_title
                        } else {
                            R.string.cartOthersActivity_coupon_discount_title
                        }
                    )
                    itemTotalPrice.text = CardFormatter.formatPrice(it.itemTotal)
                    couponDiscountPrice.text = CardFormatter.formatPrice(-(it.couponDiscount))
                    blingsPrice.text = CardFormatter.formatPrice(-(it.blings))
                    shippingPrice.text = CardFormatter.formatPrice(it.shipping)
                    taxPrice.text = CardFormatter.formatPrice(it.tax)
                    subTotalPrice.text = CardFormatter.formatPrice(it.subTotal)
                }
            }
        }

        fun bind(cart: Cart) {
            // The header is the title, one space, then whatever formatCartItemCount returns for
            // the summed units.
            binding.header.text = "${cart.title} ${
                    CountFormatter.formatCartItemCount(sumQuantity(cart))
                }"
            bindSummary(cart)
        }
    }
}

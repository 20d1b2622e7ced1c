/*
 * Shows the user's carts in a list, passes the adapter's events to CartViewModel2 and sends the
 * selected carts to checkout. Calling reload in onCreate fills cartItems, whose observer shows or
 * hides the footer and checkout button and feeds the adapter. Each allSelected emission recomputes
 * the adapter's selected position, restarts a one-shot timer and refreshes the checkout button. A
 * checkout click tracks the list and calls submitSelected, and once flag emits true
 * CheckoutActivity is launched, with an OK result triggering reload. The timer calls submitAll
 * when the earliest future pre-order offer among selected carts ends.
 */
package net.dorsara.brivaro.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.brivaro.utils.viewBindingActivity
import java.lang.ref.WeakReference
import net.dorsara.brivaro.R
import net.dorsara.brivaro.databinding.ActivityNewCartListBinding
import net.dorsara.brivaro.ui.adapter.CartAdapter
import net.dorsara.brivaro.ui.adapter.CartEventHandler
import net.dorsara.brivaro.util.MediaInfoFactory
import net.dorsara.brivaro.util.TimeUtils
import unnamed.Analytics2
import unnamed.CartEntry
import unnamed.CartViewModel2
import unnamed.ProductItem

class CartListActivity : ScreenHelperActivity() {

    override val viewBinding by viewBindingActivity(ActivityNewCartListBinding::inflate)

    override fun getDefaultView(): View = viewBinding.layoutProgressBar.fullPageProgressLayout

    private var countdownTimer: CountDownTimer? = null

    override val viewModel by viewModels<CartViewModel2>()

    /**
     * Registered when the activity is constructed, as the result API requires; only a RESULT_OK
     * return from checkout reloads the carts.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            it.takeIf { result -> result.resultCode == Activity.RESULT_OK }
                ?.run {
                    viewModel.reload()
                }
        }

    /**
     * Open, update, close and delete all go through addToCart, and close and delete also reset the
     * soft input mode.
     */
    private val cartListener = object : CartEventHandler {
        override fun onRefresh(cart: CartEntry) {
            // Stub
        }

        override fun onSelect(cartItem: ProductItem) {
            viewModel.addItem(cartItem)
        }

        override fun onSizeChanged(cart: CartEntry, cartItem: ProductItem) {
            viewModel.updateCartItem(cart, cartItem)
        }

        override fun onFavorite(cartItem: ProductItem) {
            // Opens the item's media full screen, starting at position 0.
            startActivity(
                FullScreenItemsActivity.createIntent(
                    applicationContext,
                    false,
                    MediaInfoFactory.fromCartItem(cartItem),
                    0
                )
            )
        }

        override fun onOpen(cart: CartEntry) {
            viewModel.addToCart(cart)
        }

        override fun onUpdate(cart: CartEntry) {
            viewModel.addToCart(cart)
        }

        override fun onClose(cart: CartEntry) {
            viewModel.addToCart(cart)
            setSoftInputModeDefault()
        }

        override fun onDelete(cart: CartEntry) {
            viewModel.addToCart(cart)
            setSoftInputModeDefault()
        }
    }

    private val cartAdapter = CartAdapter(
        showCoupon = true,
        showBundles = true,
        showDiscounts = false,
        showSubtotal = true,
        showNotes = true,
        cartListener = cartListener
    )

    override fun setupViews(savedInstanceState: Bundle?) {
        viewBinding.cartsRecyclerView.adapter = cartAdapter

        // Tracking is skipped while cartItems has no value, but submitSelected still runs.
        viewBinding.checkoutButton.setOnClickListener {
            viewModel.cartItems.value?.let {
                Analytics2.trackCartList(it.toList())
            }
            viewModel.submitSelected()
        }
    }

    override fun getTitleText(): String = getString(R.string.cartItemsActivity_toolbarTitle)

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.cartItems.observe(this) {
            // An empty list hides both the footer and the checkout button, so checkout cannot be
            // started with no carts.
            if(it.isEmpty()) {
                viewBinding.footerLayout.visibility = View.GONE
                viewBinding.checkoutButton.visibility = View.GONE
            } else {
                viewBinding.footerLayout.visibility = View.VISIBLE
                viewBinding.checkoutButton.visibility = View.VISIBLE
            }
            cartAdapter.data = it
        }
        // Redraws only the row at the emitted index, not the whole list.
        viewModel.updatedIndex.observe(this) {
            cartAdapter.notifyItemChanged(it)
        }
        viewModel.allSelected.observe(this) {
            // Example: cartCount 5 and unit counts 2 and 1 give position 2; a null cartCount
            // counts as 0, so the result can be negative.
            cartAdapter.selectedPosition = (viewModel.cartCount.value ?: 0) - countCartItems()
            restartCountDown()
            updateCheckoutButton()
        }
        // Only a true value launches checkout, passing a mutable copy of the current carts.
        viewModel.flag.observe(this) {
            if (it == true) {
                viewModel.cartItems.value?.run {
                    resultLauncher.launch(
                        CheckoutActivity.intentBuilder.createIntent(
                            this@CartListActivity,
                            this.toMutableList()
                        )
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.reload()
    }

    /**
     * Interval equals the total length, so onFinish fires once after millis; the view model is
     * held weakly so a pending timer does not keep it reachable.
     */
    private fun createCountDownTimer(millis: Long): CountDownTimer {
        val wr = WeakReference(viewModel)
        Log.d(tag, "Start count: $millis")
        return object : CountDownTimer(millis, millis) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                Log.d(tag, "onFinish")
                wr.get()?.submitAll()
            }
        }
    }

    /**
     * Cancels any running timer, then takes the smallest positive time to offerEnds among
     * pre-order items of selected carts. Example: items ending in 90000 and 30000 ms start a 30000
     * ms timer; with none in the future no timer runs.
     */
    private fun restartCountDown() {
        countdownTimer?.cancel()
        var smallestMillis: Long? = null
        viewModel.cartItems.value?.forEach {
            if (!it.isSelected) return@forEach
            it.items.forEach item@{ item ->
                if (!item.isPreOrder) return@item
                val millis = TimeUtils.millisUntilTimestamp(item.offerEnds)
                if (millis > 0) {
                    if (smallestMillis == null || smallestMillis!! > millis) {
                        smallestMillis = millis
                    }
                }
            }
        }
        val millis = smallestMillis ?: return
        countdownTimer = createCountDownTimer(millis).also {
            it.start()
        }
    }

    /**
     * Sums unitCount over all carts as Int; returns 0 when cartItems has no value.
     */
    private fun countCartItems(): Int {
        var count = 0
        viewModel.cartItems.value?.forEach {
            count += it.unitCount.toInt()
        }
        return count
    }

    /**
     * Enabled only when allSelected is true and every cart isReady; focus is requested whether
     * enabled or not.
     */
    private fun updateCheckoutButton() {
        var isEnabled = viewModel.allSelected.value == true
        if(isEnabled) {
            viewModel.cartItems.value?.forEach {
                if(!it.isReady)
                    isEnabled = false
            }
        }
        viewBinding.checkoutButton.also {
            it.isEnabled = isEnabled
            it.requestFocus()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending timer so submitAll is not called after the screen is gone.
        countdownTimer?.cancel()
    }

    companion object {

        fun createIntent(context: Context, startAd: Boolean): Intent {
            return intentFactory.newIntent(context, startAd, CartListActivity::class.java)
        }
    }
}

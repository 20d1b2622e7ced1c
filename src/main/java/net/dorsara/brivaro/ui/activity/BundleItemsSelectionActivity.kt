/*
 * Shows the user's carts in a list for a product passed in through the launching intent, and
 * routes every user action through CartViewModel. onCreate syncs the cart and loads the product;
 * setupViews attaches the adapter and the checkout button; observeViewModel keeps the list, the
 * button and an offer-expiry timer in step with the view model's LiveData. When showFlag turns
 * true, CheckoutActivity is started through checkoutLauncher, and a RESULT_OK reply triggers
 * another cart sync. The single expiryTimer is shared state: it is replaced on every allChecked
 * emission and cancelled in onDestroy.
 */
package net.dorsara.brivaro.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.brivaro.utils.viewBindingActivity
import java.lang.ref.WeakReference
import net.dorsara.brivaro.R
import net.dorsara.brivaro.databinding.ActivityNewCartListBinding
import net.dorsara.brivaro.ui.adapter.CartAdapter
import net.dorsara.brivaro.ui.adapter.CartEventHandler
import net.dorsara.brivaro.ui.extra
import net.dorsara.brivaro.util.TimeUtils
import net.dorsara.brivaro.util.MediaInfoFactory
import unnamed.Analytics2
import unnamed.CartViewModel
import unnamed.Cart
import unnamed.ProductItem
import unnamed.Product

class BundleItemsSelectionActivity : BaseViewBindingActivity() {
    override val viewBinding: ActivityNewCartListBinding by viewBindingActivity(ActivityNewCartListBinding::inflate)

    override val viewModel: CartViewModel by viewModels()
    override fun getDefaultView(): View {
        return viewBinding.layoutProgressBar.fullPageProgressLayout
    }

    override fun getTitleText(): String {
      return getString(R.string.cartItemsActivity_toolbarTitle)
    }

    /**
     * Read from the intent extra that newIntent stores under EXTRA_STORE_ITEM, falling back to
     * Product("") when the extra is absent.
     */
    private val storeItem by extra<Product>(EXTRA_STORE_ITEM, Product(""))
    /**
     * Holds at most one live timer, because startExpiryTimer cancels the previous one before
     * scheduling another.
     */
    private var expiryTimer: CountDownTimer? = null

    /**
     * Most cart-level events forward the cart to viewModel.addToCart; onClose and onUpdate also
     * hide the keyboard, while onSelect and onSizeChanged do nothing.
     */
    private val cartActionListener = object : CartEventHandler {
        override fun onOpen(cart: Cart) {
            viewModel.addToCart(cart)
        }

        override fun onClose(cart: Cart) {
            viewModel.addToCart(cart)
            hideKeyboard()
        }

        override fun onRefresh(cart: Cart) {
            viewModel.addToCart(cart)
        }

        override fun onUpdate(cart: Cart) {
            viewModel.addToCart(cart)
            hideKeyboard()
        }

        override fun onSelect(cartItem: ProductItem) {
        }

        // Opens FullScreenItemsActivity with media built from the item by MediaInfoFactory,
        // passing false and 0 through unchanged.
        override fun onFavorite(cartItem: ProductItem) {
            startActivity(
                FullScreenItemsActivity.createIntent(
                    applicationContext,
                    false,
                    MediaInfoFactory.fromCartItem(cartItem),
                    0
                )
            )
        }

        override fun onDelete(cart: Cart) {
            viewModel.addToCart(cart)
        }

        override fun onSizeChanged(cart: Cart, cartItem: ProductItem) {
        }
    }

    private val cartAdapter: CartAdapter = CartAdapter(
        showCoupon = false,
        showBundles = false,
        showDiscounts = true,
        showSubtotal = false,
        showNotes = false,
        cartListener = cartActionListener
    )

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity reaches STARTED.
     */
    private val checkoutLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                viewModel.syncCart()
            }
        }


    override fun setupViews(savedInstanceState: Bundle?) {
        // Init list
        viewBinding.listView.adapter = cartAdapter
        // Checkout Button listener
        viewBinding.checkoutBtn.setOnClickListener {
            // Analytics is recorded only when cartItems already holds a value; syncWishlist runs
            // on every click.
            viewModel.cartItems.value?.let { cartItems ->
                Analytics2.trackCartList(cartItems.toList())
            }
            viewModel.syncWishlist()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every creation, including recreation after a configuration change.
        viewModel.syncCart()
        viewModel.loadStoreItem(storeItem)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops onFinish from calling resetSelection after the screen is gone.
        expiryTimer?.cancel()
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // Cart items
        viewModel.cartItems.observe(this, { items ->
            if (items.isEmpty()) {
                viewBinding.emptyView.visibility = View.GONE
                viewBinding.checkoutBtn.visibility = View.GONE
            } else {
                viewBinding.emptyView.visibility = View.VISIBLE
                viewBinding.checkoutBtn.visibility = View.VISIBLE
            }

            // Every emission replaces the adapter's whole data set, including an empty list.
            cartAdapter.data = items
        })

        // Updated cart item position
        viewModel.changedIndex.observe(this, { index ->
            cartAdapter.notifyItemChanged(index)
        })

        // All checked?
        viewModel.allChecked.observe(this, {
            // The selected index, with 0 used when it is unset, minus the total cart quantity; for
            // example, index 5 with carts of quantity 2 and 1 gives 2, and an unset index with
            // quantity 3 gives -3.
            cartAdapter.selectedPosition =
                (viewModel.selectedIndex.value ?: 0) - sumItemQuantities()

            // Every allChecked emission restarts the countdown from the current cart contents.
            startExpiryTimer()

            updateCheckoutButton()
        })

        // Redirect to checkout
        viewModel.showFlag.observe(this, {
            // Checkout opens only on a true value, and only once cartItems has a value; the
            // adapter keeps its own list because a mutable copy is passed.
            if (it) {
                viewModel.cartItems.value?.let { cartItems ->
                    checkoutLauncher.launch(
                        CheckoutActivity.newIntent(
                            this,
                            cartItems.toMutableList()
                        )
                    )
                }
            }
        })

    }

    private fun createExpiryTimer(millis: Long): CountDownTimer {
        // A weak reference keeps the pending timer from holding the view model in memory.
        val weakModel = WeakReference(viewModel)
        Log.d(TAG, "Start count: $millis")
        // Because the interval equals the total duration, the timer effectively delivers one
        // delayed onFinish call.
        return object : CountDownTimer(millis, millis) {

            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                Log.d(TAG, "onFinish")
                weakModel.get()?.resetSelection()
            }
        }
    }

    // Timer until the earliest offer ends
    private fun startExpiryTimer() {
        // Find shortest time (if any)
        var lowestTimestamp: Long? = null

        // The old timer is cancelled before the scan, so when no offer qualifies, none stays
        // running.
        expiryTimer?.cancel()

        // Only pre-order variants in carts with timed offers count, and offers already ended (0 or
        // less remaining) are skipped; remaining times of 30000, -5000 and 12000 ms yield 12000.
        viewModel.cartItems.value?.forEach { item ->
            if (item.hasTimedOffers) {
                item.items.forEach { variant ->
                    if (variant.isPreOrder) {
                        val millis = TimeUtils.millisUntilTimestamp(variant.offerEnds)
                        if (millis > 0) {
                            if (lowestTimestamp == null || lowestTimestamp!! > millis) {
                                lowestTimestamp = millis
                            }
                        }
                    }
                }
            }
        }

        // No timers set
        if (lowestTimestamp == null) return

        // The !! is sound here because the null case returned just above.
        expiryTimer = createExpiryTimer(lowestTimestamp!!)
        expiryTimer?.start()
    }

    /**
     * Adds each cart's quantity as an Int; it returns 0 while cartItems has no value.
     */
    private fun sumItemQuantities(): Int {
        var quantity = 0

        viewModel.cartItems.value?.let { carts ->
            for (cart in carts) {
                quantity += cart.quantity.toInt()
            }
        }

        return quantity
    }

    private fun updateCheckoutButton() {
        // A null or false allChecked leaves the button disabled.
        var enabled =
            viewModel.allChecked.value == true
        if (enabled) {
            viewModel.cartItems.value?.let { cartItems ->
                cartItems.forEach { cart ->
                    if (cart.hasSelection) {
                        enabled = true
                    }
                }
            }
        }

        viewBinding.checkoutBtn.isEnabled = enabled
        viewBinding.checkoutBtn.requestFocus()
    }

    companion object {
        const val EXTRA_STORE_ITEM = "EXTRA_STORE_ITEM"

        /**
         * Builds the intent through BaseActivity.newActivityInstance and attaches the product
         * under EXTRA_STORE_ITEM, where the storeItem delegate reads it back.
         */
        fun newIntent(context: Context?, storeItem: Product): Intent {
            return BaseActivity.newActivityInstance(
                context,
                false,
                BundleItemsSelectionActivity::class.java
            )
                .putExtra(EXTRA_STORE_ITEM, storeItem)
        }
    }
}

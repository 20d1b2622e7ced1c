/*
 * Drives the cart, coupons and checkout through CartViewModel2 and CheckoutViewModel against
 * StandInBackend, signing in before each test. pricedCart() reloads a fresh cart view model and
 * waits until the pricing pass sets updatedIndex, so every check sees calculated totals. Coupon
 * codes live in a shared map keyed by store id; a test fills it and it is cleared after each test.
 * On CheckoutViewModel, the cart and payment method are set directly and the addresses are
 * fetched. placeOrder then reports through the error, message and finished LiveData fields.
 */
package net.dorsara.brivaro

import com.facebook.FacebookSdk
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.gson.Gson
import net.dorsara.brivaro.application.cartCount
import net.dorsara.brivaro.application.couponCodes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import unnamed.AccessTokenProvider
import unnamed.BillingAddress
import unnamed.CardRepository
import unnamed.CartEntry
import unnamed.CartViewModel2
import unnamed.CheckoutViewModel
import unnamed.CreditCard

/** The cart, coupons and checkout through the app's view models against the backend stand-in, signed in as Ava. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = [ApiObjectsTest.ShadowCrashlytics::class], instrumentedPackages = ["com.google.firebase.crashlytics"])
class ShoppingTest {
    @get:Rule
    val standIn = StandInBackend()
    private val backend get() = standIn.backend

    @Before
    fun signIn() {
        // A device gets the Firebase app from google-services; the host starts one (a placed order logs to Analytics).
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(),
            FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("brivaro-host").setApiKey("host").build())
        // The application id and client token are set before sdkInitialize so that it finds them.
        FacebookSdk.setApplicationId("0"); FacebookSdk.setClientToken("0"); FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication())
        CardRepository.setCurrentUser(Gson().fromJson("""{"access_token":"token-ava","_id":"u-ava","name":"Ava Stone"}""", AccessTokenProvider::class.java))
    }

    @After
    fun stop() {
        // The coupon map outlives the test, so a code left in it would be applied to the next
        // test's cart.
        couponCodes().clear()
    }

    /** The cart list as CartListActivity loads it: entries once priced by the calculation. */
    private fun pricedCart(): List<CartEntry> {
        val viewModel = CartViewModel2()
        viewModel.reload()
        idleUntil { viewModel.updatedIndex.value != null }
        return viewModel.cartItems.value!!
    }

    @Test
    fun theCartIsGroupedByStoreAndPricedWithShippingAndHandling() {
        val cart = pricedCart().single()

        assertEquals("st-ben", cart.id)
        // The Nord Chain at 75.00 passes free shipping (50.00); the calculation adds the 1.50 handling fee.
        assertEquals(76.5f, cart.total, 0.001f)
        assertEquals(1.5f, cart.shipping, 0.001f)
    }

    @Test
    fun signingOutLeavesTheGuestNoCartCount() {
        pricedCart()
        assertEquals(1, cartCount())
        CardRepository.signOut()
        assertEquals(0, cartCount())
    }

    @Test
    fun aValidCouponLowersTheTotalAndAnUnknownOneIsRefused() {
        couponCodes()["st-ben"] = "SAVE10"
        val applied = pricedCart().single()
        // The 7.50 discount is 10% of the 75.00 chain, and the total is 75.00 − 7.50 + 1.50
        // handling = 69.00.
        assertEquals(7.5f, applied.couponDiscount, 0.001f)
        assertEquals(69f, applied.total, 0.001f)
        assertEquals("success", applied.couponResults!![0].status)

        // An unknown code comes back with status fail and a zero discount.
        couponCodes()["st-ben"] = "NOPE"
        val refused = pricedCart().single()
        assertEquals("fail", refused.couponResults!![0].status)
        assertEquals(0f, refused.couponDiscount, 0.001f)
    }

    @Test
    fun checkoutIsRefusedUntilTheChargeIsPaidThenPlacesTheOrder() {
        val carts = pricedCart()
        val viewModel = CheckoutViewModel()
        viewModel.cartItemsLiveData.value = carts
        viewModel.paymentMethodLiveData.value = CreditCard(id = "card-ava-1")
        viewModel.refreshAddresses()
        idleUntil { viewModel.billingAddressLiveData.value != null }
        val billing = BillingAddress(viewModel.billingAddressLiveData.value!!)

        // The first attempt is refused because the backend doesn't accept payments yet. It reports
        // a payment error and leaves finished false.
        viewModel.placeOrder(billing)
        idleUntil { viewModel.paymentErrorLiveData.value != null }
        assertNotNull(viewModel.paymentErrorLiveData.value)
        assertEquals(false, viewModel.finishedLiveData.value)

        // Once payments are accepted, the same order goes through. One order is recorded, and a
        // fresh reload finds the cart empty.
        backend.shopping.acceptPayments = true
        viewModel.placeOrder(billing)
        idleUntil { viewModel.finishedLiveData.value == true }
        assertTrue(viewModel.finishedLiveData.value!!)
        assertEquals(1, backend.shopping.orders.size)
        assertTrue(pricedCartIsEmpty())
    }

    @Test
    fun aStoresCartSoldOutAtCheckoutLeavesTheCheckoutAndItsTotal() {
        val viewModel = CheckoutViewModel()
        viewModel.cartItemsLiveData.value = pricedCart()
        viewModel.paymentMethodLiveData.value = CreditCard(id = "card-ava-1")
        viewModel.refreshAddresses()
        idleUntil { viewModel.billingAddressLiveData.value != null }
        // Sets stock to 0 on every size of it-neck-2 after the cart was priced, so the item is
        // sold out only when the order is placed.
        backend.items.getValue("it-neck-2").getAsJsonArray("sizes").forEach { it.asJsonObject.addProperty("stock", 0) }

        viewModel.placeOrder(BillingAddress(viewModel.billingAddressLiveData.value!!))
        idleUntil { viewModel.messageLiveData.value != null }
        // The sold-out store's cart is removed from the checkout list, which here leaves it empty,
        // and the total falls to 0.
        assertEquals(emptyList<CartEntry>(), viewModel.cartItemsLiveData.value)
        assertEquals(0f, viewModel.totalLiveData.value)
    }

    private fun pricedCartIsEmpty(): Boolean {
        // Uses a fresh view model, so reload reads the cart from the backend after the order.
        val viewModel = CartViewModel2()
        viewModel.reload()
        idleUntil { viewModel.cartItems.value != null }
        return viewModel.cartItems.value!!.isEmpty()
    }
}

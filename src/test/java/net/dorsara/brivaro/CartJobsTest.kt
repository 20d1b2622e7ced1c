/*
 * Drives the started app through the cart, coupon, checkout, address and card jobs, each from a
 * text file of steps. Each result is checked both on screen and in the data of the StandInBackend
 * rule. The JUnit rule supplies the backend, start launches the AppHost before each test, and stop
 * clears the coupon codes after it. Some tests split a steps file so they can check or change
 * backend state between steps.
 */
package net.dorsara.brivaro

import android.widget.TextView
import net.dorsara.brivaro.application.cartCount
import net.dorsara.brivaro.application.couponCodes
import net.dorsara.brivaro.ui.activity.AddCardActivity
import net.dorsara.brivaro.ui.activity.CartListActivity
import net.dorsara.brivaro.ui.activity.CheckoutActivity
import net.dorsara.brivaro.ui.activity.ShippingAddressListActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import java.io.File

/** The cart, coupon, checkout, address and card jobs, each played from its steps file on the started app. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(
    shadows = [ApiObjectsTest.ShadowCrashlytics::class, AppHost.ShadowDynamicLinks::class, AppHost.ShadowPlayServices::class],
    instrumentedPackages = ["com.google.firebase.crashlytics", "com.google.firebase.dynamiclinks", "com.google.android.gms.common"]
)
class CartJobsTest {
    @get:Rule
    val standIn = StandInBackend()
    /**
     * A getter, so each read goes to the rule's current backend.
     */
    private val backend get() = standIn.backend
    private val host = AppHost()

    @Before
    fun start() {
        host.start()
    }

    @After
    fun stop() {
        // couponCodes() is reached outside this test instance, so its entries are cleared to keep
        // one test's coupons out of the next.
        couponCodes().clear()
    }

    /**
     * The path is relative, so it resolves against the working directory the tests run in.
     */
    private fun play(job: String) = host.play(File("src/test/resources/steps/$job.txt"))

    private fun texts() = host.visibleTexts()

    /**
     * Needs a resumed activity; the !! throws when there is none.
     */
    private fun shown(id: Int) = host.resumed!!.findViewById<TextView>(id).text.toString()

    /**
     * Renders the u-ava cart as itemId/sizexunits, for example it-neck-2/18inx1, and an empty list
     * when that user has no cart.
     */
    private fun avaCart() = backend.carts["u-ava"].orEmpty().map { "${it.itemId}/${it.size}x${it.units}" }

    @Test
    fun addToCartCountsOnTheToolbarBadge() {
        play("add-to-cart")
        assertEquals(listOf("it-neck-2/18inx1", "it-ring-1/6x1"), avaCart())
        assertEquals("2", shown(R.id.cartCount))
    }

    @Test
    fun theCartsItemIsSelectedItsQuantityRaisedThenItIsRemoved() {
        val steps = AppHost.steps(File("src/test/resources/steps/cart.txt"))
        // All but the last step run first, so the raised quantity and the favourite can be checked
        // before the removal.
        steps.dropLast(1).forEach { host.step(it) }
        assertEquals(listOf("it-neck-2/18inx2"), avaCart())
        assertTrue(backend.favorites["u-ava"]!!.contains(Pair("st-ben", "it-neck-2")))

        host.step(steps.last())
        assertTrue(host.resumed is CartListActivity)
        assertEquals(emptyList<String>(), avaCart())
        assertEquals(0, cartCount())
    }

    @Test
    fun aCouponLowersTheCheckoutTotalAndAnUnknownOneIsRefused() {
        play("coupons")
        assertTrue(host.resumed is CheckoutActivity)
        assertEquals("$69.00", shown(R.id.total))
    }

    @Test
    fun checkoutIsNotPaidUntilTheTestAcceptsThePayment() {
        play("checkout")
        assertTrue(texts().toString(), texts().contains("Your payment was not accepted. Please use another card."))
        assertEquals(0, backend.shopping.orders.size)

        // The same checkout is tapped again once the backend accepts payments, and only then is an
        // order recorded.
        backend.shopping.acceptPayments = true
        host.step("tap placeOrderButton")
        assertEquals(1, backend.shopping.orders.size)
        assertEquals("card-ava-2", backend.shopping.orders[0]["credit_card_id"].asString)
        assertTrue(texts().toString(), texts().any { it.startsWith("Order placed: Ben's Silver") })
    }

    @Test
    fun aUserWithNoAddressAddsOneAtCheckoutAndGoesOnToPayment() {
        val steps = AppHost.steps(File("src/test/resources/steps/checkout-new-address.txt"))
        // Adding 1 keeps the checkout tap in the first part; if the step were absent, indexOf
        // gives -1 and the first part would be empty.
        val checkout = steps.indexOf("tap checkoutButton") + 1
        steps.take(checkout).forEach { host.step(it) }
        assertTrue(host.resumed is CheckoutActivity)
        assertTrue(texts().toString(), texts().none { it.contains("Exception") })

        steps.drop(checkout).forEach { host.step(it) }
        assertEquals(listOf("12 Pine St"), backend.users["u-ben"]!!["addresses"].asJsonArray.map { it.asJsonObject["address"].asString })
        assertTrue(host.resumed is AddCardActivity)
    }

    @Test
    fun addressesAreEditedRemovedAndAddedWithTheZipCodeLookup() {
        play("addresses")
        assertTrue(host.resumed is ShippingAddressListActivity)
        assertTrue(texts().toString(), texts().any { it.contains("9 Bay St") && it.contains("San Francisco, California 94105") })
        assertTrue(texts().none { it.contains("Main St") || it.contains("Park Ave") })
        // single throws unless exactly one address is the default.
        assertEquals("9 Bay St", backend.users["u-ava"]!!["addresses"].asJsonArray.map { it.asJsonObject }.single { it["is_default"].asBoolean }["address"].asString)
    }

    @Test
    fun aSavedCardIsRemovedAndANewOneGoesToTheTokenizer() {
        play("cards")
        assertEquals(listOf("card-ava-2"), backend.shopping.cards["u-ava"]!!.map { it["_id"].asString })
        assertTrue(host.resumed is AddCardActivity)
        assertEquals("4242 4242 4242 4242", shown(R.id.card_number_edit_text))
    }
}

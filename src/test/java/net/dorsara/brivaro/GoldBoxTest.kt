/*
 * Checks the gold box, new season and plan flows in two ways: AppHost plays step files through the
 * started app, and call() makes single API calls the way the app's API objects do. Each test gets
 * a fresh backend from the StandInBackend rule. Tests steer it with acceptPayments and
 * advanceClock and read it through its goldbox and shopping maps. Payment checks follow one
 * pattern: the first attempt is refused with the payment error, acceptPayments(true) is set, and
 * the same attempt then goes through.
 */
package net.dorsara.brivaro

import com.android.volley.Request
import com.google.gson.Gson
import net.dorsara.brivaro.backend.acceptPayments
import net.dorsara.brivaro.backend.advanceClock
import net.dorsara.brivaro.ui.activity.CongratsUpdatePlanActivity
import net.dorsara.brivaro.ui.activity.GBOrderActivity
import net.dorsara.brivaro.ui.activity.GoldBoxPlaceOrderActivity
import net.dorsara.brivaro.ui.activity.GuideForChoosingGoldBoxActivity
import net.dorsara.brivaro.ui.activity.InfluencerBoxErrorActivity
import net.dorsara.brivaro.ui.activity.MainActivity
import net.dorsara.brivaro.ui.activity.NewSeasonNotifyActivity
import net.dorsara.brivaro.ui.activity.PlansActivity
import net.dorsara.brivaro.ui.fragment.PlanFragment
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import java.io.File
import unnamed.AccessTokenProvider
import unnamed.AddressInfo
import unnamed.ApiClient
import unnamed.ApiError
import unnamed.ApiErrorCode
import unnamed.ApiPaths
import unnamed.CardRepository
import unnamed.GoldBoxOrderRequest
import unnamed.GoldboxResponse
import unnamed.ObservableSubmitter
import unnamed.OrderApi
import unnamed.ReturnOrderRequest
import unnamed.ReturnRequest
import unnamed.ReturnResult
import unnamed.SelectionUseCase

/** Gold box, new season and plans: the notices chain, picks, the box order's payment check, keep/return totals. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(
    shadows = [ApiObjectsTest.ShadowCrashlytics::class, AppHost.ShadowDynamicLinks::class, AppHost.ShadowPlayServices::class],
    instrumentedPackages = ["com.google.firebase.crashlytics", "com.google.firebase.dynamiclinks", "com.google.android.gms.common"]
)
class GoldBoxTest {
    @get:Rule
    val standIn = StandInBackend()
    private val backend get() = standIn.backend

    /** Seeds the session the way the app keeps it. */
    private fun signIn(id: String, token: String) {
        CardRepository.save(Gson().fromJson("""{"_id":"$id","user_id":"$id","access_token":"$token","email":"$id@example.com"}""", AccessTokenProvider::class.java))
    }

    /** Makes one call the way the app's API objects do and waits for its answer. */
    private fun <T> call(send: (i<T, ApiError>) -> Unit, body: Any?): Pair<T?, ApiError?> {
        var result: T? = null
        var error: ApiError? = null
        var done = false
        // Only a and d end the wait: a stores the error and d stores the result, while b and c do
        // nothing. If neither runs within idleUntil's 10 s, both halves of the pair come back
        // null.
        send(i(object : h<T, ApiError>() {
            override fun a(e: ApiError) { error = e; done = true }
            override fun b() {}
            override fun c() {}
            override fun d(r: T) { result = r; done = true }
        }, body))
        idleUntil { done }
        return result to error
    }

    /**
     * Fetches the gold box with token "t"; first!! throws if the fetch failed, and its picked
     * items feed submitPicks.
     */
    private fun autoPicked() = call<GoldboxResponse>({ ApiClient.getGoldbox(it, "t") }, null).first!!.mGBPickedItems

    /**
     * Submits the first count of the box's own picks and returns only the error, where null means
     * accepted.
     */
    private fun submitPicks(count: Int) =
        call<Any>({ ObservableSubmitter.submitPickedItems(it, "t") }, SelectionUseCase.Params(autoPicked().take(count))).second

    /**
     * POSTs a box order with a fixed address id, an empty AddressInfo, standard shipping and a
     * card token; the second half of the pair is the error the payment and expiry tests assert on.
     */
    private fun placeOrder() = call<Any>({ ApiClient.call(Request.Method.POST, ApiPaths.GOLDBOX_ORDERS, it, Any::class.java, "t", ApiClient.headers()) },
        GoldBoxOrderRequest.Params("addr-cleo-1", Gson().fromJson("{}", AddressInfo::class.java), "ship-standard", "tok_visa", null, true))

    @Test
    fun aStoreOwnersNoticesComeOneAfterAnotherThenTheMainScreen() {
        // Signing in u-cleo before start makes the chain begin at the guide; each finish followed
        // by settle lets the next activity in the chain resume.
        signIn("u-cleo", "token-cleo")
        val host = AppHost()
        host.start()
        assertTrue(host.resumed is GuideForChoosingGoldBoxActivity)
        host.resumed!!.finish(); host.settle()
        assertTrue(host.resumed is NewSeasonNotifyActivity)
        host.resumed!!.finish(); host.settle()
        assertTrue(host.resumed is CongratsUpdatePlanActivity)
        host.resumed!!.finish(); host.settle()
        assertTrue(host.resumed is MainActivity)
    }

    /** Starts the app and plays the job's steps file (src/test/resources/steps/[job].txt). */
    private fun play(job: String) = AppHost().apply { start(); play(File("src/test/resources/steps/$job.txt")) }

    /**
     * Matches substrings, so a text counts if any visible text contains it.
     */
    private fun AppHost.shows(text: String) = visibleTexts().any { it.contains(text) }

    @Test
    fun theGoldBoxStepsLeadToChoosingTheBoxThenItsCheckout() {
        val host = AppHost().apply { start() }
        // toMap keys the texts by step, so for a step played more than once only its last texts
        // remain.
        val seen = host.playKeepingTexts(File("src/test/resources/steps/goldbox-steps.txt")).toMap()
        // The review shows each chosen item's code and price beside its photo.
        assertTrue(seen.getValue("tap nextButton").toString(), seen.getValue("tap nextButton").containsAll(listOf("LU-R-01", "$69.00", "VE-N-01", "$119.00")))
        assertTrue(host.resumed is GoldBoxPlaceOrderActivity)
        // Two items are stored as chosen for u-cleo, matching the two codes the review showed.
        assertEquals(2, backend.goldbox.chosen["u-cleo"]!!.size)
    }

    @Test
    fun aBoxCheckoutWithoutShippingMethodsStillOpens() {
        // Adding the property replaces any shipping_methods in the settings with an empty array.
        backend.goldbox.settings.add("shipping_methods", com.google.gson.JsonArray())
        val host = play("goldbox-steps")
        assertTrue(host.resumed is GoldBoxPlaceOrderActivity)
    }

    @Test
    fun theCardPickedAtTheBoxCheckoutIsTheOneThePaymentOptionsOpenOn() {
        // Adds a second card, card-cleo-2, ending in 4444.
        backend.shopping.cards["u-cleo"]!!.add(Gson().fromJson("""{"_id": "card-cleo-2", "brand": "MasterCard", "last4": "4444", "exp_month": 3, "exp_year": 2031, "holder_name": "Cleo Marsh"}""", com.google.gson.JsonObject::class.java))
        val host = play("goldbox-steps")
        // Opens the payment options, picks the 4444 card, then opens them again; the second
        // opening must carry that card.
        listOf("tap payment", "tap 4444", "tap payment").forEach(host::step)
        assertEquals("card-cleo-2", (host.resumed!!.intent.getSerializableExtra("EXTRA_CURRENT_CARD") as unnamed.CreditCard).id)
    }

    @Test
    fun anItemRemovedOnTheReviewStaysRemovedAfterARotation() {
        val host = AppHost().apply { start() }
        // takeWhile stops before the first "tap doneButton", which leaves the host on the review
        // with its items.
        AppHost.steps(File("src/test/resources/steps/goldbox-steps.txt")).takeWhile { it != "tap doneButton" }.forEach(host::step)
        host.step("tap removeButton")
        host.step("rotate")
        // The text seen after the removal must survive the rotation.
        assertTrue(host.visibleTexts().toString(), host.shows("1/3"))
        // The selection screen got the reduced selection back: its next review starts from it.
        host.step("back")
        host.step("tap nextButton")
        assertTrue(host.visibleTexts().toString(), host.shows("1/3"))
    }

    @Test
    fun aStoreOwnerWithoutTheBoxIsToldWhyOnTheNewSeason() {
        val host = play("box-error")
        assertTrue(host.resumed is InfluencerBoxErrorActivity)
        assertTrue(host.shows("The gold box is not open for your plan yet"))
    }

    @Test
    fun theNewSeasonAutoPickTakesTheChangedSizeToTheBoxCheckout() {
        val host = play("new-season")
        assertTrue(host.resumed is GoldBoxPlaceOrderActivity)
        // Only the first stored pick is compared: the ring, with size "7".
        assertEquals(listOf("it-ring-1" to "7"), backend.goldbox.picks["u-cleo"]!!.take(1))
    }

    @Test
    fun placingTheBoxOrderStopsAtThePaymentUntilTheChargeGoesThrough() {
        val host = play("place-order")
        // The steps chose Express: the stand-in priced the box with its shipping fee.
        assertEquals("\$12.00", host.resumed!!.findViewById<android.widget.TextView>(R.id.shippingFeeText).text.toString())
        assertTrue(host.shows("Your payment was not accepted"))
        backend.acceptPayments(true)
        // After acceptance the same button is tapped again on the same screen; the order then
        // reaches the main screen and is stored for u-cleo.
        host.tap("placeOrderButton"); host.settle()
        assertTrue(host.resumed is MainActivity)
        assertTrue(backend.goldbox.orders.values.any { it.get("user").asString == "u-cleo" })
    }

    @Test
    fun keepingAndReturningABoxStopsAtThePaymentUntilTheChargeGoesThrough() {
        val host = play("gb-order")
        assertTrue(host.resumed is GBOrderActivity)
        assertTrue(host.shows("Your payment was not accepted"))
        backend.acceptPayments(true)
        // Confirms, then dismisses with the okay button; the stored order gbo-ava-1 then has
        // confirmed set to true.
        host.tap("idBtnConfirm"); host.settle()
        host.tap("id_OkayButton"); host.settle()
        assertTrue(backend.goldbox.orders["gbo-ava-1"]!!.get("confirmed").asBoolean)
    }

    @Test
    fun aPlanIsShownFromTheSettings() {
        val host = play("plans")
        assertTrue(host.resumed is PlansActivity)
        assertTrue(host.shownFragments().any { it is PlanFragment })
        assertTrue(host.shows("Pro"))
    }

    @Test
    fun picksOutsideTheBoxLimitsAreRefused() {
        signIn("u-cleo", "token-cleo")
        // One pick is refused with code 400, and two picks are accepted with a null error.
        assertEquals(400, submitPicks(1)!!.code)
        assertEquals(null, submitPicks(2))
    }

    @Test
    fun theBoxOrderIsUnpaidUnlessTheChargeGoesThrough() {
        signIn("u-cleo", "token-cleo")
        // The result of the picks is not checked; the two order attempts below show the refusal
        // and then the success.
        submitPicks(2)
        assertEquals(ApiErrorCode.PAYMENT_NOT_ACCEPTED.code, placeOrder().second!!.code)
        backend.acceptPayments(true)
        assertEquals(null, placeOrder().second)
    }

    @Test
    fun picksHeldTooLongExpire() {
        signIn("u-cleo", "token-cleo")
        submitPicks(2)
        // 31 * 60_000 ms is 31 minutes on the backend's clock; the order that follows fails with
        // code 3001.
        backend.advanceClock(31 * 60_000L)
        assertEquals(3001, placeOrder().second!!.code)
    }

    @Test
    fun returnedItemsGoUnchargedAndKeptOnesPayTheCouponAndHandling() {
        signIn("u-ava", "token-ava")
        // Returns it-neck-1 from gbo-ava-1 with coupon GOLD10; only the result half is kept, and
        // price!! fails the test if the call did not succeed.
        val (price, _) = call<ReturnResult>({ OrderApi.returnItem(it, "t") }, ReturnRequest("gbo-ava-1", "GOLD10", listOf("it-neck-1")))
        price!!
        assertEquals(114f, price.itemsTotal, 0.01f)
        // Worked numbers: the coupon is 10% of 114, which is 11.4, leaving 102.6; the 8% applies
        // to that 102.6 only, giving 8.208, so the grand total is 102.6 + 4 + 8.208 = 114.808.
        assertEquals(11.4f, price.couponDiscount, 0.01f)
        assertEquals(4f, price.handlingFee, 0.01f)
        assertEquals(119f, price.totalUncharge, 0.01f)
        assertEquals(114f - 11.4f + 4f + (114f - 11.4f) * 0.08f, price.grandTotal, 0.01f)
    }

    @Test
    fun keepingItemsIsChargedAndUnpaidUntilTheChargeGoesThrough() {
        signIn("u-ava", "token-ava")
        // A lambda, so each confirm sends a new call with the same request: order gbo-ava-1,
        // card-1 and item it-neck-1.
        val confirm = { call<Any>({ ObservableSubmitter.subscribe(it, "t") }, ReturnOrderRequest("gbo-ava-1", "card-1", null, listOf("it-neck-1"))).second }
        assertEquals(ApiErrorCode.PAYMENT_NOT_ACCEPTED.code, confirm()!!.code)
        backend.acceptPayments(true)
        assertEquals(null, confirm())
    }
}

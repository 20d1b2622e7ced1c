/*
 * Drives the points screens through AppHost and checks the texts the host reports as visible. A
 * test either replays a steps file from the test resources or opens one screen directly over the
 * home screen. StandInBackend supplies the server side and exposes what it received, such as the
 * recorded payouts. Each test builds and starts a fresh AppHost in start(), so screens and their
 * state don't carry over from one test to the next. With the paused looper, queued work runs only
 * when the host settles or takes a step.
 */
package net.dorsara.brivaro

import android.widget.TextView
import com.google.gson.Gson
import java.io.File
import net.dorsara.brivaro.ui.activity.PointsDetailsActivity
import net.dorsara.brivaro.ui.activity.RedeemPointsActivity
import net.dorsara.brivaro.ui.activity.RedeemPointsFormActivity
import net.dorsara.brivaro.ui.fragment.SalesReportFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import unnamed.AccessTokenProvider
import unnamed.CardRepository

/** Sales report, points details and redeeming, from the start command's steps files, signed in as Ava. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(
    shadows = [ApiObjectsTest.ShadowCrashlytics::class, AppHost.ShadowDynamicLinks::class, AppHost.ShadowPlayServices::class],
    instrumentedPackages = ["com.google.firebase.crashlytics", "com.google.firebase.dynamiclinks", "com.google.android.gms.common"]
)
class PointsJobsTest {
    @get:Rule
    val standIn = StandInBackend()
    private val backend get() = standIn.backend
    private lateinit var host: AppHost

    @Before
    fun start() {
        host = AppHost()
        host.start()
    }

    /**
     * The path is relative, so it resolves against the process working directory. The tests must
     * run from the module directory for the steps files to be found.
     */
    private fun play(job: String) = host.play(File("src/test/resources/steps/$job.txt"))

    private fun texts() = host.visibleTexts()

    /**
     * Passes the whole visible-text list as the failure message, so a failed check shows what the
     * screen held. containsAll ignores order and any extra texts.
     */
    private fun assertShows(vararg expected: String) = assertTrue(texts().toString(), texts().containsAll(expected.toList()))

    /** Opens [screen] over the home screen, signed in as Ava without a store. */
    private fun open(screen: (android.content.Context) -> android.content.Intent) {
        // The user is set before the screen starts, so the screen reads it when it is created. The
        // JSON carries no store.
        CardRepository.setCurrentUser(Gson().fromJson(
            """{"access_token":"token-ava","_id":"u-ava","email":"ava@example.com","name":"Ava Stone","user_name":"ava"}""",
            AccessTokenProvider::class.java
        ))
        // Starts the new screen from the resumed one so that it opens on top of it. settle() then
        // runs the queued lifecycle work.
        host.resumed!!.let { it.startActivity(screen(it)) }
        host.settle()
    }

    private fun text(id: Int) = host.resumed!!.findViewById<TextView>(id)

    @Test
    fun salesReportTabsShowFiguresFromTheOrders() {
        play("sales-report")
        assertTrue(host.shownFragments().any { it is SalesReportFragment })
        // Ranking: Ava follows Ben; Ben's store sold more than Ava's; the items by units sold.
        assertShows("ben", "ava", "Ben's Silver", "Ava's Picks", "Cleo's Box", "Vela Stone Studs")
        // Own sales 119 delivered + 69 in escrow; 5% of Ben's 273 as a friend.
        host.step("tap Details")
        // $188.00 is 119 + 69. 5% of 273 is 13.65, and 119 + 13.65 gives the 132.65 points, with
        // the 69 escrowed points not yet counted.
        assertShows("Seller type: Silver", "Ranking: #2", "$188.00", "$273.00", "132.65")
        host.step("tap Escrow points")
        assertShows("69", "Points available in 14 days")
    }

    @Test
    fun pointsDetailsListEarnedPointsByOrder() {
        play("points-details")
        assertTrue(host.resumed is PointsDetailsActivity)
        assertShows("132.65", "Apr 18, 2024", "Sale in your store: Vela Pearl Necklace", "#2001")
    }

    @Test
    fun redeemRecordsThePayoutAndLowersThePoints() {
        play("redeem")
        val payout = backend.points.payouts.single()
        assertEquals(60.0, payout.get("points").asDouble, 0.0)
        assertEquals("123456789", payout.get("bank_routing").asString)
        assertEquals("123456789", payout.get("ssn").asString)
        assertTrue(host.shownFragments().any { it is SalesReportFragment })
        // After redeeming 60, the report shows 132.65 − 60 = 72.65 next to the 60 redeemed.
        assertShows("72.65", "60")
    }

    @Test
    fun redeemNeedsFiftyPointsAndNoMoreThanTheBalance() {
        open { RedeemPointsActivity.createIntent(it, false, 120.5f) }
        val button = host.resumed!!.findViewById<TextView>(R.id.redeemPointsActivity_redeemPointsButton)
        // The balance passed in is 120.5. Typing 49 falls under the 50-point floor and typing 121
        // goes over the balance, and both leave the button disabled.
        host.step("type redeemPointsActivity_pointsEditText 49")
        assertEquals("You can't redeem less than 50 points.", text(R.id.redeemPointsActivity_errorTextView).text.toString())
        assertFalse(button.isEnabled)
        host.step("type redeemPointsActivity_pointsEditText 121")
        assertEquals("You only have 120.5 points.", text(R.id.redeemPointsActivity_errorTextView).text.toString())
        assertFalse(button.isEnabled)
        host.step("type redeemPointsActivity_pointsEditText 50")
        assertTrue(button.isEnabled)
        // With 50 typed, the label reads 120.5 − 50 = 70.50, formatted as dollars.
        assertEquals("$70.50", text(R.id.redeemPointsActivity_returnMoneyTextView).text.toString())
    }

    @Test
    fun belowFiftyPointsNothingCanBeRedeemed() {
        // A balance of 49 is below the 50-point floor, so the entry field starts disabled and the
        // not-enough-points notice is among the visible texts.
        open { RedeemPointsActivity.createIntent(it, false, 49f) }
        assertFalse(host.resumed!!.findViewById<TextView>(R.id.redeemPointsActivity_pointsEditText).isEnabled)
        assertTrue(texts().contains(text(R.id.redeemPointsActivity_notEnoughPointsTextView).text.toString()))
    }

    @Test
    fun payoutFormRefusesShortNumbersAndSendsNothing() {
        open { RedeemPointsFormActivity.createIntent(it, false, 60) }
        // Fills every field except the bank account. The SSN has 8 characters against the 11
        // required, and the routing number has 8 against 9.
        for (step in listOf("fullNameEditText Ava Stone", "addressEditText 1 Main St", "zipCodeEditText 10001", "phoneEditText 5555550100",
                "socialSecurityEditText 12345678", "bankRoutingEditText 12345678")) host.step("type $step")
        host.step("tap Submit")
        // Submitting with invalid fields keeps the form open, sets an error on each of the three
        // input layouts and records no payout on the backend.
        assertTrue(host.resumed is RedeemPointsFormActivity)
        val errors = listOf(R.id.socialSecurityInputLayout, R.id.bankAccountInputLayout, R.id.bankRoutingInputLayout)
            .map { host.resumed!!.findViewById<com.google.android.material.textfield.TextInputLayout>(it).error?.toString() }
        assertEquals(listOf("Must be 11 characters", "This field is required", "Must be 9 characters"), errors)
        assertTrue(backend.points.payouts.isEmpty())
    }
}

/*
 * Drives the orders and returns screens of the started app, opened from the drawer. start() signs
 * in u-ava before AppHost starts, so each test begins on the main screen with that session and the
 * backend data from the StandInBackend rule. Steps go through host.step, by visible text or by
 * view id. The tests then check the resumed activity's simple name, the visible texts and view
 * state, and some read the returns history list directly.
 */
package net.dorsara.brivaro

import android.graphics.Rect
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import net.dorsara.brivaro.ui.fragment.MyOrdersFragment2
import net.dorsara.brivaro.ui.fragment.MyOrdersMainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import unnamed.AccessTokenProvider
import unnamed.CardRepository

/** Orders and returns, from the drawer of the started app, signed in as Ava. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(
    shadows = [ApiObjectsTest.ShadowCrashlytics::class, AppHost.ShadowDynamicLinks::class, AppHost.ShadowPlayServices::class],
    instrumentedPackages = ["com.google.firebase.crashlytics", "com.google.firebase.dynamiclinks", "com.google.android.gms.common"]
)
class OrdersJobsTest {
    @get:Rule
    val standIn = StandInBackend()
    private lateinit var host: AppHost

    @Before
    fun start() {
        // Signing in before host.start() means the app starts with this session already set.
        CardRepository.setCurrentUser(Gson().fromJson(
            """{"access_token":"token-ava","_id":"u-ava","email":"ava@example.com","name":"Ava Stone","user_name":"ava"}""",
            AccessTokenProvider::class.java
        ))
        host = AppHost()
        host.start()
    }

    /**
     * Opens the drawer by tapping leftContainer, then taps the item by its text.
     */
    private fun drawer(item: String) {
        host.step("tap leftContainer")
        host.step("tap $item")
    }

    private fun texts() = host.visibleTexts()

    @Test
    fun myOrdersOpensTheOrdersWebPage() {
        drawer("My orders")
        // single() fails unless exactly one such fragment is shown.
        val page = host.shownFragments().filterIsInstance<MyOrdersFragment2>().single()
        val web = page.requireView().findViewById<WebView>(R.id.webView)
        // lastLoadedUrl is the address the WebView was last told to load.
        assertEquals("https://shop.webstore.example/rootuserstore/orders/regular?inapp=1", shadowOf(web).lastLoadedUrl)
    }

    /**
     * Screens are compared by simple name; the result is null when nothing is resumed.
     */
    private fun screen() = host.resumed?.javaClass?.simpleName

    private fun text(id: Int) = host.resumed!!.findViewById<TextView>(id).text.toString()

    private fun openOrder(number: String) {
        drawer("Orders and returns")
        host.step("tap $number")
        // Each opening must land on the order's detail screen.
        assertEquals("OrderDetailsActivity", screen())
    }

    /** Picks the first item left, types the phone, picks a reason, submits and confirms. */
    private fun returnFirstItem() {
        host.step("tap returnButton")
        host.step("tap K1")
        host.step("type idEdPhone 5555550123")
        host.step("tap Wrong size")
        host.step("tap idBtnProceed")
        host.step("tap OK")
    }

    @Test
    fun orderListsOpenTheirRowsDetails() {
        drawer("Orders and returns")
        assertTrue(host.shownFragments().any { it is MyOrdersMainFragment })
        // containsAll needs each string to match a whole visible text.
        assertTrue(texts().toString(), texts().containsAll(listOf("#1001", "#1000", "#999", "$198.00")))
        host.step("tap #1001")
        assertEquals("OrderDetailsActivity", screen())
        host.step("back")
        // Switches from the orders list to the returns list.
        host.step("tap My returns")
        assertTrue(texts().toString(), texts().containsAll(listOf("#1000", "Refunded", "$45.00")))
        host.step("tap #1000")
        assertEquals("ReturnOrderDetailActivity", screen())
    }

    @Test
    fun orderDetailShowsItemsTotalsAndReturnHistory() {
        openOrder("#1000")
        assertTrue(texts().toString(), texts().containsAll(listOf("Luma Huggie Hoops", "Returned", "Nord Chain")))
        assertEquals("$120.00", text(R.id.grandTotalText))
        assertEquals("$45.00", text(R.id.refundText))
        // Tapping the refund text leads to the return it came from.
        host.step("tap refundText")
        assertEquals("ReturnOrderDetailActivity", screen())
    }

    @Test
    fun returnItemsIsRefusedWithoutAnItemThenSubmitted() {
        openOrder("#1001")
        host.step("tap returnButton")
        host.step("type idEdPhone 5555550123")
        // With the phone typed but no item chosen, the proceed button stays disabled.
        assertFalse(host.resumed!!.findViewById<View>(R.id.idBtnProceed).isEnabled)
        // Typing scrolled the items away: the user scrolls back up to the ring's row.
        host.resumed!!.findViewById<View>(R.id.K1).run { requestRectangleOnScreen(Rect(0, 0, width, height), true) }
        // Lets the scroll finish, so K1 is on screen before it is tapped.
        host.settle()
        host.step("tap K1")
        // An item and the phone, but the list still shows its "Select a reason" prompt.
        assertFalse(host.resumed!!.findViewById<View>(R.id.idBtnProceed).isEnabled)
        host.step("tap Wrong size")
        // Also ticks the pickup box before proceeding.
        host.step("tap idCbPickup")
        host.step("tap idBtnProceed")
        host.step("tap OK")
        // Confirming the return leads back to the order's detail screen.
        assertEquals("OrderDetailsActivity", screen())
        // Back to the main screen, then the lists again (loaded anew)
        host.step("back")
        host.step("back")
        drawer("Orders and returns")
        host.step("tap My returns")
        // The new return for #1001 shows as pending with the order's amount.
        assertTrue(texts().toString(), texts().containsAll(listOf("#1001", "Pending", "$120.00")))
    }

    @Test
    fun returnIsOfferedOnlyForWhatIsLeftAndRefundsItsItems() {
        openOrder("#999")
        // #999 is the cancelled order, so its return button is disabled.
        assertFalse("a cancelled order", host.resumed!!.findViewById<View>(R.id.returnButton).isEnabled)
        host.step("back")
        host.step("tap #1000")
        host.step("tap returnButton")
        // The line already returned from #1000 is not offered again.
        assertFalse("the returned line is left out", texts().contains("Luma Huggie Hoops"))
        host.step("back")
        // Back on #1000's detail screen, the remaining item is returned.
        returnFirstItem()
        assertEquals("OrderDetailsActivity", screen())
        val history = host.resumed!!.findViewById<RecyclerView>(R.id.returnsRecycler)
        // Two returns are listed now: the earlier one and the new one, with the second row
        // refunding $75.00.
        assertEquals(2, history.adapter!!.itemCount)
        assertEquals("$75.00", (history.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.refundText)).text.toString())
        // Once every item has been returned, the return button is disabled.
        assertFalse("all returned", host.resumed!!.findViewById<View>(R.id.returnButton).isEnabled)
    }

    @Test
    fun returnDetailShowsStatusRefundAndItems() {
        drawer("Orders and returns")
        host.step("tap My returns")
        host.step("tap #1000")
        assertEquals("ReturnOrderDetailActivity", screen())
        assertTrue(texts().toString(), texts().containsAll(listOf("Luma Huggie Hoops", "$45.00", "Original payment")))
        // The view-order button leads back to the order's detail screen.
        host.step("tap idBtnViewOrder")
        assertEquals("OrderDetailsActivity", screen())
    }
}

/*
 * Runs CouponViewModel and OrderListViewModel, plus a ProductItem parcel round trip, against an
 * HttpServer from startLocalBackend. The handler records the last method and URI, appends every
 * request body, and answers with whatever response holds at that moment. A test therefore sets
 * response before each call and waits with idleUntil for the view model's LiveData to change.
 */
package net.dorsara.brivaro

import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import unnamed.CouponViewModel
import unnamed.OrderListViewModel

/** Cart and checkout view models against a local server. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = [ApiObjectsTest.ShadowCrashlytics::class], instrumentedPackages = ["com.google.firebase.crashlytics"])
class CartTest {
    private lateinit var server: HttpServer
    /**
     * Bodies in request order: bodies[0] is the first call's body, bodies[1] the second's.
     */
    private val bodies = mutableListOf<String>()
    /**
     * Holds only the latest request, so a check reads the last call made.
     */
    private var path = ""
    private var response = "{}"

    @Before
    fun startServer() {
        server = startLocalBackend { exchange ->
            path = exchange.requestMethod + " " + exchange.requestURI
            bodies += exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            exchange.reply(response)
        }
    }

    @After
    fun stopServer() = server.stop(0)

    @Test
    fun aCartItemKeepsItsPicturesBrandSizesAndStockThroughAParcel() {
        val item = com.google.gson.Gson().fromJson("""{"store_id": "st-ben", "item_id": "it-ring-1", "units": 1, "size": "7", "files": ["a.jpg"], "pics": ["b.jpg"],
            "offer_ends": 99, "brand": {"_id": "br-1", "name": "Luma"}, "is_preorder": true, "out_of_stock": true, "sizes": [{"size": "7", "stock": 2}]}""", unnamed.ProductItem::class.java)
        val parcel = android.os.Parcel.obtain()
        item.writeToParcel(parcel, 0)
        // Rewinds to the start so createFromParcel reads what writeToParcel just wrote.
        parcel.setDataPosition(0)
        val copy = unnamed.ProductItem.createFromParcel(parcel)
        assertEquals(listOf("a.jpg"), copy.files)
        assertEquals(listOf("b.jpg"), copy.pics)
        assertEquals(99L, copy.offerEnds)
        assertEquals("Luma", copy.brand!!.name)
        // The three flags are compared together, so a failure shows all of them at once.
        assertEquals(listOf(true, true, true), listOf(copy.isPreOrder, copy.outOfStock, copy.hasStock()))
    }

    @Test
    fun couponPricesTheOrderAgainWithTheItemsMarkedReturned() {
        val viewModel = CouponViewModel()
        response = """{"goldbox_order_items":[{"_id":"i1","returned":true},{"_id":"i2","returned":false}],"grand_total":42.5}"""

        viewModel.applyCoupon("o1", "SAVE10")
        // Waits until the view model has a result before the request is inspected.
        idleUntil { viewModel.result.value != null }

        assertEquals("POST /goldbox/orders/calculate", path)
        // No result yet: nothing is selected for return.
        val first = JSONObject(bodies[0])
        assertEquals("o1", first.getString("order_id"))
        assertEquals("SAVE10", first.getString("coupon_code"))
        assertEquals(0, first.getJSONArray("item_id").length())
        assertEquals(42.5f, viewModel.result.value!!.grandTotal)

        response = """{"grand_total":30}"""
        viewModel.applyCoupon("o1", "SAVE20")
        // Waits on the new total, since the old result is already non-null.
        idleUntil { viewModel.result.value!!.grandTotal == 30f }

        // The second call returns the items that the current result marks returned.
        assertEquals("[\"i1\"]", JSONObject(bodies[1]).getJSONArray("item_id").toString())
        assertEquals(30f, viewModel.result.value!!.grandTotal)
    }

    @Test
    fun pickingUpAStoreOrderFlipsOnlyThatOrder() {
        val viewModel = OrderListViewModel()
        // Order a starts not picked up and order b picked up.
        response = """{"orders":[{"id":"a","has_picked_up":false},{"id":"b","has_picked_up":true}]}"""
        viewModel.refresh()
        idleUntil { viewModel.getOrders().value != null }
        assertEquals("GET /store/sales", path)

        response = """{"is_success":true}"""
        viewModel.loadOrderDetail("b")
        // Waits on index 1, order b, whose flag the call turns from true to false.
        idleUntil { viewModel.getOrders().value!![1].hasPickedUp == false }

        assertEquals("POST /store/orders/b/picked-up", path)
        // Order a stays false, so only b changed.
        assertEquals(listOf(false, false), viewModel.getOrders().value!!.map { it.hasPickedUp })
    }
}

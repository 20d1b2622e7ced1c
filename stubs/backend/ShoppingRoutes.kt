/*
 * The backend stand-in's cart calculation, coupons, blings, checkout, addresses, zip codes and payment
 * cards (part of BackendStandIn, see there). Seed keys: "coupons" [{code, percent | amount,
 * min_subtotal}], "blings" {user id: {count, value}}, "zip_codes" [{zip_code, city, state, state_abb}],
 * "cards" {user id: [card]}, "handling_fee" (per cart with items).
 *
 * The charge is a billing service: it answers "payment not accepted" (ApiErrorCode.PAYMENT_NOT_ACCEPTED)
 * unless [acceptPayments] was set by a test's own call; no seed or setting sets it.
 */
package net.dorsara.brivaro.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.UUID

class ShoppingRoutes internal constructor(private val backend: BackendStandIn) {

    /** Whether the charge at checkout is accepted; false unless a test sets it. */
    @Volatile
    var acceptPayments = false

    private val coupons = LinkedHashMap<String, JsonObject>()
    private val blings = HashMap<String, JsonObject>()
    private val zipCodes = LinkedHashMap<String, JsonObject>()
    internal val cards = HashMap<String, MutableList<JsonObject>>()
    private var handlingFee = 0f

    /** The orders placed, each {_id, user_id, cart_id, items, total}. */
    val orders = mutableListOf<JsonObject>()

    internal fun load(seed: JsonObject) {
        coupons.clear(); blings.clear(); zipCodes.clear(); cards.clear(); orders.clear()
        seed.arr("coupons").forEach { coupons[it.asJsonObject.str("code").uppercase()] = it.asJsonObject.deepCopy() }
        seed.obj("blings").entrySet().forEach { (user, b) -> blings[user] = b.asJsonObject.deepCopy() }
        seed.arr("zip_codes").forEach { zipCodes[it.asJsonObject.str("zip_code")] = it.asJsonObject.deepCopy() }
        seed.obj("cards").entrySet().forEach { (user, list) -> cards[user] = list.asJsonArray.map { it.asJsonObject.deepCopy() }.toMutableList() }
        handlingFee = seed.float("handling_fee")
    }

    private fun at(call: BackendStandIn.Call, vararg parts: String) =
        call.segments.size == parts.size && parts.indices.all { parts[it] == "*" || parts[it] == call.segments[it] }

    internal fun serves(call: BackendStandIn.Call): Boolean {
        val m = call.method
        return (m == "POST" && at(call, "cart", "calculate")) || (m == "GET" && at(call, "cart", "options")) ||
            (m == "GET" && at(call, "users", "me", "blings")) || (m == "POST" && at(call, "orders", "checkout")) ||
            (m == "POST" && at(call, "users", "me", "addresses")) || (m in setOf("PUT", "DELETE") && at(call, "users", "me", "addresses", "*")) ||
            (m == "GET" && at(call, "users", "me", "billing-address")) || (m == "GET" && at(call, "getZipCodeInfo")) ||
            (m in setOf("GET", "POST") && at(call, "users", "me", "cards")) || (m in setOf("PUT", "DELETE") && at(call, "users", "me", "cards", "*"))
    }

    internal fun route(call: BackendStandIn.Call): JsonElement {
        val m = call.method
        // A form-encoded body carries nested lists and objects as JSON text.
        call.body.entrySet().toList().forEach { (key, value) ->
            if (value.isJsonPrimitive && value.asString.trim().let { it.startsWith("[") || it.startsWith("{") }) call.body.add(key, JsonParser.parseString(value.asString))
        }
        val user = backend.me(call).takeUnless { at(call, "getZipCodeInfo") }
        return when {
            at(call, "getZipCodeInfo") -> zipCode(call.param("zip_code").orEmpty())
            at(call, "cart", "calculate") -> JsonObject().apply {
                val carts = calculate(user!!, call.body.arr("carts").map { it.asJsonObject })
                add("carts", carts); add("entries", carts.deepCopy()); addProperty("flag", carts.all { it.asJsonObject.bool("is_selectable") })
            }
            at(call, "cart", "options") -> options()
            at(call, "users", "me", "blings") -> blings[user!!.str("id")]?.deepCopy() ?: JsonObject().apply { addProperty("count", 0); addProperty("value", 0) }
            at(call, "orders", "checkout") -> checkout(user!!, call.body)
            at(call, "users", "me", "billing-address") -> addresses(user!!).firstOrNull { it.asJsonObject.bool("is_default") }?.deepCopy()
                ?: addresses(user).firstOrNull()?.deepCopy() ?: JsonNull.INSTANCE
            at(call, "users", "me", "addresses") -> { addresses(user!!).add(checkAddress(call.body, "addr-" + UUID.randomUUID())); fixDefault(user, null); addresses(user).deepCopy() }
            at(call, "users", "me", "addresses", "*") -> editAddress(user!!, call.segments[3], if (m == "DELETE") null else call.body)
            at(call, "users", "me", "cards") && m == "GET" -> cardList(user!!)
            at(call, "users", "me", "cards") -> addCard(user!!, call.param("token").orEmpty())
            m == "DELETE" -> { userCards(user!!).removeIf { it.str("_id") == call.segments[3] }; cardList(user) }
            else -> setDefaultCard(user!!, call.segments[3])
        }
    }

    // ---- Cart calculation and coupons ----

    private fun options() = JsonArray().apply {
        listOf("standard", "pickup").forEach { add(JsonObject().apply { addProperty("code", it) }) }
    }

    private fun shippingMethods(shipping: Float) = JsonArray().apply {
        add(JsonObject().apply { addProperty("_id", "standard"); addProperty("name", "Standard shipping"); addProperty("fee", shipping); addProperty("price", shipping); addProperty("is_preferred", true) })
        add(JsonObject().apply { addProperty("_id", "pickup"); addProperty("name", "Pick up at the store"); addProperty("fee", 0f); addProperty("price", 0f) })
    }

    /** The options that the cart list's entries offer (added to each entry of GET cart/items). */
    internal fun addOptions(entry: JsonObject) {
        entry.add("options", options())
        entry.add("shipping_methods", shippingMethods(entry.float("shipping")))
    }

    /**
     * A coupon's discount on [subtotal], and its result {status, message}: success for a known code
     * whose minimum the subtotal reaches, fail otherwise; no result without a code.
     */
    fun couponDiscount(code: String, subtotal: Float): Pair<Float, JsonObject?> {
        if (code.isBlank()) return Pair(0f, null)
        val coupon = coupons[code.trim().uppercase()]
        fun result(status: String, message: String) = JsonObject().apply { addProperty("status", status); addProperty("message", message) }
        if (coupon == null) return Pair(0f, result("fail", "The coupon code ${code.trim()} is not valid"))
        val min = coupon.float("min_subtotal")
        if (subtotal < min) return Pair(0f, result("fail", "The coupon ${coupon.str("code")} needs an order of at least $%.2f".format(min)))
        val percent = coupon.float("percent")
        val off = (if (percent > 0f) subtotal * percent / 100f else coupon.float("amount")).coerceAtMost(subtotal)
        val what = if (percent > 0f) "${percent.toInt()}% off" else "$%.2f off".format(off)
        return Pair(off, result("success", "Coupon ${coupon.str("code")} applied: $what"))
    }

    /** Prices each cart of the body from the items' prices, its units, coupon, shipping method, handling fee and tax. */
    internal fun calculate(user: JsonObject, requested: List<JsonObject>): JsonArray = JsonArray().apply {
        val userId = user.str("id")
        for (cart in requested) {
            val storeId = cart.str("id")
            val lines = cart.arr("items").map { it.asJsonObject }
                .map { BackendStandIn.CartLine(it.str("store_id").ifEmpty { storeId }, it.str("item_id"), it.str("size"), it.int("units")) }
                .filter { it.units > 0 }
            add(priceCart(userId, storeId, lines, cart.str("coupon_code"), cart.str("shipping_method_id").ifEmpty { null }, cart.str("state").ifEmpty { null }))
        }
    }

    internal fun priceCart(userId: String, storeId: String, lines: List<BackendStandIn.CartLine>, coupon: String, methodId: String?, state: String?): JsonObject {
        val jsonLines = lines.mapNotNull { backend.cartLineJson(it, userId) }
        val units = jsonLines.sumOf { it.int("units") }
        val price = jsonLines.sumOf { (it.float("original_price") * it.int("units")).toDouble() }.toFloat()
        val subtotal = jsonLines.sumOf { (it.float("discount_price") * it.int("units")).toDouble() }.toFloat()
        val (couponOff, couponResult) = couponDiscount(coupon, subtotal)
        val shop = backend.shop
        val freeOver = shop.float("free_shipping_over")
        val freeShipping = freeOver > 0f && subtotal >= freeOver
        val pickup = methodId == "pickup"
        val shippingFee = if (freeShipping || subtotal == 0f) 0f else shop.float("shipping_fee")
        val shipping = if (pickup) 0f else shippingFee
        val handling = if (units > 0) handlingFee else 0f
        val tax = (subtotal - couponOff) * shop.float("tax_rate")
        val errors = jsonLines.filter { it.bool("out_of_stock") }.map { "${it.str("name")} in size ${it.str("size")} is sold out" }
        return JsonObject().apply {
            addProperty("_id", storeId)
            addProperty("store_id", storeId)
            addProperty("name", backend.stores[storeId]?.str("name") ?: "")
            addProperty("title", backend.stores[storeId]?.str("name"))
            add("items", JsonArray().apply { jsonLines.forEach { add(it) } })
            addProperty("quantity", units)
            addProperty("price", price)
            addProperty("discount", price - subtotal)
            addProperty("items_total", subtotal)
            // The summary's bottom line: the items less the coupon, with shipping and handling (before tax).
            addProperty("subtotal", subtotal - couponOff + shipping + handling)
            addProperty("coupon_code", coupon)
            addProperty("coupon_discount", couponOff)
            add("coupon_results", couponResult?.let { JsonArray().apply { add(it) } } ?: JsonNull.INSTANCE)
            addProperty("shipping", shipping + handling)
            addProperty("handling", handling)
            addProperty("tax", tax)
            addProperty("total", subtotal - couponOff + shipping + handling + tax)
            addProperty("on_sale", subtotal < price)
            addProperty("in_stock", errors.isEmpty())
            addProperty("is_free_shipping", freeShipping || pickup)
            addProperty("is_preorder", jsonLines.any { it.bool("is_preorder") })
            add("options", options())
            add("shipping_methods", shippingMethods(shippingFee))
            addProperty("shipping_method_id", methodId ?: "standard")
            addProperty("selected_code", if (pickup) "pickup" else "standard")
            addProperty("pick_up_id", if (pickup) "pickup" else null)
            addProperty("billing_state", state)
            addProperty("is_checked", true)
            addProperty("is_selectable", units > 0 && errors.isEmpty())
            add("errors", JsonArray().apply { errors.forEach { add(it) } })
        }
    }

    // ---- Checkout ----

    private fun message(success: Boolean, text: String, code: Int = 0) = JsonObject().apply {
        addProperty("success", success); addProperty("message", text); addProperty("error_code", code)
    }

    /**
     * Places the carts of the body: a billing address, a card of the user's, a shipping address unless
     * every cart is picked up; then the charge. Only a paid charge turns the carts into orders.
     */
    internal fun checkout(user: JsonObject, body: JsonObject): JsonObject {
        val userId = user.str("id")
        val answer = JsonObject().apply { addProperty("is_completed", false); add("orders", JsonArray()); add("removed_items", JsonArray()) }
        val messages = JsonArray().also { answer.add("messages", it) }
        val requested = body.arr("carts").map { it.asJsonObject }
        val billing = body.obj("billing_address").let { if (it.has("address")) it.obj("address") else it }
        val card = userCards(user).firstOrNull { it.str("_id") == body.str("credit_card_id") }
        val needsShipping = requested.any { it.str("shipping_method_id") != "pickup" }
        val shippingId = body.str("shipping_address_id")
        val problem = when {
            requested.isEmpty() -> "Your cart is empty"
            addressProblem(billing) != null -> "Billing address: " + addressProblem(billing)
            card == null -> "Please choose a payment card"
            needsShipping && shippingId.isNotEmpty() && addresses(user).none { it.asJsonObject.str("_id") == shippingId } -> "Please choose a shipping address"
            needsShipping && shippingId.isEmpty() && addresses(user).size() == 0 -> "Please add a shipping address"
            else -> null
        }
        if (problem != null) { messages.add(message(false, problem, 400)); return answer }
        val priced = calculate(user, requested).map { it.asJsonObject }
        val soldOut = priced.flatMap { cart -> cart.arr("items").map { it.asJsonObject }.filter { it.bool("out_of_stock") } }
        if (soldOut.isNotEmpty()) {
            soldOut.forEach { line -> answer.arr("removed_items").add(JsonObject().apply { addProperty("_id", line.str("store_id")) }) }
            messages.add(message(false, soldOut.joinToString { it.str("name") } + " sold out", 400))
            return answer
        }
        if (!acceptPayments) {
            messages.add(message(false, "Your payment was not accepted. Please use another card.", PAYMENT_NOT_ACCEPTED))
            return answer
        }
        val lines = backend.carts.getOrPut(userId) { mutableListOf() }
        for (cart in priced) {
            val orderId = "ord-" + UUID.randomUUID()
            orders += JsonObject().apply {
                addProperty("_id", orderId); addProperty("user_id", userId); addProperty("cart_id", cart.str("_id"))
                addProperty("credit_card_id", card!!.str("_id")); add("items", cart.arr("items").deepCopy()); addProperty("total", cart.float("total"))
            }
            for (line in cart.arr("items").map { it.asJsonObject }) {
                backend.items[line.str("item_id")]?.arr("sizes")?.map { it.asJsonObject }?.firstOrNull { it.str("size") == line.str("size") }
                    ?.let { if (!backend.items[line.str("item_id")]!!.bool("is_preorder")) it.addProperty("stock", (it.int("stock") - line.int("units")).coerceAtLeast(0)) }
                lines.removeIf { it.storeId == line.str("store_id") && it.itemId == line.str("item_id") && it.size == line.str("size") }
            }
            answer.arr("orders").add(JsonObject().apply { addProperty("cart_id", cart.str("_id")); addProperty("_id", orderId) })
            messages.add(message(true, "Order placed: ${cart.str("name")}, total $%.2f".format(cart.float("total"))))
        }
        answer.addProperty("is_completed", true)
        return answer
    }

    // ---- Addresses and zip codes ----

    private fun addresses(user: JsonObject): JsonArray =
        user.get("addresses")?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray().also { user.add("addresses", it) }

    /** What is missing from an address, or null when it is complete. */
    fun addressProblem(address: JsonObject): String? {
        val names = linkedMapOf("address_name" to "name", "address" to "street address", "city" to "city", "zip_code" to "zip code", "phone" to "phone")
        names.entries.firstOrNull { address.str(it.key).isBlank() }?.let { return "the ${it.value} is missing" }
        val zip = address.str("zip_code").trim()
        if (!Regex("\\d{5}(-\\d{4})?").matches(zip)) return "the zip code $zip is not valid"
        return null
    }

    private fun checkAddress(body: JsonObject, id: String): JsonObject {
        addressProblem(body)?.let { throw BackendStandIn.Failure(400, 400, "Please check the address: $it") }
        return JsonObject().apply {
            addProperty("_id", id)
            for (key in listOf("country", "state", "state_abb", "zip_code", "city", "address", "address2", "address_name", "phone")) addProperty(key, body.str(key))
            if (get("country").asString.isEmpty()) addProperty("country", "US")
            // The app's form sends no state: the zip code's entry gives it.
            zipCodes[str("zip_code").trim()]?.takeIf { str("state").isEmpty() }?.let { addProperty("state", it.str("state")); addProperty("state_abb", it.str("state_abb")) }
            addProperty("is_default", body.bool("is_default"))
        }
    }

    /** One default address: [preferred] when it is, else the first marked default, else the first. */
    private fun fixDefault(user: JsonObject, preferred: String?) {
        val list = addresses(user).map { it.asJsonObject }
        val chosen = list.lastOrNull { it.bool("is_default") && (preferred == null || it.str("_id") == preferred) }
            ?: list.firstOrNull { it.bool("is_default") } ?: list.firstOrNull()
        list.forEach { it.addProperty("is_default", it === chosen) }
    }

    private fun editAddress(user: JsonObject, id: String, body: JsonObject?): JsonArray {
        val list = addresses(user)
        val index = list.indexOfFirst { it.asJsonObject.str("_id") == id }
        if (index < 0) backend.notFound("address $id")
        if (body == null) list.remove(index) else list.set(index, checkAddress(body, id))
        fixDefault(user, id.takeIf { body?.bool("is_default") == true })
        return list.deepCopy()
    }

    private fun zipCode(zip: String): JsonObject =
        zipCodes[zip.trim()]?.deepCopy() ?: throw BackendStandIn.Failure(404, INVALID_SUBCODE, "Unknown zip code $zip")

    // ---- Cards ----

    private fun userCards(user: JsonObject) = cards.getOrPut(user.str("id")) { mutableListOf() }

    /** The cards as the app shows them: the number masked to its last four digits, the brand as its type. */
    private fun cardList(user: JsonObject) = JsonArray().apply {
        userCards(user).forEach { add(it.deepCopy().apply { addProperty("number", "************" + str("last4")); addProperty("type", str("brand")) }) }
    }

    /** Saves a card token: test tokens "tok_<brand>_<last4>" stand for the card that Stripe would answer. */
    private fun addCard(user: JsonObject, token: String): JsonArray {
        // Only tokens of the form tok_<brand>_<last4> are accepted, and anything else fails with
        // CREDIT_CARD_ERROR. This includes Stripe's own test tokens such as tok_visa, which Stripe
        // accepts as a card but which have no four digits here to match.
        val match = Regex("tok_([a-z]+)_(\\d{4})").matchEntire(token) ?: throw BackendStandIn.Failure(400, CREDIT_CARD_ERROR, "The card could not be saved")
        val list = userCards(user)
        list.add(JsonObject().apply {
            addProperty("_id", "card-" + UUID.randomUUID()); addProperty("brand", match.groupValues[1].replaceFirstChar { it.uppercase() })
            // Every saved card gets the same fixed expiry, 12/2030, whatever the token, while
            // Stripe reports each card's own expiry month and year.
            addProperty("last4", match.groupValues[2]); addProperty("exp_month", 12); addProperty("exp_year", 2030)
            addProperty("holder_name", user.str("name")); addProperty("is_default", list.isEmpty())
        })
        return cardList(user)
    }

    private fun setDefaultCard(user: JsonObject, id: String): JsonObject {
        val list = userCards(user)
        val card = list.firstOrNull { it.str("_id") == id } ?: backend.notFound("card $id")
        list.forEach { it.addProperty("is_default", it === card) }
        return card.deepCopy()
    }


    companion object {
        // unnamed.ApiErrorCode: PAYMENT_NOT_ACCEPTED, INVALID_SUBCODE, CREDIT_CARD_ERROR.
        const val PAYMENT_NOT_ACCEPTED = 2002
        private const val INVALID_SUBCODE = 1101
        private const val CREDIT_CARD_ERROR = 2001
    }
}

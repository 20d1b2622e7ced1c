/*
 * The backend stand-in's sales report, rankings, escrow, points history and payouts (part of
 * BackendStandIn, see there). Everything is computed from the orders (OrdersRoutes' OrderBook) and the
 * payouts asked for. Seed key "points" {per_dollar, friends_per_dollar, escrow_days, silver_points,
 * gold_points}:
 * - a store's sales are the paid price of each unit of its lines in orders not cancelled, less the
 *   units returned; its owner earns per_dollar points on them, and friends_per_dollar on the sales of
 *   the stores of the users the owner follows (friends) and of the users the owner invited (entourage);
 * - the points of an order that is not delivered yet ("delivered": false) are in escrow, available
 *   escrow_days after delivery; the others are earned;
 * - available points are those earned less those paid out; a payout needs at least 50 and at most the
 *   available points, an address, a nine-digit SSN, a bank account and a nine-digit routing number;
 * - the seller type is gold from gold_points earned, silver from silver_points, else bronze; the
 *   ranking position is the store's place among all stores by sales.
 */
package net.dorsara.brivaro.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class PointsRoutes internal constructor(private val backend: BackendStandIn) {

    private var config = JsonObject()

    /** The payouts asked for, each {user_id, points, address, ssn, bank_account, bank_routing, created_at}. */
    val payouts = mutableListOf<JsonObject>()

    internal fun load(seed: JsonObject) {
        config = seed.get("points")?.takeIf { it.isJsonObject }?.asJsonObject?.deepCopy() ?: JsonObject()
        payouts.clear()
    }

    private fun at(call: BackendStandIn.Call, vararg parts: String) =
        call.segments.size == parts.size && parts.indices.all { parts[it] == call.segments[it] }

    internal fun serves(call: BackendStandIn.Call): Boolean =
        (call.method == "GET" && (at(call, "store", "sales-report") || at(call, "users", "me", "points"))) ||
            (call.method == "POST" && at(call, "users", "me", "payouts"))

    internal fun route(call: BackendStandIn.Call): JsonElement {
        val user = backend.me(call)
        return when {
            at(call, "store", "sales-report") -> salesReport(user)
            at(call, "users", "me", "points") -> pointsHistory(user)
            else -> payout(user, call)
        }
    }

    // ---- Sales ----

    /** One sold line: its order, store, item, units kept (not returned) and their value. */
    private class Sale(val order: JsonObject, val storeId: String, val itemId: String, val units: Int, val value: Double) {
        val delivered get() = order.get("delivered")?.asBoolean ?: true
    }

    private fun sales(): List<Sale> = backend.orderBook.orders.values.filter { !it.bool("is_canceled") }.flatMap { order ->
        val returns = backend.orderBook.returns.values.filter { it.str("order_id") == order.str("id") && it.str("status") != "cancelled" }
        order.list("lines").map { line ->
            val returned = returns.flatMap { it.list("items") }
                .filter { it.str("product_id") == line.str("item_id") && it.str("variant_id") == line.str("size") }.sumOf { it.number("quantity").toInt() }
            val kept = (line.number("units").toInt() - returned).coerceAtLeast(0)
            Sale(order, line.str("store_id"), line.str("item_id"), kept, line.number("price") * kept)
        }
    }.filter { it.units > 0 }

    private fun storeOf(userId: String) = backend.storeOf(userId)?.str("id")

    /** The users whose store sales earn [user] friend points: followed (friends) and invited (entourage). */
    private fun friends(user: JsonObject) = user.get("follows")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }.orEmpty()
    private fun entourage(user: JsonObject) = backend.users.values.filter { it.str("inviter") == user.str("id") }.map { it.str("id") }

    private fun salesOf(userIds: List<String>, all: List<Sale>): List<Sale> {
        val storeIds = userIds.mapNotNull { storeOf(it) }.toSet()
        return all.filter { it.storeId in storeIds }
    }

    private fun rate(key: String) = config.number(key)

    /** A user's points: own and friends', earned (delivered) and in escrow. */
    private inner class Points(user: JsonObject) {
        private val all = sales()
        val own = salesOf(listOf(user.str("id")), all)
        val friends = salesOf(friends(user), all)
        val entourage = salesOf(entourage(user), all)
        private fun points(list: List<Sale>, key: String, delivered: Boolean) = list.filter { it.delivered == delivered }.sumOf { it.value } * rate(key)
        val ownEarned = points(own, "per_dollar", true)
        val friendsEarned = points(friends + entourage, "friends_per_dollar", true)
        val ownEscrow = points(own, "per_dollar", false)
        val friendsEscrow = points(friends + entourage, "friends_per_dollar", false)
        val earned = round(ownEarned + friendsEarned)
        val used = payouts.filter { it.str("user_id") == user.str("id") }.sumOf { it.number("points") }
        val available = round(earned - used)
    }

    private fun sellerType(earned: Double) = when {
        earned >= rate("gold_points") -> "gold"
        earned >= rate("silver_points") -> "silver"
        else -> "bronze"
    }

    /** All stores by their sales, highest first: (owner, sales). */
    private fun storeRanking(all: List<Sale>): List<Pair<JsonObject, Double>> = backend.stores.values.mapNotNull { store ->
        backend.users[store.str("owner_id")]?.let { it to all.filter { s -> s.storeId == store.str("id") }.sumOf { s -> s.value } }
    }.sortedByDescending { it.second }

    private fun rankedUser(owner: JsonObject) = JsonObject().apply {
        val store = backend.storeOf(owner.str("id"))
        val plan = backend.plans[owner.str("plan")]?.deepCopy() ?: JsonNull.INSTANCE
        addProperty("user_id", owner.str("id"))
        addProperty("name", store?.str("name") ?: owner.str("name"))
        addProperty("alternate_name", owner.str("user_name"))
        addProperty("image_url", store?.str("image_url") ?: owner.str("image_url"))
        add("plan", plan)
        add("user", JsonObject().apply {
            addProperty("_id", owner.str("id"))
            addProperty("name", owner.str("name"))
            addProperty("user_name", owner.str("user_name"))
            addProperty("avatar_url", owner.str("image_url"))
            addProperty("cover", owner.str("cover"))
            add("plan", plan.deepCopy())
        })
    }

    /** GET store/sales-report (SalesReport), for a user with a store. */
    private fun salesReport(user: JsonObject): JsonObject {
        val storeId = storeOf(user.str("id")) ?: throw BackendStandIn.Failure(403, 403, "Only a store owner has a sales report")
        val all = sales()
        val ranking = storeRanking(all)
        val p = Points(user)
        val viewer = user.str("id")
        fun products(ids: List<String>) = JsonArray().apply { ids.take(5).mapNotNull { backend.items[it] }.forEach { add(backend.productJson(it, null, viewer)) } }
        val following = friends(user).toSet() + viewer
        return JsonObject().apply {
            addProperty("ranking_position", ranking.indexOfFirst { backend.storeOf(it.first.str("id"))?.str("id") == storeId } + 1)
            addProperty("seller_type", sellerType(p.earned))
            add("ranking", JsonObject().apply {
                add("top_friends", JsonArray().apply { ranking.filter { it.first.str("id") in following }.forEach { add(rankedUser(it.first)) } })
                add("top_sellers", JsonArray().apply { ranking.take(5).forEach { add(rankedUser(it.first)) } })
                add("top_sold_items", products(all.groupBy { it.itemId }.mapValues { e -> e.value.sumOf { it.units } }.entries.sortedByDescending { it.value }.map { it.key }))
                add("top_liked_items", products(backend.items.keys.map { id -> id to backend.favorites.values.count { l -> l.any { it.second == id } } }
                    .filter { it.second > 0 }.sortedByDescending { it.second }.map { it.first }))
            })
            add("summary", JsonObject().apply { addProperty("earned_points", p.earned); addProperty("used_points", p.used) })
            add("earnings", JsonObject().apply {
                addProperty("points_used", p.used)
                addProperty("points_earned", p.earned)
                addProperty("points_available", p.available)
                addProperty("total_blings_refunded", backend.orderBook.orders.values.filter { it.str("user_id") == viewer && it.bool("is_canceled") }.sumOf { it.number("blings") })
                addProperty("my_store_earnings", round(p.own.sumOf { it.value }))
                addProperty("friends_earnings", round(p.friends.sumOf { it.value }))
                addProperty("entourage_earnings", round(p.entourage.sumOf { it.value }))
                addProperty("own_escrow_points", round(p.ownEscrow))
                addProperty("friends_escrow_points", round(p.friendsEscrow))
                addProperty("available_days", rate("escrow_days").toInt())
            })
        }
    }

    // ---- Points history ----

    private fun day(seconds: Long) = SimpleDateFormat("MMM d, yyyy", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(seconds * 1000))

    /** GET users/me/points (List<PointsDetail>): earned points by order (escrow left out) and payouts, newest day first. */
    private fun pointsHistory(user: JsonObject): JsonArray {
        val entries = mutableListOf<Pair<Long, JsonObject>>()
        fun entry(at: Long, description: String, amount: Double, number: String) = entries.add(at to JsonObject().apply {
            addProperty("description", description); addProperty("amount", round(amount)); addProperty("order_number", number)
        })
        val p = Points(user)
        for ((list, key, label) in listOf(Triple(p.own, "per_dollar", "Sale in your store"), Triple(p.friends + p.entourage, "friends_per_dollar", "Sale in a friend's store"))) {
            list.filter { it.delivered }.groupBy { it.order }.forEach { (order, sold) ->
                entry(order.number("created_at").toLong(), "$label: " + sold.joinToString { backend.items[it.itemId]?.str("name") ?: it.itemId }, sold.sumOf { it.value } * rate(key), order.str("number"))
            }
        }
        payouts.filter { it.str("user_id") == user.str("id") }.forEach { entry(it.number("created_at").toLong(), "Redeemed to your bank account", -it.number("points"), "") }
        return JsonArray().apply {
            entries.sortedByDescending { it.first }.groupBy { day(it.first) }.forEach { (date, list) ->
                add(JsonObject().apply { addProperty("date", date); add("entries", JsonArray().apply { list.forEach { add(it.second) } }) })
            }
        }
    }

    // ---- Payout ----

    /** POST users/me/payouts, body {address, ssn, bank_account, bank_routing, points}: records the payout and lowers the points. */
    private fun payout(user: JsonObject, call: BackendStandIn.Call): JsonObject {
        fun refuse(message: String): Nothing = throw BackendStandIn.Failure(400, 400, message)
        val points = call.body.number("points")
        val available = Points(user).available
        val address = call.body.get("address")?.takeIf { it.isJsonObject }?.asJsonObject
        when {
            points < 50 -> refuse("You can't redeem less than 50 points")
            points > available -> refuse("You only have ${available} points")
            address == null || address.str("address").isBlank() || address.str("zip_code").isBlank() -> refuse("Please enter your address")
            !call.body.str("ssn").matches(Regex("\\d{9}")) -> refuse("The social security number has nine digits")
            !call.body.str("bank_account").matches(Regex("\\d{4,17}")) -> refuse("The bank account number is not valid")
            !call.body.str("bank_routing").matches(Regex("\\d{9}")) -> refuse("The routing number has nine digits")
        }
        val id = "payout-${payouts.size + 1}"
        payouts.add(JsonObject().apply {
            addProperty("id", id)
            addProperty("user_id", user.str("id"))
            addProperty("points", points)
            add("address", address!!.deepCopy())
            addProperty("ssn", call.body.str("ssn"))
            addProperty("bank_account", call.body.str("bank_account"))
            addProperty("bank_routing", call.body.str("bank_routing"))
            addProperty("created_at", System.currentTimeMillis() / 1000)
        })
        return JsonObject().apply { addProperty("success", true); addProperty("id", id); addProperty("points_available", round(available - points)) }
    }

    private fun JsonObject.number(key: String): Double = get(key)?.takeIf { it.isJsonPrimitive }?.asJsonPrimitive?.let { if (it.isNumber) it.asDouble else it.asString.toDoubleOrNull() } ?: 0.0
    private fun JsonObject.list(key: String): List<JsonObject> = get(key)?.takeIf { it.isJsonArray }?.asJsonArray?.filter { it.isJsonObject }?.map { it.asJsonObject } ?: emptyList()
    private fun round(value: Double) = Math.round(value * 100) / 100.0
}

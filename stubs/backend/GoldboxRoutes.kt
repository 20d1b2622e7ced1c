/*
 * The backend stand-in's gold-box, new-season and notice calls (part of BackendStandIn, see there):
 * pending notices, the gold box's limits and chosen items, the season's bulk items, auto-pick and
 * picks, the gold-box cart, placing a gold-box order, pricing and confirming what is kept or returned,
 * the season reset and "no worries". State comes from the seed's "goldbox" entry.
 *
 * A charge (placing the box order, confirming a kept total above zero) answers "payment not
 * accepted" (ApiErrorCode.PAYMENT_NOT_ACCEPTED; the keep/return confirmation hands it back as
 * result code 3) unless a test's own call, [acceptPayments], says payments go through.
 */
package net.dorsara.brivaro.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** The gold-box state of every user, seeded by [loadGoldbox]. */
class GoldboxState {
    var settings = JsonObject()
    /** user id -> notice types still to show. */
    val notices = HashMap<String, MutableList<String>>()
    /** user id -> the item ids chosen for the box this season. */
    val chosen = HashMap<String, MutableList<String>>()
    /** user id -> the picked items (item id, size) and when they were picked. */
    val picks = HashMap<String, List<Pair<String, String>>>()
    val pickedAt = HashMap<String, Long>()
    /** order id -> order {id, user, number, items [{item, size, price}], confirmed, returned}. */
    val orders = LinkedHashMap<String, JsonObject>()
    var paid = false
    /** The stand-in's clock in ms (tests move it on to let picks expire). */
    var now: () -> Long = { System.currentTimeMillis() }
}

/** A test's own call: whether a charge goes through (unset, every charge is declined). */
fun BackendStandIn.acceptPayments(paid: Boolean) { synchronized(this) { goldbox.paid = paid } }

/** Moves the stand-in's gold-box clock on by [ms]. */
fun BackendStandIn.advanceClock(ms: Long) {
    synchronized(this) { val base = goldbox.now; goldbox.now = { base() + ms } }
}

private val PAYMENT_NOT_ACCEPTED = unnamed.ApiErrorCode.PAYMENT_NOT_ACCEPTED.code
private const val GOLDBOX_EXPIRED = 3001
private const val GOLDBOX_CLOSED = 3002

private fun JsonObject.f(key: String): Float = get(key)?.takeIf { it.isJsonPrimitive }?.asFloat ?: 0f
private fun JsonObject.n(key: String): Int = get(key)?.takeIf { it.isJsonPrimitive }?.asInt ?: 0
private fun bad(message: String, code: Int = 400): Nothing = throw BackendStandIn.Failure(400, code, message)
private fun ok() = JsonObject().apply { addProperty("success", true) }

internal fun BackendStandIn.loadGoldbox(seed: JsonObject) {
    val g = seed.obj("goldbox")
    goldbox.settings = g.deepCopy()
    goldbox.notices.clear(); goldbox.chosen.clear(); goldbox.picks.clear(); goldbox.pickedAt.clear(); goldbox.orders.clear()
    g.obj("notices").entrySet().forEach { (user, list) -> goldbox.notices[user] = list.asJsonArray.map { it.asString }.toMutableList() }
    g.obj("chosen").entrySet().forEach { (user, list) -> goldbox.chosen[user] = list.asJsonArray.map { it.asString }.toMutableList() }
    g.arr("orders").map { it.asJsonObject.deepCopy() }.forEach { goldbox.orders[it.str("id")] = it }
}

/** The notices still to show: each is handed out once. */
internal fun BackendStandIn.notifies(user: JsonObject) = JsonObject().apply {
    val pending = goldbox.notices.remove(user.str("id")).orEmpty()
    add("pending_notifies", JsonArray().apply { pending.forEach { add(it) } })
    add("notify_items", JsonArray().apply {
        goldbox.settings.arr("notify_items").map { it.asJsonObject }.filter { it.str("type") in pending }.forEach { add(it.deepCopy()) }
    })
}

internal fun BackendStandIn.goldboxLimit() = JsonObject().apply {
    addProperty("min_items", goldbox.settings.n("min_items"))
    addProperty("max_items", goldbox.settings.n("max_items"))
}

internal fun BackendStandIn.goldboxItems(user: JsonObject) = JsonObject().apply {
    add("items", JsonArray().apply {
        goldbox.chosen[user.str("id")].orEmpty().forEach { id -> add(JsonObject().apply { addProperty("product_id", id) }) }
    })
}

/** The season's items that can go in a box: in the catalogue and in stock. */
private fun BackendStandIn.seasonItems() = items.values.filter { stock(it) > 0 }

private fun checkCount(count: Int, settings: JsonObject) {
    val min = settings.n("min_items"); val max = settings.n("max_items")
    if (count < min || count > max) bad("Please choose from $min to $max items for your gold box")
}

/** Body {items: [item ids]}: the box's items for this season, within the limits. */
internal fun BackendStandIn.setGoldboxItems(user: JsonObject, call: BackendStandIn.Call): JsonObject {
    val ids = idList(call, "items")
    checkCount(ids.size, goldbox.settings)
    ids.forEach { id -> if (items[id]?.let { stock(it) > 0 } != true) bad("This item can't go in a gold box") }
    goldbox.chosen[user.str("id")] = ids.toMutableList()
    return ok()
}

private fun idList(call: BackendStandIn.Call, name: String): List<String> {
    val raw = call.body.get(name) ?: call.param(name)?.let { com.google.gson.JsonParser.parseString(it) } ?: return emptyList()
    return if (raw.isJsonArray) raw.asJsonArray.map { if (it.isJsonPrimitive) it.asString else it.asJsonObject.str("item_id") }
    else raw.asString.split(',').filter { it.isNotBlank() }
}

/** The season's categories with their brands and items; the box's (or the store's) chosen items. */
internal fun BackendStandIn.bulkItems(user: JsonObject, call: BackendStandIn.Call) = JsonObject().apply {
    val forGoldbox = call.params.keys.any { it.contains("for_goldbox") }
    val store = storeOf(user.str("id"))
    add("categories", JsonArray().apply {
        categories.values.forEach { category ->
            val inCategory = seasonItems().filter { it.str("category") == category.str("id") }
            add(categoryJson(category).apply {
                add("brands", JsonArray().apply {
                    inCategory.groupBy { it.str("brand") }.forEach { (brandId, list) ->
                        brands[brandId]?.let { add(brandJson(it, list.map { item -> productJson(item, store, user.str("id")) })) }
                    }
                })
            })
        }
    })
    val selected = if (forGoldbox) goldbox.chosen[user.str("id")].orEmpty() else store?.arr("items")?.map { it.asString }.orEmpty()
    add("selected_items", JsonArray().apply { selected.mapNotNull { items[it] }.forEach { add(productJson(it, store, user.str("id"))) } })
    addProperty("register_info", goldbox.settings.str("season_id"))
    addProperty("has_more", false)
}

/** Items picked for the user: the box's chosen items in stock, else the first in-stock ones, up to the maximum. */
internal fun BackendStandIn.autoPick(user: JsonObject) = JsonObject().apply {
    val store = storeOf(user.str("id"))
    val chosen = goldbox.chosen[user.str("id")].orEmpty().mapNotNull { items[it] }.filter { stock(it) > 0 }
    val picked = (chosen.ifEmpty { seasonItems() }).take(goldbox.settings.n("max_items"))
    add("items", JsonArray().apply {
        picked.forEach { item ->
            add(JsonObject().apply {
                addProperty("store_id", store?.str("id"))
                addProperty("item_id", item.str("id"))
                addProperty("name", item.str("name"))
                addProperty("code", item.str("code"))
                addProperty("thumb", item.arr("images").firstOrNull()?.asString ?: "")
                add("sizes", JsonArray().apply {
                    item.arr("sizes").map { it.asJsonObject }.filter { it.n("stock") > 0 }.forEach { size ->
                        add(JsonObject().apply {
                            addProperty("size", size.str("size")); addProperty("name", size.str("size")); addProperty("value", size.str("size"))
                            addProperty("stock", size.n("stock")); addProperty("quantity", size.n("stock"))
                        })
                    }
                })
            })
        }
    })
}

/** Body {items: [picked items with sizes and selectedSizeIndex]}: holds them for the box order. */
internal fun BackendStandIn.submitPicks(user: JsonObject, call: BackendStandIn.Call): JsonObject {
    val list = call.body.arr("items").map { it.asJsonObject }
    checkCount(list.size, goldbox.settings)
    val picks = list.map { pick ->
        val item = items[pick.str("item_id")] ?: bad("This item can't go in a gold box")
        val sizes = pick.arr("sizes").map { it.asJsonObject }
        val size = sizes.getOrNull(pick.n("selectedSizeIndex"))?.let { it.str("size").ifEmpty { it.str("name") } } ?: bad("Please choose a size")
        if (stock(item, size) <= 0) bad("${item.str("name")} is out of stock in size $size")
        item.str("id") to size
    }
    goldbox.picks[user.str("id")] = picks
    goldbox.pickedAt[user.str("id")] = goldbox.now()
    return ok()
}

/** The shipping methods a gold box can go by. */
internal fun BackendStandIn.goldboxCart(@Suppress("UNUSED_PARAMETER") user: JsonObject) = JsonObject().apply {
    add("shipping_methods", goldbox.settings.arr("shipping_methods").deepCopy())
}

/** The box's price by [method]: the box fee less the coupon, tax on that, and the shipping fee. */
private fun BackendStandIn.boxPrice(method: JsonObject?, coupon: String?) = JsonObject().apply {
    val fee = goldbox.settings.f("box_fee")
    val percent = coupon?.takeIf { it.isNotBlank() }?.let { goldbox.settings.obj("coupons").get(it.trim().uppercase())?.asFloat }
    val discount = fee * (percent ?: 0f) / 100f
    val tax = (fee - discount) * goldbox.settings.f("tax_rate")
    val shipping = method?.f("fee") ?: 0f
    addProperty("subtotal", fee); addProperty("coupon_discount", discount); addProperty("tax", tax); addProperty("shipping", shipping)
    addProperty("grand_total", fee - discount + tax + shipping); addProperty("coupon_type", "percent")
    add("coupon_results", JsonArray().apply {
        if (!coupon.isNullOrBlank()) add(JsonObject().apply {
            addProperty("status", if (percent != null) "success" else "fail")
            addProperty("message", if (percent != null) "${percent.toInt()}% off your box" else "This coupon is not valid")
        })
    })
}

/** GET cart/details?coupon&state&shipping_method: the box priced with that coupon and shipping method. */
internal fun BackendStandIn.goldboxCartDetails(call: BackendStandIn.Call) =
    boxPrice(goldbox.settings.arr("shipping_methods").map { it.asJsonObject }.firstOrNull { it.str("_id") == call.param("shipping_method") }, call.param("coupon"))

/** The user's picks, checked still open: none picked answers "closed", picks held too long "expired". */
private fun BackendStandIn.openPicks(userId: String): List<Pair<String, String>> {
    val picks = goldbox.picks[userId] ?: bad("Your gold box is closed for this season", GOLDBOX_CLOSED)
    val holdMs = goldbox.settings.n("hold_minutes") * 60_000L
    if (goldbox.now() - (goldbox.pickedAt[userId] ?: 0L) > holdMs) {
        goldbox.picks.remove(userId)
        bad("Your gold box picks have expired, please pick again", GOLDBOX_EXPIRED)
    }
    return picks
}

private fun BackendStandIn.charge(amount: Float) {
    if (amount > 0f && !goldbox.paid) bad("Your payment was not accepted", PAYMENT_NOT_ACCEPTED)
}

/** Body: shipping_address_id, billing_address, shipping_method_id, payment_token, coupon_code, is_goldbox. */
internal fun BackendStandIn.placeGoldboxOrder(user: JsonObject, call: BackendStandIn.Call): JsonObject {
    val userId = user.str("id")
    val picks = openPicks(userId)
    val address = call.param("shipping_address_id")
    if (user.arr("addresses").none { it.asJsonObject.str("_id") == address }) bad("Please choose a shipping address")
    val method = goldbox.settings.arr("shipping_methods").map { it.asJsonObject }.firstOrNull { it.str("_id") == call.param("shipping_method_id") }
        ?: bad("Please choose a shipping method")
    charge(boxPrice(method, call.param("coupon_code")).f("grand_total"))
    val id = "gbo-" + (goldbox.orders.size + 1)
    goldbox.orders[id] = JsonObject().apply {
        addProperty("id", id); addProperty("user", userId); addProperty("number", "GB-" + (1000 + goldbox.orders.size + 1))
        addProperty("created_at", goldbox.now() / 1000)
        add("items", JsonArray().apply {
            picks.forEach { (itemId, size) ->
                val item = items[itemId]!!
                add(JsonObject().apply { addProperty("item", itemId); addProperty("size", size); addProperty("price", item.f("store_price").takeIf { it > 0f } ?: item.f("retail_price")) })
            }
        })
    }
    goldbox.picks.remove(userId)
    goldbox.chosen.remove(userId)
    return JsonObject().apply { addProperty("order_id", id) }
}

internal fun BackendStandIn.isGoldboxOrder(id: String?) = id != null && goldbox.orders.containsKey(id)

private fun BackendStandIn.ownOrder(user: JsonObject, id: String?): JsonObject =
    goldbox.orders[id]?.takeIf { it.str("user") == user.str("id") } ?: throw BackendStandIn.Failure(404, 404, "Not found: gold box order $id")

/**
 * The order priced with [returned] items sent back: the kept items are charged, less the coupon,
 * plus tax and the handling fee for each returned item; what is returned goes uncharged.
 */
internal fun BackendStandIn.priceReturn(order: JsonObject, returned: List<String>, coupon: String?) = JsonObject().apply {
    val lines = order.arr("items").map { it.asJsonObject }
    val kept = lines.filter { it.str("item") !in returned }
    val keptTotal = kept.sumOf { it.f("price").toDouble() }.toFloat()
    val coupons = goldbox.settings.obj("coupons")
    val percent = coupon?.takeIf { it.isNotBlank() }?.let { coupons.get(it.trim().uppercase())?.asFloat }
    val discount = if (percent != null) keptTotal * percent / 100f else 0f
    val handling = goldbox.settings.obj("handling_fee_settings")
    val handlingFee = if (handling.get("is_enabled")?.asBoolean == true) handling.f("amount") * (lines.size - kept.size) else 0f
    val tax = (keptTotal - discount) * goldbox.settings.f("tax_rate")
    add("goldbox_order_items", JsonArray().apply {
        lines.forEach { line ->
            val item = items[line.str("item")]
            add(JsonObject().apply {
                addProperty("_id", line.str("item")); addProperty("title", item?.str("name")); addProperty("sku", item?.str("code"))
                addProperty("image_url", item?.arr("images")?.firstOrNull()?.asString); addProperty("price", line.f("price"))
                addProperty("original_price", item?.f("retail_price") ?: 0f); addProperty("returned", line.str("item") in returned)
                addProperty("status", if (line.str("item") in returned) "returned" else "kept")
            })
        }
    })
    // Without a coupon the one result says "none" (the screen reads the first result).
    add("coupon_results", JsonArray().apply {
        add(JsonObject().apply {
            addProperty("status", if (coupon.isNullOrBlank()) "none" else if (percent != null) "success" else "fail")
            addProperty("message", if (percent != null) "${percent.toInt()}% off what you keep" else "This coupon is not valid")
        })
    })
    addProperty("coupon_discount", discount)
    addProperty("shipping", 0f)
    addProperty("items_total", keptTotal)
    addProperty("tax", tax)
    addProperty("handling_fee", handlingFee)
    add("handling_fee_settings", handling.deepCopy())
    addProperty("grand_total", keptTotal - discount + tax + handlingFee)
    addProperty("total_uncharge", lines.filter { it.str("item") in returned }.sumOf { it.f("price").toDouble() }.toFloat())
    addProperty("created_at", order.n("created_at"))
}

/** Body {order_id, coupon_code, item_id: [returned item ids]}. */
internal fun BackendStandIn.calculateGoldboxOrder(user: JsonObject, call: BackendStandIn.Call): JsonObject {
    val order = ownOrder(user, call.param("order_id"))
    return priceReturn(order, idList(call, "item_id"), call.param("coupon_code"))
}

/** Body {order_id, credit_card_id, coupon_code, return_items}: charges what is kept and closes the order. */
internal fun BackendStandIn.confirmGoldboxOrder(user: JsonObject, call: BackendStandIn.Call): JsonObject {
    val order = ownOrder(user, call.param("order_id"))
    if (order.get("confirmed")?.asBoolean == true) bad("This order is already confirmed")
    val returned = idList(call, "return_items")
    val price = priceReturn(order, returned, call.param("coupon_code"))
    charge(price.f("grand_total"))
    order.addProperty("confirmed", true)
    order.add("returned", JsonArray().apply { returned.forEach { add(it) } })
    return ok()
}

internal fun BackendStandIn.goldboxOrderDetail(user: JsonObject, id: String?) = JsonObject().apply {
    val order = ownOrder(user, id)
    val returned = order.arr("returned").map { it.asString }
    val price = priceReturn(order, returned, null)
    val confirmed = order.get("confirmed")?.asBoolean == true
    addProperty("id", order.str("id")); addProperty("is_gold_box_order", true); addProperty("number", order.str("number"))
    addProperty("email", user.str("email")); addProperty("is_confirmed", confirmed); addProperty("is_canceled", false)
    addProperty("allowed_to_return", !confirmed); addProperty("created_at", order.n("created_at"))
    add("order_items", JsonArray().apply {
        order.arr("items").map { it.asJsonObject }.forEach { line ->
            val item = items[line.str("item")]
            add(JsonObject().apply {
                addProperty("_id", line.str("item")); addProperty("product_id", line.str("item")); addProperty("name", item?.str("name"))
                addProperty("size", line.str("size")); addProperty("image_url", item?.arr("images")?.firstOrNull()?.asString)
                addProperty("price", line.f("price")); addProperty("original_price", item?.f("retail_price") ?: 0f)
                addProperty("quantity", 1); addProperty("is_returned", line.str("item") in returned)
                addProperty("status", if (line.str("item") in returned) "returned" else if (confirmed) "kept" else "pending")
            })
        }
    })
    addProperty("items_total", price.f("items_total")); addProperty("shipping", 0f); addProperty("grand_total", price.f("grand_total"))
    addProperty("tax", price.f("tax")); addProperty("coupon_discount", 0f)
    add("goldbox", JsonObject().apply { addProperty("handling_fee", price.f("handling_fee")); add("handling_fee_settings", price.get("handling_fee_settings")) })
}

/** A new season: the box's items and picks start over. */
internal fun BackendStandIn.resetSeason(user: JsonObject): JsonObject {
    goldbox.chosen.remove(user.str("id")); goldbox.picks.remove(user.str("id"))
    return ok()
}

/** "No worries": the user chooses the box later; nothing is chosen. */
internal fun BackendStandIn.noWorries(user: JsonObject): JsonObject {
    goldbox.chosen.remove(user.str("id"))
    return ok()
}

/** The user's gold-box orders as rows of "my orders" (OrderResponse). */
internal fun BackendStandIn.goldboxOrderRows(user: JsonObject) = goldbox.orders.values.filter { it.str("user") == user.str("id") }.map { order ->
    JsonObject().apply {
        addProperty("id", order.str("id")); addProperty("is_gold_box_order", true); addProperty("number", order.str("number"))
        add("pics", JsonArray().apply { order.arr("items").forEach { line -> items[line.asJsonObject.str("item")]?.arr("images")?.firstOrNull()?.let { add(it) } } })
        addProperty("created_at", order.n("created_at")); addProperty("show_status", order.get("confirmed")?.asBoolean == true)
        addProperty("status_resolved", true); addProperty("grand_total", priceReturn(order, order.arr("returned").map { it.asString }, null).f("grand_total"))
    }
}

/*
 * The backend stand-in's orders and returns (part of BackendStandIn, see there): the signed-in user's
 * paged orders and returns, one order's detail with its return history, one return's detail, and the
 * return request. Everything is computed from the seeded orders and the returns made on them: a line
 * can be returned up to the units not yet returned, and a return's refund is the sum of its items'
 * paid prices times the units returned.
 */
package net.dorsara.brivaro.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.Locale

/** The orders (seed "orders") and the returns made on them (seed "returns"). */
internal class OrderBook {
    val orders = LinkedHashMap<String, JsonObject>()
    val returns = LinkedHashMap<String, JsonObject>()

    fun load(seed: JsonObject) {
        orders.clear()
        returns.clear()
        seed.list("orders").forEach { orders[it.str("id")] = it.deepCopy() }
        seed.list("returns").forEach { returns[it.str("id")] = it.deepCopy() }
    }
}

private const val PAGE_SIZE = 10

private fun JsonObject.number(key: String): Double = get(key)?.takeIf { it.isJsonPrimitive }?.asJsonPrimitive?.let { if (it.isNumber) it.asDouble else it.asString.toDoubleOrNull() } ?: 0.0
private fun JsonObject.list(key: String): List<JsonObject> = get(key)?.takeIf { it.isJsonArray }?.asJsonArray?.filter { it.isJsonObject }?.map { it.asJsonObject } ?: emptyList()

private fun money(value: Double) = String.format(Locale.US, "$%.2f", value)
private fun round(value: Double) = Math.round(value * 100) / 100.0

/** The same line of an order: item and size. */
private fun JsonObject.isLine(productId: String, variantId: String?) = str("item_id") == productId && (variantId == null || str("size") == variantId)

private fun BackendStandIn.ownOrder(user: JsonObject, orderId: String?): JsonObject =
    orderBook.orders[orderId ?: ""]?.takeIf { it.str("user_id") == user.str("id") } ?: throw BackendStandIn.Failure(404, 404, "Not found: order $orderId")

private fun BackendStandIn.returnsOf(order: JsonObject) = orderBook.returns.values.filter { it.str("order_id") == order.str("id") }

/** Units of an order's line taken back by its returns that are not cancelled. */
private fun BackendStandIn.returnedUnits(order: JsonObject, line: JsonObject): Int =
    returnsOf(order).filter { it.str("status") != "cancelled" }
        .sumOf { ret -> ret.list("items").filter { line.isLine(it.str("product_id"), it.str("variant_id")) }.sumOf { it.number("quantity").toInt() } }

private fun itemsTotal(order: JsonObject) = order.list("lines").sumOf { it.number("price") * it.number("units") }

private fun grandTotal(order: JsonObject) =
    round(itemsTotal(order) + order.number("shipping") + order.number("tax") - order.number("coupon_discount") - order.number("blings"))

/** A return can be made on an order that is not cancelled and still has units not returned. */
private fun BackendStandIn.allowedToReturn(order: JsonObject): Boolean =
    !order.bool("is_canceled") && order.list("lines").any { returnedUnits(order, it) < it.number("units").toInt() }

/** A return's lines: the order's line and the units returned. */
private fun returnLines(order: JsonObject, ret: JsonObject): List<Pair<JsonObject, Int>> = ret.list("items").mapNotNull { item ->
    order.list("lines").firstOrNull { it.isLine(item.str("product_id"), item.str("variant_id")) }?.let { it to item.number("quantity").toInt() }
}

/** The refund: the paid price of each returned unit. */
private fun refund(order: JsonObject, ret: JsonObject): Double = round(returnLines(order, ret).sumOf { (line, units) -> line.number("price") * units })

private fun statusText(ret: JsonObject) = ret.str("status").replaceFirstChar { it.titlecase(Locale.US) }

private fun BackendStandIn.pictures(lines: List<JsonObject>) = JsonArray().apply {
    lines.mapNotNull { items[it.str("item_id")] }.forEach { item -> item.get("images")?.takeIf { it.isJsonArray }?.asJsonArray?.firstOrNull()?.let { add(it.asString) } }
}

private fun <T> page(list: List<T>, call: BackendStandIn.Call): Triple<List<T>, Int, Boolean> {
    val page = call.int("page", 1).coerceAtLeast(1)
    val from = (page - 1) * PAGE_SIZE
    return Triple(list.drop(from).take(PAGE_SIZE), page, list.size > from + PAGE_SIZE)
}

/** GET orders?page=N: the user's orders, newest first (ProductDetail). */
internal fun BackendStandIn.ordersPage(user: JsonObject, call: BackendStandIn.Call): JsonObject {
    val own = orderBook.orders.values.filter { it.str("user_id") == user.str("id") }.sortedByDescending { it.number("created_at") }
    val (shown, page, more) = page(own, call)
    return JsonObject().apply {
        add("orders", JsonArray().apply {
            shown.forEach { order ->
                val returns = returnsOf(order)
                add(JsonObject().apply {
                    addProperty("id", order.str("id"))
                    addProperty("is_gold_box_order", order.bool("is_gold_box_order"))
                    addProperty("number", order.str("number"))
                    add("pics", pictures(order.list("lines")))
                    addProperty("created_at", order.number("created_at").toLong())
                    addProperty("highlighted", false)
                    addProperty("show_status", returns.isNotEmpty())
                    addProperty("status_resolved", returns.none { it.str("status") == "pending" })
                    addProperty("grand_total", grandTotal(order))
                })
            }
            if (page == 1) goldboxOrderRows(user).forEach { add(it) }
        })
        addProperty("has_more", more)
        addProperty("page", page)
    }
}

/** GET orders/detail?order_id=ID (OrderDetail). */
internal fun BackendStandIn.orderDetail(user: JsonObject, call: BackendStandIn.Call): JsonObject {
    val order = ownOrder(user, call.param("order_id"))
    return JsonObject().apply {
        addProperty("id", order.str("id"))
        addProperty("is_gold_box_order", order.bool("is_gold_box_order"))
        addProperty("number", order.str("number"))
        addProperty("email", user.str("email"))
        addProperty("is_confirmed", !order.bool("is_canceled"))
        addProperty("is_canceled", order.bool("is_canceled"))
        addProperty("credit_card_id", order.str("credit_card_id"))
        addProperty("allowed_to_return", allowedToReturn(order))
        addProperty("created_at", order.number("created_at").toLong())
        add("order_items", JsonArray().apply {
            order.list("lines").forEachIndexed { index, line ->
                val item = items[line.str("item_id")]
                val units = line.number("units").toInt()
                val returned = returnedUnits(order, line)
                val left = (units - returned).coerceAtLeast(0)
                val price = line.number("price")
                add(JsonObject().apply {
                    addProperty("_id", "${order.str("id")}-${index + 1}")
                    addProperty("name", item?.str("name") ?: line.str("item_id"))
                    addProperty("subtitle", item?.let { brands[it.str("brand")]?.str("name") } ?: "")
                    addProperty("variant", "Size ${line.str("size")}")
                    addProperty("size", line.str("size"))
                    addProperty("image_url", item?.get("images")?.takeIf { it.isJsonArray }?.asJsonArray?.firstOrNull()?.asString)
                    addProperty("price", price)
                    addProperty("original_price", item?.number("retail_price") ?: price)
                    addProperty("value", price)
                    addProperty("quantity", left)
                    addProperty("max_quantity", left)
                    addProperty("total_quantity", units)
                    addProperty("total_value", round(price * units))
                    addProperty("returned_value", round(price * units))
                    addProperty("result_message", when {
                        left == 0 -> "Returned"
                        returned > 0 -> "$returned of $units returned"
                        else -> ""
                    })
                    addProperty("product_id", line.str("item_id"))
                    addProperty("variant_id", line.str("size"))
                    addProperty("is_returned", left == 0)
                })
            }
        })
        addProperty("items_total", round(itemsTotal(order)))
        addProperty("shipping", order.number("shipping"))
        addProperty("grand_total", grandTotal(order))
        addProperty("tax", order.number("tax"))
        addProperty("coupon_discount", order.number("coupon_discount"))
        addProperty("blings", order.number("blings"))
        add("return_history", JsonArray().apply {
            returnsOf(order).sortedBy { it.number("created_at") }.forEach { ret ->
                add(JsonObject().apply {
                    addProperty("return_order_id", ret.str("id"))
                    addProperty("date", ret.number("created_at").toLong())
                    addProperty("is_cancelled", ret.str("status") == "cancelled")
                    addProperty("message", statusText(ret))
                    addProperty("refund", refund(order, ret))
                    addProperty("refund_blings", 0)
                })
            }
        })
        addProperty("has_picked_up", false)
    }
}

/** GET returns?page=N: the user's returns, newest first (Selection). */
internal fun BackendStandIn.returnsPage(user: JsonObject, call: BackendStandIn.Call): JsonObject {
    val own = orderBook.returns.values.mapNotNull { ret -> orderBook.orders[ret.str("order_id")]?.takeIf { it.str("user_id") == user.str("id") }?.let { ret to it } }
        .sortedByDescending { it.first.number("created_at") }
    val (shown, page, more) = page(own, call)
    return JsonObject().apply {
        addProperty("page", page)
        add("items", JsonArray().apply {
            shown.forEach { (ret, order) ->
                add(JsonObject().apply {
                    addProperty("id", ret.str("id"))
                    addProperty("order_id", order.str("id"))
                    addProperty("number", order.str("number"))
                    addProperty("status", statusText(ret))
                    add("pics", pictures(returnLines(order, ret).map { it.first }))
                    addProperty("created_at", ret.number("created_at").toLong())
                    addProperty("refund_amount", money(refund(order, ret)))
                    addProperty("refund_blings", "0")
                })
            }
        })
        addProperty("has_more", more)
    }
}

/** GET returns/detail?return_id=ID (OrderResult). */
internal fun BackendStandIn.returnDetail(user: JsonObject, call: BackendStandIn.Call): JsonObject {
    val ret = orderBook.returns[call.param("return_id") ?: ""] ?: throw BackendStandIn.Failure(404, 404, "Not found: return ${call.param("return_id")}")
    val order = ownOrder(user, ret.str("order_id"))
    val lines = returnLines(order, ret)
    return JsonObject().apply {
        add("items", JsonArray().apply {
            lines.forEach { (line, units) ->
                val item = items[line.str("item_id")]
                add(JsonObject().apply {
                    addProperty("name", item?.str("name") ?: line.str("item_id"))
                    addProperty("description", "Size ${line.str("size")} x $units")
                    addProperty("image_url", item?.get("images")?.takeIf { it.isJsonArray }?.asJsonArray?.firstOrNull()?.asString)
                    addProperty("price", round(line.number("price") * units))
                    addProperty("type", ret.str("reason"))
                })
            }
        })
        addProperty("created_at", ret.number("created_at").toLong())
        addProperty("is_pending", ret.str("status") == "pending")
        addProperty("subtotal", refund(order, ret))
        addProperty("shipping_cost", 0)
        addProperty("item_count", lines.sumOf { it.second })
        addProperty("refund_method", ret.str("refund_method"))
        addProperty("refund", refund(order, ret))
        addProperty("order_id", order.str("id"))
    }
}

/**
 * POST returns, body ReturnOrderInfo {order_id, items [{product_id, variant_id, quantity}], reason,
 * phone, shiping_label}: refused unless the order allows a return, at least one item is picked and
 * no item asks for more units than are left to return. Answers OrderResponse {id, is_success}.
 */
internal fun BackendStandIn.submitReturn(user: JsonObject, call: BackendStandIn.Call): JsonObject {
    val order = ownOrder(user, call.param("order_id"))
    if (!allowedToReturn(order)) throw BackendStandIn.Failure(400, 400, "This order can't be returned")
    val picked = call.body.list("items").filter { it.number("quantity") > 0 }
    if (picked.isEmpty()) throw BackendStandIn.Failure(400, 400, "Please pick at least one item to return")
    for (item in picked) {
        val line = order.list("lines").firstOrNull { it.isLine(item.str("product_id"), item.get("variant_id")?.takeUnless { v -> v.isJsonNull }?.asString) }
            ?: throw BackendStandIn.Failure(400, 400, "No item ${item.str("product_id")} in this order")
        val left = line.number("units").toInt() - returnedUnits(order, line)
        if (item.number("quantity").toInt() > left) throw BackendStandIn.Failure(400, 400, "Only $left left to return of ${items[line.str("item_id")]?.str("name")}")
    }
    val reason = call.param("reason").orEmpty()
    if (reason.isBlank()) throw BackendStandIn.Failure(400, 400, "Please choose a reason")
    val id = "ret-${orderBook.returns.size + 901}"
    orderBook.returns[id] = JsonObject().apply {
        addProperty("id", id)
        addProperty("order_id", order.str("id"))
        addProperty("created_at", System.currentTimeMillis() / 1000)
        addProperty("status", "pending")
        addProperty("reason", reason)
        addProperty("phone", call.param("phone").orEmpty())
        addProperty("shipping_label", call.param("shiping_label") == "true")
        addProperty("refund_method", "Original payment")
        add("items", JsonArray().apply {
            picked.forEach { p ->
                add(JsonObject().apply {
                    addProperty("product_id", p.str("product_id"))
                    val line = order.list("lines").first { it.isLine(p.str("product_id"), p.get("variant_id")?.takeUnless { v -> v.isJsonNull }?.asString) }
                    addProperty("variant_id", line.str("size"))
                    addProperty("quantity", p.number("quantity").toInt())
                })
            }
        })
    }
    return JsonObject().apply { addProperty("id", id); addProperty("is_success", true) }
}

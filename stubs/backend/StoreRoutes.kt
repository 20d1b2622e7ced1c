/*
 * The backend stand-in's creator-store calls (part of BackendStandIn, see there): opening a store with
 * its first items, editing the store profile (multipart, banner under "FILE"), setting, reselecting and
 * reordering its items, activating it, the own store's items and product count, the creator's social
 * handles, and the store's sales with their "picked up" flag. Everything is computed from the users,
 * stores, items and plans of the seed and from the orders (seed "orders") whose lines the store sold.
 *
 * Rules: a store needs a name and a description; its items are catalogue items, each once,
 * as many as the owner's plan allows (min_items to max_items).
 */
package net.dorsara.brivaro.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

class StoreRoutes internal constructor(private val backend: BackendStandIn) {

    /** Order ids whose store lines the seller marked picked up, per store id. */
    internal val pickedUp = HashMap<String, MutableSet<String>>()

    internal fun load() = pickedUp.clear()

    private fun at(call: BackendStandIn.Call, vararg parts: String) =
        call.segments.size == parts.size && parts.indices.all { parts[it] == "*" || parts[it] == call.segments[it] }

    internal fun serves(call: BackendStandIn.Call): Boolean {
        val m = call.method
        return (m == "POST" && at(call, "stores")) || (m == "PUT" && at(call, "stores", "me")) ||
            (m in setOf("GET", "PUT") && at(call, "stores", "me", "items")) || (m == "POST" && at(call, "stores", "me", "reselect")) ||
            (m == "PUT" && at(call, "stores", "me", "items", "order")) || (m == "PUT" && at(call, "stores", "me", "activate")) ||
            (m == "GET" && at(call, "users", "*", "products")) || (m == "PUT" && at(call, "users", "me", "social-accounts")) ||
            (m == "GET" && at(call, "store", "sales")) || (m == "POST" && at(call, "store", "orders", "*", "picked-up"))
    }

    internal fun route(call: BackendStandIn.Call): JsonElement {
        // A multipart body carries lists as JSON text.
        call.body.entrySet().toList().forEach { (key, value) ->
            if (value.isJsonPrimitive && value.asString.trim().startsWith("[")) call.body.add(key, JsonParser.parseString(value.asString))
        }
        if (at(call, "users", "*", "products")) return products(call.segments[1])
        val user = backend.me(call)
        if (at(call, "stores")) return createStore(user, call)
        if (at(call, "users", "me", "social-accounts")) return saveSocialAccounts(user, call)
        val store = backend.storeOf(user.str("id")) ?: backend.notFound("store of ${user.str("user_name")}")
        return when {
            at(call, "stores", "me") -> editStore(store, call)
            at(call, "stores", "me", "items") && call.method == "GET" -> myItems(store, call.param("q"))
            at(call, "stores", "me", "items") -> setItems(user, store, call)
            at(call, "stores", "me", "reselect") -> reselect(user, store)
            at(call, "stores", "me", "items", "order") -> reorder(store, call)
            at(call, "stores", "me", "activate") -> { store.addProperty("is_active", true); success() }
            at(call, "store", "sales") -> sales(store)
            else -> togglePickedUp(store, call.segments[2])
        }
    }

    private fun success() = JsonObject().apply { addProperty("is_success", true) }

    private fun bad(message: String): Nothing = throw BackendStandIn.Failure(400, 400, message)

    private fun ids(call: BackendStandIn.Call): List<String> {
        val raw = call.body.get("items") ?: return emptyList()
        return if (raw.isJsonArray) raw.asJsonArray.map { it.asString } else raw.asString.split(',').filter { it.isNotBlank() }
    }

    /** The store profile's checks: a name and a description. */
    private fun checkProfile(name: String?, description: String?) {
        if (name.isNullOrBlank()) bad("Please give your store a name")
        if (description.isNullOrBlank()) bad("Please describe your store")
    }

    /** The item ids checked against the catalogue and the owner's plan limits. */
    private fun checkItems(user: JsonObject, ids: List<String>): List<String> {
        val plan = backend.plans[user.str("plan")] ?: bad("No plan")
        val min = plan.int("min_items"); val max = plan.int("max_items")
        if (ids.size != ids.toSet().size) bad("An item is chosen twice")
        if (ids.size < min || ids.size > max) bad("Please choose from $min to $max items for your store")
        ids.forEach { id -> if (!backend.items.containsKey(id)) bad("No item $id") }
        return ids
    }

    private fun banner(user: JsonObject, call: BackendStandIn.Call): String? =
        call.param("FILE")?.takeIf { it.isNotBlank() }?.let { if (it.startsWith("http")) it else backend.uploadUrl(user.str("id"), it) }

    /** Body {name, description, color, tagline, season_id, items}, file FILE: the caller's new store. */
    private fun createStore(user: JsonObject, call: BackendStandIn.Call): JsonObject {
        if (backend.storeOf(user.str("id")) != null) {
            return JsonObject().apply { addProperty("is_success", false); addProperty("message", "You already have a store") }
        }
        checkProfile(call.param("name"), call.param("description"))
        val items = checkItems(user, ids(call))
        val id = "st-" + user.str("user_name")
        val banner = banner(user, call).orEmpty()
        backend.stores[id] = JsonObject().apply {
            addProperty("id", id); addProperty("owner_id", user.str("id"))
            addProperty("name", call.param("name")!!.trim()); addProperty("description", call.param("description")!!.trim())
            addProperty("tagline", call.param("tagline").orEmpty()); addProperty("color", call.int("color", 0))
            addProperty("image_url", banner); addProperty("banner_url", banner); addProperty("featured", false)
            addProperty("season_id", call.param("season_id").orEmpty())
            add("items", JsonArray().apply { items.forEach { add(it) } })
        }
        return success().apply { addProperty("message", "Your store is open") }
    }

    /** Body {name, description, color}, file FILE: the store profile changed. */
    private fun editStore(store: JsonObject, call: BackendStandIn.Call): JsonObject {
        checkProfile(call.param("name"), call.param("description"))
        store.addProperty("name", call.param("name")!!.trim())
        store.addProperty("description", call.param("description")!!.trim())
        store.addProperty("color", call.int("color", store.int("color")))
        banner(backend.users[store.str("owner_id")]!!, call)?.let { store.addProperty("image_url", it); store.addProperty("banner_url", it) }
        return backend.storeJson(store)
    }

    private fun storeProducts(store: JsonObject, viewer: String?) =
        store.arr("items").mapNotNull { backend.items[it.asString] }.map { backend.productJson(it, store, viewer) }

    /** The own store's items in their order; q keeps those whose name or code holds it. */
    private fun myItems(store: JsonObject, q: String?) = JsonObject().apply {
        val list = storeProducts(store, store.str("owner_id")).filter { q.isNullOrBlank() || it.str("name").contains(q, true) || it.str("code").contains(q, true) }
        add("items", JsonArray().apply { list.forEach { add(it) } })
    }

    /** A user's store products (the store page's count): {products}. */
    private fun products(userId: String) = JsonObject().apply {
        val store = backend.storeOf(userId) ?: backend.users.values.firstOrNull { it.str("user_name") == userId }?.let { backend.storeOf(it.str("id")) }
        add("products", JsonArray().apply { store?.let { storeProducts(it, null) }?.forEach { add(it) } })
    }

    /** Body {items}: the store's items, within the plan (UserProfile). */
    private fun setItems(user: JsonObject, store: JsonObject, call: BackendStandIn.Call): JsonObject {
        val ids = checkItems(user, ids(call))
        store.add("items", JsonArray().apply { ids.forEach { add(it) } })
        return profile(user, store)
    }

    private fun profile(user: JsonObject, store: JsonObject) = backend.storeJson(store).apply {
        addProperty("user_name", user.str("user_name")); addProperty("user_id", user.str("id"))
        add("items", JsonArray().apply { storeProducts(store, user.str("id")).forEach { add(it) } })
        addProperty("user_store", true)
    }

    /** After a plan change: the items beyond the new plan's maximum leave the store. */
    private fun reselect(user: JsonObject, store: JsonObject): JsonObject {
        val max = backend.plans[user.str("plan")]?.int("max_items") ?: 0
        val kept = store.arr("items").map { it.asString }.take(max)
        store.add("items", JsonArray().apply { kept.forEach { add(it) } })
        return success()
    }

    /** Body {items}: the same items in a new order. */
    private fun reorder(store: JsonObject, call: BackendStandIn.Call): JsonObject {
        val order = ids(call)
        val current = store.arr("items").map { it.asString }
        if (order.size != current.size || order.toSet() != current.toSet()) bad("The order must hold the store's items, each once")
        store.add("items", JsonArray().apply { order.forEach { add(it) } })
        return success()
    }

    /** Body {instagram, facebook, snapchat, tiktok, youtube}: the creator's handles, blank ones dropped. */
    private fun saveSocialAccounts(user: JsonObject, call: BackendStandIn.Call): JsonObject {
        val handles = JsonObject()
        listOf("instagram", "facebook", "snapchat", "tiktok", "youtube").forEach { key ->
            call.param(key)?.trim()?.takeIf { it.isNotEmpty() }?.let { handles.addProperty(key, it) }
        }
        if (handles.size() == 0) bad("Please enter at least one account")
        user.add("creator_accounts", handles)
        return success()
    }

    /** The orders with lines sold by [store], newest first, each with only those lines (OrderSummary). */
    private fun sales(store: JsonObject) = JsonObject().apply {
        val id = store.str("id")
        val sold = backend.orderBook.orders.values.filter { o -> !o.bool("is_canceled") && o.arr("lines").any { it.asJsonObject.str("store_id") == id } }
        add("orders", JsonArray().apply {
            sold.sortedByDescending { it.num("created_at") }.forEach { order ->
                val lines = order.arr("lines").map { it.asJsonObject }.filter { it.str("store_id") == id }
                val buyer = backend.users[order.str("user_id")]
                add(JsonObject().apply {
                    addProperty("id", order.str("id")); addProperty("number", order.str("number"))
                    addProperty("email", buyer?.str("email")); addProperty("created_at", order.num("created_at").toLong())
                    addProperty("is_confirmed", true)
                    addProperty("has_picked_up", order.str("id") in pickedUp[id].orEmpty())
                    val total = lines.sumOf { it.num("price") * it.num("units") }
                    addProperty("items_total", total); addProperty("grand_total", total)
                    add("order_items", JsonArray().apply {
                        lines.forEach { line ->
                            val item = backend.items[line.str("item_id")]
                            add(JsonObject().apply {
                                addProperty("_id", "${order.str("id")}-${line.str("item_id")}"); addProperty("product_id", line.str("item_id"))
                                addProperty("name", item?.str("name")); addProperty("size", line.str("size")); addProperty("variant", "Size ${line.str("size")}")
                                addProperty("image_url", item?.arr("images")?.firstOrNull()?.asString)
                                addProperty("price", line.num("price")); addProperty("value", line.num("price")); addProperty("quantity", line.num("units").toInt())
                            })
                        }
                    })
                })
            }
        })
    }

    /** Turns an order's "picked up" flag for the store's lines over. */
    private fun togglePickedUp(store: JsonObject, orderId: String): JsonObject {
        val order = backend.orderBook.orders[orderId]?.takeIf { o -> o.arr("lines").any { it.asJsonObject.str("store_id") == store.str("id") } }
            ?: backend.notFound("order $orderId of store ${store.str("id")}")
        val set = pickedUp.getOrPut(store.str("id")) { mutableSetOf() }
        if (!set.remove(orderId)) set.add(orderId)
        return success().apply { addProperty("id", order.str("id")) }
    }

    private fun JsonObject.num(key: String): Double = get(key)?.takeIf { it.isJsonPrimitive }?.asDouble ?: 0.0
}

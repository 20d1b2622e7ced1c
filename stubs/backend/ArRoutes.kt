/*
 * The backend stand-in's AR try-on calls (see BackendStandIn): pages of the items that can be tried
 * on (has_ar), in the shape of ArImagesResponse {items, has_more, page}, each with its store's owner as "user". Paged by pageno (pageNo in
 * the store/item form); randomBase is read and not used, so a page is always the same.
 */
package net.dorsara.brivaro.backend

import com.google.gson.JsonObject

/** The AR items that [keep] lets through, the item [firstId] (when among them) first. */
private fun BackendStandIn.arPage(call: BackendStandIn.Call, firstId: String?, from: List<Pair<JsonObject?, JsonObject>> = catalogue(), keep: (JsonObject) -> Boolean = { true }): JsonObject {
    val viewer = viewer(call)
    // Each item is tried on in its store, and the screen names the store's owner.
    val all = from.filter { (store, item) -> store != null && item.get("has_ar")?.asBoolean == true && keep(item) }
        .sortedBy { if (it.second.str("id") == firstId) 0 else 1 }
        .map { (store, item) ->
            productJson(item, store, viewer).apply {
                // The try-on screen names the item by its title.
                addProperty("title", item.str("name"))
                val owner = users[store!!.str("owner_id")] ?: JsonObject()
                add("user", JsonObject().apply {
                    addProperty("_id", owner.str("id"))
                    addProperty("user_name", owner.str("user_name"))
                    addProperty("label", store.str("name"))
                    addProperty("primary_image", owner.str("image_url"))
                })
            }
        }
    val page = call.int("pageno", call.int("pageNo", 1))
    return paged(all, BackendStandIn.Call(call.method, call.segments, mapOf("page" to "$page"), JsonObject(), call.token), "items")
}

/** ar/items?category= (a season category), or ?discovery=<item id>&brand=<brand name or id>. */
internal fun BackendStandIn.arItems(call: BackendStandIn.Call, category: String?, brand: String?, discovery: String?): JsonObject =
    when {
        category != null -> arPage(call, null) { it.str("category") == category }
        brand != null -> arPage(call, discovery) { item -> brands[item.str("brand")]?.let { it.str("id") == brand || it.str("name") == brand || it.str("code") == brand } == true }
        else -> notFound("AR items without a category or brand")
    }

/** ar/items/<store id>/<item id> (a store's items), or ar/items/<item id>/<season category id>. */
internal fun BackendStandIn.arItemsOfPair(call: BackendStandIn.Call, first: String, second: String): JsonObject {
    val store = stores[first]
    return if (store != null) arPage(call, second, store.getAsJsonArray("items").mapNotNull { id -> items[id.asString]?.let { Pair(store, it) } })
    else arPage(call, first) { it.str("category") == second }
}

/*
 * The backend stand-in's AR try-on calls (see BackendStandIn): pages of the items that can be tried
 * on (has_ar), in the shape of ArImagesResponse {items, has_more, page}, each with its store's owner as "user". Paged by pageno (pageNo in
 * the store/item form); randomBase is read and not used, so a page is always the same.
 */
package net.dorsara.brivaro.backend

import com.google.gson.JsonObject

private fun JsonObject.text(key: String): String = get(key)?.takeUnless { it.isJsonNull }?.asString ?: ""

/** The AR items that [keep] lets through, the item [firstId] (when among them) first. */
private fun BackendStandIn.arPage(call: BackendStandIn.Call, firstId: String?, from: List<Pair<JsonObject?, JsonObject>> = catalogue(), keep: (JsonObject) -> Boolean = { true }): JsonObject {
    val viewer = viewer(call)
    // Each item is tried on in its store, and the screen names the store's owner.
    val all = from.filter { (store, item) -> store != null && item.get("has_ar")?.asBoolean == true && keep(item) }
        .sortedBy { if (it.second.text("id") == firstId) 0 else 1 }
        .map { (store, item) ->
            productJson(item, store, viewer).apply {
                val owner = users[store!!.text("owner_id")] ?: JsonObject()
                add("user", JsonObject().apply {
                    addProperty("_id", owner.text("id"))
                    addProperty("user_name", owner.text("user_name"))
                    addProperty("label", store.text("name"))
                    addProperty("primary_image", owner.text("image_url"))
                })
            }
        }
    val page = call.int("pageno", call.int("pageNo", 1))
    return paged(all, BackendStandIn.Call(call.method, call.segments, mapOf("page" to "$page"), JsonObject(), call.token), "items")
}

/** ar/items?category= (a season category), or ?discovery=<item id>&brand=<brand name or id>. */
internal fun BackendStandIn.arItems(call: BackendStandIn.Call, category: String?, brand: String?, discovery: String?): JsonObject =
    when {
        category != null -> arPage(call, null) { it.text("category") == category }
        brand != null -> arPage(call, discovery) { item -> brands[item.text("brand")]?.let { it.text("id") == brand || it.text("name") == brand || it.text("code") == brand } == true }
        else -> notFound("AR items without a category or brand")
    }

/** ar/items/<store id>/<item id> (a store's items), or ar/items/<item id>/<season category id>. */
internal fun BackendStandIn.arItemsOfPair(call: BackendStandIn.Call, first: String, second: String): JsonObject {
    val store = stores[first]
    return if (store != null) arPage(call, second, store.getAsJsonArray("items").mapNotNull { id -> items[id.asString]?.let { Pair(store, it) } })
    else arPage(call, first) { it.text("category") == second }
}

/*
 * The backend stand-in's home-feed pieces (see BackendStandIn): the action that a banner's tap hands
 * on, made from its type and data, and the "pair up for good" offers, each an item of a store priced
 * from the catalogue.
 */
package net.dorsara.brivaro.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

private fun JsonObject.text(key: String): String = get(key)?.takeUnless { it.isJsonNull }?.asString ?: ""

/**
 * A banner's action (Banner.Action) by its type: 1 a user (user name), 2 an item (store id, item id),
 * 3 a post, 4 a subscription brand (user name, code), 5 a season category, 6 a link.
 */
internal fun BackendStandIn.bannerAction(banner: JsonObject) = JsonObject().apply {
    val data = banner.get("data")?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
    when (banner.get("type")?.asInt) {
        1 -> addProperty("action_string", users[data.text("user_id")]?.text("user_name"))
        2 -> { addProperty("action_string_key", data.text("store_id")); addProperty("action_value", data.text("item_id")) }
        3 -> addProperty("third_action_string", data.text("post_id"))
        4 -> brands[data.text("brand")]?.let { addProperty("action_string", it.text("code")); addProperty("action_string_value", it.text("code")) }
        5 -> addProperty("fifth_action_string", data.text("category_id"))
        6 -> addProperty("sixth_action_value", data.text("url"))
    }
}

/** The offers [seeds] ({store, item, rating, selected}) whose store sells the item, priced from it. */
internal fun BackendStandIn.pairUps(seeds: JsonArray) = JsonArray().apply {
    seeds.map { it.asJsonObject }.forEach { seed ->
        val store = stores[seed.text("store")] ?: return@forEach
        val item = items[seed.text("item")]?.takeIf { i -> store.getAsJsonArray("items").any { it.asString == i.text("id") } } ?: return@forEach
        add(JsonObject().apply {
            addProperty("title", item.text("name"))
            addProperty("image_url", item.getAsJsonArray("images")?.firstOrNull()?.asString)
            addProperty("partner_id", store.text("id"))
            add("retail_price", item.get("retail_price"))
            add("store_price", item.get("store_price"))
            addProperty("is_selected", seed.get("selected")?.asBoolean ?: false)
            add("product", JsonObject().apply {
                addProperty("product_id", item.text("id"))
                add("rating", JsonObject().apply { add("value", seed.get("rating")); addProperty("max", 5) })
            })
        })
    }
}

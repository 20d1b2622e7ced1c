/*
 * The backend stand-in's brand discovery calls (see BackendStandIn): a brand's discovery images,
 * filtered by category, style and colour and sorted by price or newest, and the filter configs that
 * BrandResultsActivity (config/filters) and FilterDialogFragment (config/filter-criteria) read. Styles
 * and colours come from the seed's "filters"; each item's look (style, colour, hashtag, picture size)
 * from its "item_looks".
 */
package net.dorsara.brivaro.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject

private fun JsonObject.text(key: String): String = get(key)?.takeUnless { it.isJsonNull }?.asString ?: ""
private fun JsonObject.number(key: String): Float = get(key)?.takeUnless { it.isJsonNull }?.asFloat ?: 0f
private fun JsonObject.list(key: String): List<JsonObject> = get(key)?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asJsonObject }.orEmpty()

/** A comma-separated filter value as a set (empty parts, e.g. a trailing comma's, left out). */
private fun ids(value: String?): Set<String> = value.orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }.toSet()

/** config/filters (FilterCriteria): the season categories, styles and colours (value: "#RRGGBB"); price sorting off. */
internal fun BackendStandIn.filterConfig() = JsonObject().apply {
    add("categories", JsonArray().apply {
        categories.values.forEach { c -> add(JsonObject().apply { addProperty("id", c.text("id")); addProperty("value", c.text("name")) }) }
    })
    add("styles", JsonArray().apply { filters.list("styles").forEach { add(it.deepCopy()) } })
    add("colors", JsonArray().apply {
        filters.list("colors").forEach { c -> add(JsonObject().apply { addProperty("id", c.text("id")); addProperty("value", c.text("hex")) }) }
    })
    addProperty("sort_by_price", false)
}

/** config/filter-criteria (ThemeConfig): styles {id, value} and colours {value: the colour code, icon}. */
internal fun BackendStandIn.themeConfig() = JsonObject().apply {
    add("styles", JsonArray().apply { filters.list("styles").forEach { add(it.deepCopy()) } })
    add("colors", JsonArray().apply {
        filters.list("colors").forEach { c -> add(JsonObject().apply { addProperty("value", c.text("id")); addProperty("icon", c.text("icon")) }) }
    })
}

/**
 * discovery/images?brand=&page=&sortByPrice=&category=&item_style=&color_code= (DiscoveryImagesResponse):
 * the brand's items, one image each, narrowed by the filters and sorted by price (see below).
 */
internal fun BackendStandIn.discoveryImages(call: BackendStandIn.Call): JsonObject {
    val brandId = call.param("brand").orEmpty()
    val categoryIds = ids(call.param("category"))
    val styleIds = ids(call.param("item_style"))
    val colorIds = ids(call.param("color_code"))
    val viewer = viewer(call)
    var list = catalogue().filter { (_, item) ->
        val look = itemLooks.get(item.text("id"))?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
        (brandId.isEmpty() || item.text("brand") == brandId) &&
            (categoryIds.isEmpty() || item.text("category") in categoryIds) &&
            (styleIds.isEmpty() || look.text("style") in styleIds) &&
            (colorIds.isEmpty() || look.text("color") in colorIds)
    }
    // sort=true orders by price: highest first with sortByPrice=true (the "higher price" button), else lowest first.
    list = when {
        call.param("sort") != "true" -> list.sortedByDescending { it.second.number("created") }
        call.param("sortByPrice") == "true" -> list.sortedByDescending { it.second.number("store_price") }
        else -> list.sortedBy { it.second.number("store_price") }
    }
    val models: List<JsonElement> = list.map { (store, item) ->
        val id = item.text("id")
        val look = itemLooks.get(id)?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
        JsonObject().apply {
            addProperty("_id", id)
            // url: the picture that a long press shows full screen.
            addProperty("image_url", item.get("images")?.asJsonArray?.firstOrNull()?.asString)
            addProperty("url", item.get("images")?.asJsonArray?.firstOrNull()?.asString)
            addProperty("width", look.number("width").toInt())
            addProperty("height", look.number("height").toInt())
            add("hashtag", look.text("hashtag").takeIf { it.isNotEmpty() }?.let { tag -> JsonObject().apply { addProperty("name", tag) } } ?: JsonNull.INSTANCE)
            add("brand", brands[item.text("brand")]?.let { brandJson(it) } ?: JsonNull.INSTANCE)
            add("product", productJson(item, store, viewer))
        }
    }
    val page = paged(models, call, "items")
    page.addProperty("total_count", models.size)
    return page
}

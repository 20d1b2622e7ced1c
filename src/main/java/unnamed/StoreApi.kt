package unnamed

import android.os.Bundle
import com.android.volley.Request
import net.dorsara.simplerestclienthandler.base.i

/** Creating a creator store and setting its items. */
object StoreApi {
    /** Body: [createStoreBundle]; files: [createStoreHeaders] (multipart when a banner is picked). */
    @JvmStatic
    fun createStore(handler: i<in CreateStoreResponse, in ApiError>, tag: String) =
        ApiClient.call(Request.Method.POST, ApiPaths.STORES, handler, CreateStoreResponse::class.java, tag, ApiClient.headers())

    /** Body: [buildStoreBundle]. */
    @JvmStatic
    fun updateStore(callback: i<in UserProfile, in ApiError>, tag: String) =
        ApiClient.call(Request.Method.PUT, ApiPaths.STORES_ME_ITEMS, callback, UserProfile::class.java, tag, ApiClient.headers())

    /** {name, description, color, tagline?, season_id, items: [item ids]}. */
    @JvmStatic
    fun createStoreBundle(store: Store, seasonId: String?, items: List<Product>): Bundle = Bundle().apply {
        putString("name", store.name)
        putString("description", store.description)
        putInt("color", store.color)
        store.tagline?.let { putString("tagline", it) }
        putString("season_id", seasonId)
        putStringArrayList("items", ArrayList(items.map { it.id }))
    }

    /** The files sent with createStore (i.t): the picked banner under "FILE", if any. */
    @JvmStatic
    fun createStoreHeaders(store: Store): Map<String, String> =
        store.imagePath?.let { mapOf("FILE" to it) } ?: emptyMap()

    /** {items: [item ids]}. */
    @JvmStatic
    fun buildStoreBundle(items: List<Product>): Bundle =
        Bundle().apply { putStringArrayList("items", ArrayList(items.map { it.id })) }
}

/*
 * Builds the favourites requests through ApiClient, with its default headers and the caller's tag.
 * fetch GETs the list and parses it through a TypeToken, because a generic List type has no Class
 * object. setFavorite sends POST for true and DELETE for false on the same path.
 */
package unnamed

import com.android.volley.Request
import com.google.gson.reflect.TypeToken
import net.dorsara.simplerestclienthandler.base.i

object FavoriteRepository {
    @JvmStatic
    fun fetch(handler: i<in List<FavoriteItem>, in ApiError>, tag: String) =
        ApiClient.call(Request.Method.GET, ApiPaths.USERS_ME_FAVORITES, handler, object : TypeToken<List<FavoriteItem>>() {}.type, tag, ApiClient.headers())

    /** Adds (POST) or removes (DELETE) the favourite named by the body {item_id, store_id}. */
    @JvmStatic
    fun setFavorite(handler: i<in FetchResult, in ApiError>, favorite: Boolean, tag: String) =
        ApiClient.call(if (favorite) Request.Method.POST else Request.Method.DELETE, ApiPaths.USERS_ME_FAVORITES, handler, FetchResult::class.java, tag, ApiClient.headers())
}

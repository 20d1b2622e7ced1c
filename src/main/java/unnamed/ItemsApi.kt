/*
 * Issues the item GET requests through ApiClient.call, each with the caller's handler and tag plus
 * ApiClient's headers.
 */
package unnamed

import com.android.volley.Request
import net.dorsara.simplerestclienthandler.base.i

object ItemsApi {
    /**
     * The query is encoded before it fills the search path, and appendPage then adds pageNo.
     */
    @JvmStatic
    fun searchItems(handler: i<in ItemSearchResult, in ApiError>, query: String?, pageNo: Int, tag: String) =
        ApiClient.call(Request.Method.GET, ApiPaths.ITEMS_SEARCH.format(ApiClient.encode(query)).appendPage(pageNo), handler, ItemSearchResult::class.java, tag, ApiClient.headers())

    /** The home page's item detail. */
    @JvmStatic
    fun getHome(handler: i<in ItemDetail, in ApiError>, tag: String) =
        ApiClient.call(Request.Method.GET, ApiPaths.HOME, handler, ItemDetail::class.java, tag, ApiClient.headers())
}

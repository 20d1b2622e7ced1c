package unnamed

import android.os.Bundle
import org.json.JSONObject
import com.android.volley.Request
import net.dorsara.simplerestclienthandler.base.i

/** Starting a new season and the bulk items to choose a store's items from. */
object ResetSeasonService {
    /** The (empty) body of [reset]. */
    @JvmStatic
    fun instance(): Any = JSONObject()

    /** The (empty) body of [resetSeason]. */
    @JvmStatic
    fun requestBody(): Any = JSONObject()

    @JvmStatic
    fun reset(handler: i<in Any, in ApiError>, tag: String) =
        ApiClient.call(Request.Method.POST, ApiPaths.SEASON_RESET, handler, Any::class.java, tag, ApiClient.headers())

    @JvmStatic
    fun resetSeason(handler: i<in Any, in ApiError>, tag: String) =
        ApiClient.call(Request.Method.POST, ApiPaths.SEASON_RESET, handler, Any::class.java, tag, ApiClient.headers())

    /** [urlParams]: {"?for_goldbox=true": true}, {"?for_edit=": Boolean} or null, sent as the query. */
    @JvmStatic
    fun getBulkItems(handler: i<in BulkItemsData, in ApiError>, tag: String, urlParams: Bundle?) =
        ApiClient.call(Request.Method.GET, ApiClient.withQuery(ApiPaths.STORE_BULK_ITEMS, urlParams), handler, BulkItemsData::class.java, tag, ApiClient.headers())
}

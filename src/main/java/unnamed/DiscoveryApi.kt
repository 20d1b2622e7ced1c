package unnamed

import android.os.Bundle
import com.android.volley.Request
import net.dorsara.simplerestclienthandler.base.i

object DiscoveryApi {
    /** [params]: page=, brand=, sort=, sortByPrice, category=, item_style=, color_code=, sent as the query. */
    @JvmStatic
    fun searchCategoryImages(handler: i<in DiscoveryImagesResponse, in ApiError>, params: Bundle?, tag: String) =
        ApiClient.call(Request.Method.GET, ApiClient.withQuery(ApiPaths.DISCOVERY_IMAGES, params), handler, DiscoveryImagesResponse::class.java, tag, ApiClient.headers())
}

/*
 * Looks up a zip code with a GET whose query ApiClient.withQuery builds from params. The reply is
 * parsed as ZipCodeResponse for handler.
 */
package unnamed

import android.os.Bundle
import com.android.volley.Request
import net.dorsara.simplerestclienthandler.base.i

object ZipCodeApi {
    /** [params]: {zip_code}, sent as the query. */
    @JvmStatic
    fun getZipCodeInfo(handler: i<in ZipCodeResponse, in ApiError>, params: Bundle?, tag: String) =
        ApiClient.call(Request.Method.GET, ApiClient.withQuery(ApiPaths.ZIP_CODE_INFO, params), handler, ZipCodeResponse::class.java, tag, ApiClient.headers())
}

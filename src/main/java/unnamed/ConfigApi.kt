/*
 * Issues a GET for the filter configuration, parses the answer as FilterCriteria, and reports to
 * the given handler under tag.
 */
package unnamed

import com.android.volley.Request
import net.dorsara.simplerestclienthandler.base.i

object ConfigApi {
    @JvmStatic
    fun getFilterConfig(handler: i<in FilterCriteria, in ApiError>, tag: String) =
        ApiClient.call(Request.Method.GET, ApiPaths.CONFIG_FILTERS, handler, FilterCriteria::class.java, tag, ApiClient.headers())
}

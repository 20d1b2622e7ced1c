/*
 * Requests the filter-criteria config with a GET under the caller's tag, parsing the answer as
 * ThemeConfig.
 */
package unnamed

import com.android.volley.Request
import net.dorsara.simplerestclienthandler.base.i

object FilterCriteriaApi {
    @JvmStatic
    fun getFilterCriteria(handler: i<in ThemeConfig, in ApiError>, tag: String) =
        ApiClient.call(Request.Method.GET, ApiPaths.CONFIG_FILTER_CRITERIA, handler, ThemeConfig::class.java, tag, ApiClient.headers())
}

/*
 * Requests one page of new-collection items as PageData, filling ITEMS_NEW's seed with
 * randomNumber and appending the page number.
 */
package unnamed

import com.android.volley.Request
import net.dorsara.simplerestclienthandler.base.i

object BeersEndpoint {
    /** The new-collection items. */
    @JvmStatic
    fun pageLoad(handler: i<in PageData, in ApiError>, page: Int, randomNumber: Int, tag: String) =
        ApiClient.call(Request.Method.GET, ApiPaths.ITEMS_NEW.format(randomNumber).appendPage(page), handler, PageData::class.java, tag, ApiClient.headers())
}

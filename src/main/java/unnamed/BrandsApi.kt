package unnamed

import com.android.volley.Request
import net.dorsara.simplerestclienthandler.base.i

object BrandsApi {
    @JvmStatic
    fun searchBrands(handler: i<in BrandSearchResult, in ApiError>, query: String?, pageNo: Int, tag: String) =
        ApiClient.call(Request.Method.GET, ApiPaths.BRANDS_SEARCH.format(ApiClient.encode(query)).appendPage(pageNo), handler, BrandSearchResult::class.java, tag, ApiClient.headers())
}

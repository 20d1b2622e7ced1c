package unnamed

import com.android.volley.Request
import net.dorsara.simplerestclienthandler.base.i

object BrandsApi {
    @JvmStatic
    fun searchBrands(handler: i<in BrandSearchResult, in ApiError>, query: String?, pageNo: Int, tag: String) =
        ApiClient.call(Request.Method.GET, ApiPaths.BRANDS_SEARCH.format(ApiClient.encode(query)).appendPage(pageNo), handler, BrandSearchResult::class.java, tag, ApiClient.headers())

    /** A page of the brand directory for a random seed; a query narrows it to an index letter. */
    @JvmStatic
    fun listBrands(handler: i<in BrandListResponse, in ApiError>, pageNo: Int, seed: Int, query: String?, tag: String) =
        ApiClient.call(Request.Method.GET, ApiPaths.BRANDS_LIST.format(seed).appendPage(pageNo) +
            (if (query.isNullOrBlank()) "" else "&q=" + ApiClient.encode(query.trim())),
            handler, BrandListResponse::class.java, tag, ApiClient.headers())
}

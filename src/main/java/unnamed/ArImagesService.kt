package unnamed

import net.dorsara.simplerestclienthandler.base.CallbackWrapper
import com.android.volley.Request
import net.dorsara.simplerestclienthandler.base.i

/** AR try-on items, paged with a random base. */
object ArImagesService {
    @JvmStatic
    fun fetchArImages(handler: i<in ArImagesResponse, in ApiError>, pageNo: Int, randomBase: Int, categoryId: String, tag: String) =
        ApiClient.call(Request.Method.GET, ApiPaths.AR_ITEMS_BY_CATEGORY.format(ApiClient.encode(categoryId)).appendPageNo(pageNo).appendRandomBase(randomBase), handler, ArImagesResponse::class.java, tag, ApiClient.headers())

    /**
     * GetArImagesUseCase (discovery, category) and GetArImagesUseCase2 (store, item) call this with
     * the same types, so both ids go into the path in the order given.
     */
    @JvmStatic
    fun getArImages(handler: i<in ArImagesResponse, in ApiError>, pageNo: Int, randomBase: Int, firstId: String, secondId: String, tag: String) =
        ApiClient.call(Request.Method.GET, ApiPaths.AR_ITEMS_BY_PAIR.format(ApiClient.encode(firstId), ApiClient.encode(secondId), pageNo).appendRandomBase(randomBase), handler, ArImagesResponse::class.java, tag, ApiClient.headers())

    /** GetArImagesUseCase3 (discovery, brand), the one caller that passes a CallbackWrapper. */
    @JvmStatic
    fun getArImages(handler: CallbackWrapper<in ArImagesResponse, in ApiError>, pageNo: Int, randomBase: Int, discoveryId: String, brandId: String, tag: String) =
        ApiClient.call(Request.Method.GET, ApiPaths.AR_ITEMS_BY_DISCOVERY_BRAND.format(ApiClient.encode(discoveryId), ApiClient.encode(brandId)).appendPageNo(pageNo).appendRandomBase(randomBase), handler, ArImagesResponse::class.java, tag, ApiClient.headers())
}

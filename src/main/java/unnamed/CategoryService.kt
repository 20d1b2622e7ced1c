package unnamed

import com.android.volley.Request
import net.dorsara.simplerestclienthandler.base.i

object CategoryService {
    @JvmStatic
    fun getProducts(handler: i<in CategoryProductsResponse, in ApiError>, categoryId: String, page: Int, randomNumber: Int, tag: String) =
        ApiClient.call(Request.Method.GET, ApiPaths.CATEGORY_ITEMS.format(ApiClient.encode(categoryId), randomNumber).appendPage(page), handler, CategoryProductsResponse::class.java, tag, ApiClient.headers())
}

/*
 * Builds the category GET requests and hands each to ApiClient.call with the caller's handler, tag
 * and headers.
 */
package unnamed

import com.android.volley.Request
import com.google.gson.reflect.TypeToken
import net.dorsara.simplerestclienthandler.base.i

object CategoryService {
    /**
     * The encoded id and the random number fill the path format, and the page goes on last.
     */
    @JvmStatic
    fun getProducts(handler: i<in CategoryProductsResponse, in ApiError>, categoryId: String, page: Int, randomNumber: Int, tag: String) =
        ApiClient.call(Request.Method.GET, ApiPaths.CATEGORY_ITEMS.format(ApiClient.encode(categoryId), randomNumber).appendPage(page), handler, CategoryProductsResponse::class.java, tag, ApiClient.headers())

    /**
     * A TypeToken keeps the List's element type, which a class literal would lose.
     */
    @JvmStatic
    fun getSeasonCategories(handler: i<in List<SeasonCategory>, in ApiError>, tag: String) =
        ApiClient.call(Request.Method.GET, ApiPaths.SEASON_CATEGORIES, handler, object : TypeToken<List<SeasonCategory>>() {}.type, tag, ApiClient.headers())
}

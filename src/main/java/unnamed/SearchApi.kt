/*
 * Each endpoint method here is one ApiClient.call made from the HTTP method, an ApiPaths path, the
 * caller's handler, the type Gson parses the reply into, the request tag and ApiClient.headers().
 * Paths with placeholders are filled by String.format, and paged lists then get appendPage.
 * toRequest only builds a Bundle and sends nothing itself.
 */
package unnamed

import android.os.Bundle
import com.android.volley.Request
import com.google.gson.reflect.TypeToken
import net.dorsara.simplerestclienthandler.base.i

/** Search, boutiques, recommended brands, store pages, following, gold-box status and the store editor. */
object SearchApi {
    /** Sort keys of the store item queries (String.appendSort). */
    object SortBy {
        const val SORT_BY_NEW = "new"
        const val SORT_BY_HOT = "hot"
        const val SORT_BY_PRICE = "price"
    }

    /** Edits the store profile: body {name, description, color}, file part "FILE" (the banner). */
    object EDIT_STORE {
        @JvmStatic
        fun enqueue(handler: i<in Store, in ApiError>, tag: String) =
            ApiClient.call(Request.Method.PUT, ApiPaths.STORES_ME, handler, Store::class.java, tag, ApiClient.headers())
    }

    /**
     * A list reply needs a TypeToken Type, since a Class object cannot carry the element type
     * Brand; the single-object replies below pass a Class instead.
     */
    @JvmStatic
    fun fetchRecommendedBrands(handler: i<in List<Brand>, in ApiError>, tag: String) =
        ApiClient.call(Request.Method.GET, ApiPaths.BRANDS_RECOMMENDED, handler, object : TypeToken<List<Brand>>() {}.type, tag, ApiClient.headers())

    /**
     * randomNumber fills the STORES_RECOMMENDED placeholder first, and appendPage then adds page
     * to the already formatted path. For example, randomNumber 42 and page 3 give the path with 42
     * in place plus the page-3 suffix.
     */
    @JvmStatic
    fun fetchBoutiques(handler: i<in BoutiquesResponse, in ApiError>, page: Int, randomNumber: Int, tag: String) =
        ApiClient.call(Request.Method.GET, ApiPaths.STORES_RECOMMENDED.format(randomNumber).appendPage(page), handler, BoutiquesResponse::class.java, tag, ApiClient.headers())

    /** Body {userId, status}. */
    @JvmStatic
    fun followUser(handler: i<in FollowResponse, in ApiError>, tag: String) =
        ApiClient.call(Request.Method.POST, ApiPaths.USER_FOLLOW, handler, FollowResponse::class.java, tag, ApiClient.headers())

    /**
     * storeId goes through ApiClient.encode and fills the first placeholder of STORE_ITEMS and
     * limit fills the second, then appendPage adds page.
     */
    @JvmStatic
    fun getStoreDetail(handler: i<in StoreDetailResponse, in ApiError>, storeId: String, limit: Int, page: Int, tag: String) =
        ApiClient.call(Request.Method.GET, ApiPaths.STORE_ITEMS.format(ApiClient.encode(storeId), limit).appendPage(page), handler, StoreDetailResponse::class.java, tag, ApiClient.headers())

    @JvmStatic
    fun searchBoutique(handler: i<in SearchPage, in ApiError>, query: String?, pageNo: Int, tag: String) =
        ApiClient.call(Request.Method.GET, ApiPaths.STORES_SEARCH.format(ApiClient.encode(query)).appendPage(pageNo), handler, SearchPage::class.java, tag, ApiClient.headers())

    /**
     * Only reads: a GET on GOLDBOX_STATUS with no body, its reply parsed as UiState.
     */
    @JvmStatic
    fun updateGoldBoxStatus(callback: i<in UiState, in ApiError>, tag: String) =
        ApiClient.call(Request.Method.GET, ApiPaths.GOLDBOX_STATUS, callback, UiState::class.java, tag, ApiClient.headers())

    /** Body: [toRequest]. */
    @JvmStatic
    fun rearrange(handler: i<in OrderResponse, in ApiError>, tag: String) =
        ApiClient.call(Request.Method.PUT, ApiPaths.STORES_ME_ITEMS_ORDER, handler, OrderResponse::class.java, tag, ApiClient.headers())

    /** The body of [rearrange]: {items: [item ids in their new order]}. */
    @JvmStatic
    fun toRequest(storeItems: List<Product>): Bundle =
        Bundle().apply { putStringArrayList("items", ArrayList(storeItems.map { it.id })) }
}

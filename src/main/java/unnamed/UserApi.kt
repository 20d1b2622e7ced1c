package unnamed

import com.android.volley.Request
import com.google.gson.reflect.TypeToken
import net.dorsara.simplerestclienthandler.base.i

object UserApi {
    @JvmStatic
    fun getFollowList(handler: i<in List<User>, in ApiError>, followType: Int, userId: String?, tag: String) =
        ApiClient.call(Request.Method.GET, ApiPaths.USER_FOLLOWS.format(ApiClient.encode(userId), followType), handler, object : TypeToken<List<User>>() {}.type, tag, ApiClient.headers())

    /** Body {instagram, facebook, snapchat, tiktok, youtube}. */
    @JvmStatic
    fun saveSocialAccounts(handler: i<in OrderResponse, in ApiError>, tag: String) =
        ApiClient.call(Request.Method.PUT, ApiPaths.USERS_ME_SOCIAL_ACCOUNTS, handler, OrderResponse::class.java, tag, ApiClient.headers())

    /** Body {invite_code, invite_type}: the code of the user who invited this one. */
    @JvmStatic
    fun sendInvite(handler: i<in Any, in ApiError>, tag: String) =
        ApiClient.call(Request.Method.POST, ApiPaths.USERS_ME_INVITER, handler, InviterSearchResult::class.java, tag, ApiClient.headers())

    /** One page of the products of the store of user [userId]. */
    @JvmStatic
    fun getStoreProducts(handler: i<in PostsResponse, in ApiError>, userId: String, limit: Int, page: Int, tag: String) =
        ApiClient.call(Request.Method.GET, ApiPaths.USER_PRODUCTS.format(ApiClient.encode(userId), limit).appendPage(page), handler, PostsResponse::class.java, tag, ApiClient.headers())
}

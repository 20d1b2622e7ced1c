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
}

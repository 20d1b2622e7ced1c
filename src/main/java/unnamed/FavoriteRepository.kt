package unnamed

import com.android.volley.Request
import com.google.gson.reflect.TypeToken
import net.dorsara.simplerestclienthandler.base.i

object FavoriteRepository {
    @JvmStatic
    fun fetch(handler: i<in List<FavoriteItem>, in ApiError>, tag: String) =
        ApiClient.call(Request.Method.GET, ApiPaths.USERS_ME_FAVORITES, handler, object : TypeToken<List<FavoriteItem>>() {}.type, tag, ApiClient.headers())
}

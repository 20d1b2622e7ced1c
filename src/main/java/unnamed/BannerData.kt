/*
 * Holds the optional fields of a banner as Gson reads them, each JSON key mapped by
 * @SerializedName to a nullable string that defaults to null.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BannerData(
    @SerializedName("user_name") val userName: String? = null,
    @SerializedName("item_id") val itemId: String? = null,
    @SerializedName("store_id") val storeId: String? = null,
    @SerializedName("post_id") val postId: String? = null,
    @SerializedName("subscription_code") val subscriptionCode: String? = null,
    @SerializedName("category_id") val categoryId: String? = null,
    @SerializedName("link") val link: String? = null
) : Serializable

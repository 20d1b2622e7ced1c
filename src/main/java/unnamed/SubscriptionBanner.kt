package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A subscription-brand banner on the home page. */
data class SubscriptionBanner(
    @SerializedName("image_url") var imageUrl: String? = null
) : Serializable

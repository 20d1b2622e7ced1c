package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One page of the user's orders. */
data class ProductDetail(
    @SerializedName("orders") var orders: List<OrderResponse> = listOf(),
    @SerializedName("has_more") var hasMore: Boolean = false
) : Serializable

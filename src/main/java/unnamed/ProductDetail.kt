package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One page of the user's orders. */
data class ProductDetail(
    @SerializedName("orders") var orders: List<OrderResponse> = listOf(),
    @SerializedName("has_more") var hasMore: Boolean = false,
    @SerializedName("page") var page: Int = 1
) : Serializable {
    /** The orders list's names for orders and hasMore. */
    val items: List<OrderResponse> get() = orders

    fun hasNextPage(): Boolean = hasMore
}

/*
 * Missing keys keep the defaults of page 1, no items and no further pages; hasMorePages() is the
 * only read of the private flag.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One page of the user's returns. */
class Selection : Serializable {
    @SerializedName("page") var pageNumber: Int = 1
    @SerializedName("items") var items: List<ReturnOrderResponse> = listOf()
    @SerializedName("has_more") private var hasMore: Boolean = false

    fun hasMorePages(): Boolean = hasMore
}

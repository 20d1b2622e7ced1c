package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The event-sales summary: the store's orders (OrderListViewModel lists them). */
class OrderSummary : Serializable {
    @SerializedName("orders")
    var orders: List<OrderDetail>? = null
}

package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One line of an order; the return screen edits quantity and the return check in place. */
data class OrderDetailItem(
    @SerializedName(value = "_id", alternate = ["id"]) var id: String = "",
    @SerializedName("name") var name: String = "",
    @SerializedName("subtitle") var subtitle: String? = null,
    @SerializedName("variant") var variant: String? = null,
    @SerializedName("size") var size: String? = null,
    @SerializedName("image_url") var imageUrl: String? = null,
    @SerializedName("price") var price: Float = 0f,
    @SerializedName("original_price") var originalPrice: Float = 0f,
    @SerializedName("value") var value: Float = 0f,
    @SerializedName("quantity") var quantity: Int = 0,
    @SerializedName("max_quantity") var maxQuantity: Int = 0,
    @SerializedName("total_quantity") var totalQuantity: Int = 0,
    @SerializedName("total_value") var totalValue: Float = 0f,
    @SerializedName("returned_value") var returnedValue: Float = 0f,
    @SerializedName("result_message") var resultMessage: String = "",
    var isReturnChecked: Boolean = false
) : Serializable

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
    var isReturnChecked: Boolean = false,
    @SerializedName("product_id") var productId: String = "",
    @SerializedName("variant_id") var variantId: String? = null,
    @SerializedName("is_returned") var returned: Boolean = false,
    // The gold-box order viewer's return outcome for this line.
    @SerializedName("status") var status: String = "",
    @SerializedName("info") var info: String? = null,
    @SerializedName("return_status") var returnStatus: String? = null
) : Serializable, GBOrderItem {

    // The return screen's names for the return check, the returned flag and the unit price.
    fun isChecked(): Boolean = isReturnChecked

    fun setChecked(checked: Boolean) {
        isReturnChecked = checked
    }

    fun isReturned(): Boolean = returned

    fun getUnitPrice(): Float = price

    // GBOrderItem, read by the gold-box order viewer.
    override fun imageUrl(): String? = imageUrl
    override fun status(): String = status
    override fun info(): String? = info
    override fun name(): String = name
    override fun size(): String? = size
    override fun originalPrice(): Float = originalPrice
    override fun price(): Float = price
    override fun returnStatus(): String? = returnStatus
}

/*
 * Gson fills these mutable data classes from the JSON keys named in each @SerializedName. Every
 * field has a default, so a missing key leaves partnerId empty, both prices at 0 and product as an
 * empty PairedProduct.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A "pair up for good" offer on the home page: a product paired with a partner. */
data class PairUpForGood(
    @SerializedName("title") var title: String? = null,
    @SerializedName("image_url") var imageUrl: String? = null,
    @SerializedName("partner_id") var partnerId: String = "",
    @SerializedName("retail_price") var retailPrice: Float = 0f,
    @SerializedName("store_price") var storePrice: Float = 0f,
    @SerializedName("is_selected") var isSelected: Boolean = false,
    @SerializedName("product") var product: PairedProduct = PairedProduct()
) : Serializable {

    data class PairedProduct(
        @SerializedName("product_id") var productId: String = "",
        @SerializedName("rating") var rating: Rating = Rating()
    ) : Serializable

    /**
     * A rating without a max key counts out of 5, and a missing value stays 0.
     */
    data class Rating(
        @SerializedName("value") var value: Float = 0f,
        @SerializedName("max") var max: Int = 5
    ) : Serializable
}

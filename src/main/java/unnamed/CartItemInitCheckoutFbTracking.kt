/*
 * Serializable line-item record whose Gson names map code to id, brand to item_brand and category
 * to fb_product_category; price, quantity and discount keep their own names.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CartItemInitCheckoutFbTracking(

    @SerializedName("id")
    val code: String,

    @SerializedName("item_brand")
    val brand: String,

    @SerializedName("fb_product_category")
    val category: String,

    @SerializedName("price")
    val price: Float,

    @SerializedName("quantity")
    val quantity: Int,

    @SerializedName("discount")
    val discount: Float

) : Serializable

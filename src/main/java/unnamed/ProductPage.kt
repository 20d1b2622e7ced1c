package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One page of a store's items, read as products() and page(). */
class ProductPage : Serializable {
    @SerializedName("products") private var products: List<Product> = listOf()
    @SerializedName("page") private var page: Int = 1
    @SerializedName("has_more") var hasNext: Boolean = false

    fun products(): List<Product> = products
    fun page(): Int = page
}

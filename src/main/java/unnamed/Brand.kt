package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A brand, with the products listed under it in a season category. */
data class Brand(
    @SerializedName(value = "_id", alternate = ["id"]) var id: String = "",
    @SerializedName("name") var name: String = "",
    @SerializedName("code") var code: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("image_url") var imageUrl: String? = null,
    @SerializedName("recommended_image_url") var recommendedImageUrl: String? = null,
    @SerializedName("banner_url") var bannerUrl: String? = null,
    @SerializedName("url") var url: String? = null,
    @SerializedName("is_subscription") var isSubscription: Boolean = false,
    @SerializedName("products") var products: List<Product> = listOf()
) : Serializable, ExpandableSection {

    /** The products two to a row, the second slot null in a last odd row. */
    override fun getSectionChildren(): List<ProductPair> =
        products.chunked(2).map { ProductPair(it[0], it.getOrNull(1)) }
}

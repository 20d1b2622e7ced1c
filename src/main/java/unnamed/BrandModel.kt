package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A discovery image of a brand: the picture, its size, its hashtag and the store item it shows.
 * SearchBrandsAdapter (Java) reads product as a field, the others call getProduct().
 */
class BrandModel : Serializable {
    @SerializedName(value = "_id", alternate = ["id"]) var id: String? = null
    @SerializedName("image_url") var imageUrl: String? = null
    @SerializedName("url") var url: String? = null
    @SerializedName("width") var width: Int = 0
    @SerializedName("height") var height: Int = 0
    @SerializedName("hashtag") var hashTag: HashTag? = null
    @SerializedName("brand") var brand: Brand? = null
    @JvmField @SerializedName("product") var product: Product? = null

    fun getProduct(): Product? = product

    /** The store item the image opens in AR; it is the image's product. */
    fun getStore(): Product? = product

    data class HashTag(@SerializedName("name") var name: String = "") : Serializable
}

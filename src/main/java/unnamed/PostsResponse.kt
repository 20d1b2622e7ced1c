package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The items of the user's store, counted on the store settings screen. */
data class PostsResponse(
    @SerializedName("products") var products: List<Product>? = null
) : Serializable

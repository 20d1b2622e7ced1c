package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The bundle groups of a store item; each group lists the products offered together. */
data class ProductGroups(
    @SerializedName("groups") var groups: List<ProductGroup>? = null
) : Serializable

data class ProductGroup(
    @SerializedName("products") var products: List<Product> = listOf()
) : Serializable

package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A page of boutiques: the stores the user follows and the recommended ones. */
class BoutiquesResponse(
    @SerializedName("following") val followingStores: List<Store> = listOf(),
    @SerializedName("recommended") val recommendedStores: List<Store> = listOf(),
    @SerializedName("message") val message: String? = null,
    @SerializedName("current_page") val currentPage: Int = 1,
    @SerializedName("has_more") val hasMore: Boolean = false
) : Serializable

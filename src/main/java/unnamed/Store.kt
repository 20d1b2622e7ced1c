package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A user's store (boutique). Open because UserProfile extends it; passed in Intents and Bundles.
 * color holds the id of the store's Tribe. "user_id" and "user_name" are left to UserProfile, which
 * declares them too (Gson rejects a key declared twice in one class chain). The store item list
 * imports it as domain.model.StoreProfile.
 */
open class Store(
    @SerializedName("name") var name: String? = null,
    @SerializedName("color") var color: Int = 0,
    @SerializedName("description") var description: String? = null
) : Serializable {
    @SerializedName(value = "_id", alternate = ["id"]) var id: String? = null

    /** The store's id under the name the post editor uses ("" when unknown). */
    val storeId: String get() = id ?: ""
    @SerializedName("owner_id") var userId: String = ""
    @SerializedName("username") var userName: String? = null
    @SerializedName("code") var code: String? = null
    @SerializedName("email") var email: String? = null
    @SerializedName("phone") var phone: String? = null
    @SerializedName("tagline") var tagline: String? = null
    @SerializedName("image_url") var imageUrl: String? = null
    @SerializedName("banner_url") var bannerUrl: String? = null
    @SerializedName("min_items") var minItems: Int = 0
    @SerializedName("max_items") var maxItems: Int = 0
    @SerializedName("is_active") var isActive: Boolean = false
    @SerializedName("is_enabled") var isEnabled: Boolean = false
    @SerializedName("is_admin") var isAdmin: Boolean = false
    @SerializedName("subscription_brands") var subscriptionBrands: List<SubscriptionBrand> = listOf()

    /** Local path of a picked banner image, sent with the create-store request. */
    var imagePath: String? = null

    fun id(): String = id.orEmpty()

    val tribe: Tribe
        get() = findTribeById(color)

    /** Copies the editable profile fields of another copy of this store. */
    open fun update(other: Store) {
        name = other.name
        color = other.color
        description = other.description
        tagline = other.tagline
        imageUrl = other.imageUrl
        bannerUrl = other.bannerUrl
        email = other.email
        phone = other.phone
    }
}

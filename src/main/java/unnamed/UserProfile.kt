/*
 * Gson-mapped user profile that extends Store and is Serializable. Every field has a default, so
 * absent JSON keys leave empty strings, zero counts, false flags or a null item list.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only ownerUserName is public; the other fields are private and are read only inside this class.
 */
class UserProfile(
        @SerializedName("user_name")
         val ownerUserName: String = "",
        @SerializedName("user_id")
        private val ownerUserId: String = "",
        @SerializedName("items")
        private var items: List<Product>? = null,
        @SerializedName("follows")
        private var follows: Int = 0,
        @SerializedName("fans")
        private var fans: Int = 0,
        @SerializedName("entourage")
        private val entourage: Int = 0,
        @SerializedName("is_following")
        private var isFollowing: Boolean = false,
        @SerializedName("user_store")
        private var userStore: Boolean = false,
        @SerializedName("show_photo_archive")
        private val showPhotoArchive: Boolean = false
        ): Store(), Serializable

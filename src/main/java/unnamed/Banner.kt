package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A home-screen banner. type (1 to 6) says what a tap opens; data holds the ids for analytics and
 * action the values the tap handler passes on.
 */
data class Banner(
    @SerializedName("type") var type: Int = 0,
    @SerializedName("name") var name: String? = null,
    @SerializedName("image_url") var imageUrl: String? = null,
    @SerializedName("campaign") var campaign: String? = null,
    @SerializedName("data") var data: Data = Data(),
    @SerializedName("action") var action: Action = Action()
) : Serializable {

    data class Data(
        @SerializedName("user_id") var userId: String? = null,
        @SerializedName("store_id") var storeId: String? = null,
        @SerializedName("item_id") var itemId: String? = null,
        @SerializedName("post_id") var postId: String? = null,
        @SerializedName("brand") var brand: String? = null,
        @SerializedName("category_id") var categoryId: String? = null,
        @SerializedName("url") var url: String? = null
    ) : Serializable

    data class Action(
        @SerializedName("action_string") var actionString: String? = null,
        @SerializedName("action_string_key") var actionStringKey: String? = null,
        @SerializedName("action_string_value") var actionStringValue: String? = null,
        @SerializedName("action_value") var actionValue: String? = null,
        @SerializedName("third_action_string") var thirdActionString: String? = null,
        @SerializedName("fifth_action_string") var fifthActionString: String? = null,
        @SerializedName("sixth_action_value") var sixthActionValue: String? = null
    ) : Serializable
}

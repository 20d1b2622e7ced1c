/*
 * Holds one banner as Gson reads it, with what a tap opens split into ids and action values. Every
 * parameter has a default, so Kotlin gives the class a no-argument constructor, and a key missing
 * from the JSON keeps its default, such as an empty Data.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A home-screen banner. type (1 to 6) says what a tap opens; data holds the ids for analytics and
 * action the values the tap handler passes on.
 */
data class Banner(
    @SerializedName("type") val type: Int = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("image_url") val imageUrl: String? = null,
    @SerializedName("campaign") val campaign: String? = null,
    @SerializedName("data") val data: Data = Data(),
    @SerializedName("action") val action: Action = Action()
) : Serializable {

    /**
     * The nested types implement Serializable too, because serializing a Banner writes them as its
     * fields.
     */
    data class Data(
        @SerializedName("user_id") val userId: String? = null,
        @SerializedName("store_id") val storeId: String? = null,
        @SerializedName("item_id") val itemId: String? = null,
        @SerializedName("post_id") val postId: String? = null,
        @SerializedName("brand") val brand: String? = null,
        @SerializedName("category_id") val categoryId: String? = null,
        @SerializedName("url") val url: String? = null
    ) : Serializable

    /**
     * Each value is a nullable string that defaults to null, so a banner without an action block
     * gets an Action whose fields are all null.
     */
    data class Action(
        @SerializedName("action_string") val actionString: String? = null,
        @SerializedName("action_string_key") val actionStringKey: String? = null,
        @SerializedName("action_string_value") val actionStringValue: String? = null,
        @SerializedName("action_value") val actionValue: String? = null,
        @SerializedName("third_action_string") val thirdActionString: String? = null,
        @SerializedName("fifth_action_string") val fifthActionString: String? = null,
        @SerializedName("sixth_action_value") val sixthActionValue: String? = null
    ) : Serializable
}

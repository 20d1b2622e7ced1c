package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The user's available blings (GET users/me/blings): how many, and their value. */
class CartId : Serializable {
    @SerializedName("count")
    var count: Float = 0f

    @SerializedName("value")
    var value: Float = 0f
}

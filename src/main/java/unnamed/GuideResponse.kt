package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Whether an email already belongs to an account (sign in) or not (sign up). */
class GuideResponse : Serializable {
    @SerializedName("is_registered") private var registered: Boolean = false

    fun isRegistered(): Boolean = registered
}

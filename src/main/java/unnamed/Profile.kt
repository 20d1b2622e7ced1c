package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The invite information of the signed-in user, and the nickname of their profile. */
data class Profile(
    @SerializedName("invite_code") val mInviteCode: String = "",
    @SerializedName("invite_url") val mInviteUrl: String = "",
    @SerializedName("nickname") val nickname: String? = null
) : Serializable

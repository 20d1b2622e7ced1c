package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The invite information of the signed-in user. */
data class Profile(
    @SerializedName("invite_code") val mInviteCode: String = "",
    @SerializedName("invite_url") val mInviteUrl: String = ""
) : Serializable

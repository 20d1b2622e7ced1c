package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The invite information of the signed-in user. */
data class Profile(
    @SerializedName("invite_code") var mInviteCode: String? = null,
    @SerializedName("invite_url") var mInviteUrl: String? = null
) : Serializable

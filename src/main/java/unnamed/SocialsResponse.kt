package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The user's social accounts after one was connected; the use case passes it to its listeners and the session store. */
open class SocialsResponse(
    @SerializedName("google") val google: Social? = null,
    @SerializedName("apple") val apple: Social? = null,
    @SerializedName("facebook") val facebook: Social? = null
) : Serializable

package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** City and state of a US zip code. */
data class ZipCodeResponse(
    @SerializedName("zip_code") var zipCode: String = "",
    @SerializedName("city") var city: String = "",
    @SerializedName("state") var state: String = "",
    @SerializedName("state_abb") var stateAbbreviation: String = ""
) : Serializable

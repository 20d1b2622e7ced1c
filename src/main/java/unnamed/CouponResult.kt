package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Outcome of a coupon code: status is "success", "fail" or "none". */
data class CouponResult(
    @SerializedName("status") var status: String = "",
    @SerializedName("message") var message: String? = null
) : Serializable

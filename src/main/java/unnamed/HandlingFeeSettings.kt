package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gold-box handling fee. The order viewer reads amount/description, the place-order screen
 * feeAmount/displayFee; both pairs come from the same keys.
 */
data class HandlingFeeSettings(
    @SerializedName("amount") var amount: Float = 0f,
    @SerializedName("description") var description: Float = 0f,
    /** Whether the fee is charged at all; the place-order screen shows it only then. */
    @SerializedName("is_enabled") var isEnabled: Boolean = false
) : Serializable {
    val feeAmount: Float get() = amount
    val displayFee: Float get() = description
}

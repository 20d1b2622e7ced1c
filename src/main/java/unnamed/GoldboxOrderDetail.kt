package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The gold-box part of an order detail. */
data class GoldboxOrderDetail(
    @SerializedName("handling_fee") var handlingFee: Float = 0f,
    @SerializedName("handling_fee_settings") var handlingFeeSettings: HandlingFeeSettings = HandlingFeeSettings()
) : Serializable

package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Points and earnings of a seller, including escrow points not yet available. */
data class EarningsSummary(
    @SerializedName("points_used") var pointsUsed: Float = 0f,
    @SerializedName("points_earned") var pointsEarned: Float = 0f,
    @SerializedName("points_available") var pointsAvailable: Float = 0f,
    @SerializedName("total_blings_refunded") var totalBlingsRefunded: Float = 0f,
    @SerializedName("my_store_earnings") var myStoreEarnings: Float = 0f,
    @SerializedName("friends_earnings") var friendsEarnings: Float = 0f,
    @SerializedName("entourage_earnings") var entourageEarnings: Float = 0f,
    @SerializedName("own_escrow_points") var ownEscrowPoints: Float = 0f,
    @SerializedName("friends_escrow_points") var friendsEscrowPoints: Float = 0f,
    @SerializedName("available_days") var availableDays: Int = 0
) : Serializable

/*
 * Gson model with a ranking position, four ranking lists, an optional points summary, earnings and
 * a seller tier that defaults to BRONZE; earningsSummary returns the same earnings object.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A seller's sales report: rankings, points and earnings. Passed in Bundles and Intents. */
data class SalesReport(
    @SerializedName("ranking_position") var rankingPosition: Int = 0,
    @SerializedName("ranking") var ranking: Ranking = Ranking(),
    @SerializedName("summary") var summary: PointsSummary? = null,
    @SerializedName("earnings") var earnings: EarningsSummary = EarningsSummary()
) : Serializable {
    /**
     * Declared in the class body, so it is left out of equals, hashCode, toString, copy and the
     * componentN functions.
     */
    @SerializedName("seller_type") var sellerType: SellerType = SellerType.BRONZE

    /** The sales-details tab shows the same earnings under this name. */
    val earningsSummary: EarningsSummary
        get() = earnings

    /**
     * Each list defaults to empty; this nested type implements Serializable itself, as the
     * report's Java serialization needs of every field it holds.
     */
    data class Ranking(
        @SerializedName("top_friends") var topFriends: List<RankedUser> = listOf(),
        @SerializedName("top_sellers") var topSellers: List<RankedUser> = listOf(),
        @SerializedName("top_sold_items") var topSoldItems: List<Product> = listOf(),
        @SerializedName("top_liked_items") var topLikedItems: List<Product> = listOf()
    ) : Serializable

    /**
     * Both counts default to 0; the summary holding them may be null on the report.
     */
    data class PointsSummary(
        @SerializedName("earned_points") var earnedPoints: Float = 0f,
        @SerializedName("used_points") var usedPoints: Float = 0f
    ) : Serializable
}

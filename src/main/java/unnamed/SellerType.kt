/*
 * Each level ties a badge drawable, a name string and a colour resource together, and Gson reads
 * the lowercase names bronze, silver and gold into these constants.
 */
package unnamed

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.google.gson.annotations.SerializedName
import net.dorsara.brivaro.R

/** A seller's level in the sales report: its badge, name and colour. */
enum class SellerType(@DrawableRes val logo: Int, @StringRes val title: Int, @ColorRes val color: Int) {
    /**
     * Gson yields null rather than an exception for a level name other than these three.
     */
    @SerializedName("bronze")
    BRONZE(R.drawable.seller_type_bronze, R.string.sellerType_bronze, R.color.seller_type_bronze),

    @SerializedName("silver")
    SILVER(R.drawable.seller_type_silver, R.string.sellerType_silver, R.color.seller_type_silver),

    @SerializedName("gold")
    GOLD(R.drawable.seller_type_gold, R.string.sellerType_gold, R.color.seller_type_gold)
}

package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Everything the home page shows above and in its post feed. */
data class HomePageData(
    @SerializedName("title") var title: String = "",
    @SerializedName("banners") var banners: List<Banner> = listOf(),
    @SerializedName("styles") var styles: List<Style> = listOf(),
    @SerializedName("pair_up_for_goods") var pairUpForGoods: List<PairUpForGood> = listOf(),
    @SerializedName("subscriptions") var subscriptions: List<SubscriptionBanner> = listOf(),
    @SerializedName("featured_stores") var featuredStores: List<Product> = listOf(),
    @SerializedName("shop_stores") var shopStores: List<Product> = listOf(),
    @SerializedName("categories") var categories: List<SeasonCategory> = listOf(),
    @SerializedName("posts") var posts: List<CommunityPostItem> = listOf()
) : Serializable

package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The filters a brand's results can be narrowed by, and whether to sort by price. */
class FilterCriteria : Serializable {
    @SerializedName("categories") var categories: List<FilterOption> = listOf()
    @SerializedName("styles") var styles: List<FilterOption> = listOf()
    @SerializedName("colors") var colors: List<FilterOption> = listOf()
    @SerializedName("sort_by_price") var isSortByPrice: Boolean = false

    data class FilterOption(
        @SerializedName(value = "id", alternate = ["_id"]) var id: String = "",
        @SerializedName("value") var value: String = ""
    ) : Serializable
}

/*
 * Season category record read by Gson. Every field has a default empty value, so it can be built
 * with no arguments.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SeasonCategory(
    @SerializedName(value = "_id", alternate = ["id"])
    val id: String = "",
    @SerializedName(value = "name")
    val name: String = "",
    @SerializedName(value = "cover")
    val cover: String = "",
    @SerializedName(value = "icon")
    val icon: String = "",
    @SerializedName(value = "icon_light")
    val iconLight: String = "",
    @SerializedName(value = "description")
    val description: String = "",
    @SerializedName("brands")
    val brands: List<Brand> = emptyList(),
) : Serializable

package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A membership plan (medal): tier and level pick the medal, minItems/maxItems bound a store's
 * item selection. Java reads minItems and maxItems as fields.
 */
data class Plan(
    @SerializedName(value = "_id", alternate = ["id"]) var id: String = "",
    @SerializedName("name") var name: String? = null,
    @SerializedName("tier") var tier: Int = 0,
    @SerializedName("level") var level: Int = 0,
    @SerializedName("rank") var rank: Int = 0,
    @SerializedName("benefits") var benefits: List<String> = listOf(),
    @JvmField @SerializedName("min_items") var minItems: Int = 0,
    @JvmField @SerializedName("max_items") var maxItems: Int = 0
) : Serializable

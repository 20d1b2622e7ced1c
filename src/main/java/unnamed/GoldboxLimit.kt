package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * How many items a gold box must and may hold. Java reads minItems and maxItems as fields;
 * ReviewSelectionsActivity spells the class GoldBoxLimit.
 */
class GoldboxLimit : Serializable {
    @JvmField @SerializedName("min_items") var minItems: Int = 0
    @JvmField @SerializedName("max_items") var maxItems: Int = 0
}

typealias GoldBoxLimit = GoldboxLimit

/*
 * Describes a style entry: a display name, the author's user name, an optional plan, an official
 * flag and a cover. Gson maps it from JSON, and it is Serializable so it can be passed whole.
 * Equality, hashing and toString cover all five fields. toString prints under the label
 * StyleWeLove rather than Style.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Style(
    @SerializedName("name")
    val displayName: String = "",

    @SerializedName("user_name")
    val userName: String = "",

    @SerializedName("plan")
    val plan: Plan? = null,

    @SerializedName("is_official")
    val isOfficial: Boolean = false,

    @SerializedName(value = "cover")
    val cover: String = ""
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Style) return false

        if (displayName != other.displayName) return false
        if (userName != other.userName) return false
        // plan may be null; the comparison treats two null plans as equal.
        if (plan != other.plan) return false
        if (isOfficial != other.isOfficial) return false
        if (cover != other.cover) return false

        return true
    }

    override fun hashCode(): Int {
        var result = displayName.hashCode()
        result = 31 * result + userName.hashCode()
        // A null plan contributes 0, which keeps the hash consistent with equals for null plans.
        result = 31 * result + (plan?.hashCode() ?: 0)
        result = 31 * result + (if (isOfficial) 1 else 0)
        result = 31 * result + cover.hashCode()
        return result
    }

    override fun toString(): String {
        return "StyleWeLove(displayName=$displayName, userName=$userName, plan=$plan, isOfficial=$isOfficial, cover=$cover)"
    }
}

/*
 * Gson fills items and has_more; the flag is private and read only through hasMore(), so callers
 * cannot change it.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One page of the boutique search. */
class SearchPage : Serializable {
    @SerializedName("items") var items: List<BoutiqueItem> = listOf()
    @SerializedName("has_more") private var hasMore: Boolean = false

    fun hasMore(): Boolean = hasMore
}

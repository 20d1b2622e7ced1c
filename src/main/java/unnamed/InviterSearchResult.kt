package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One page of the inviter search. */
data class InviterSearchResult(
    @SerializedName("page") var page: Int = 1,
    @SerializedName("has_next_page") var hasNextPage: Boolean = false,
    @SerializedName("inviters") var inviters: List<SearchedInviter> = listOf()
) : Serializable

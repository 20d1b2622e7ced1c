/*
 * Holds a page of search users; "hasMore" is also accepted for has_more.
 */
package unnamed

data class SearchUserResponse(
    @SerializedName("datas")
    var searchUserList: MutableList<SearchUser>,
    @SerializedName(value = "has_more", alternate = ["hasMore"])
    var hasMore: Boolean
)

/*
 * Each method makes one ApiClient.call and returns its result. The call gets an HTTP method, a
 * path from ApiPaths, the caller's handler, the type to parse the answer into, the tag and
 * ApiClient.headers(). Ids, queries and other path values pass through ApiClient.encode before
 * ApiPaths formats them into the path. List calls then add their paging values to that path.
 */
package unnamed

import com.android.volley.Request
import com.google.gson.reflect.TypeToken
import net.dorsara.simplerestclienthandler.base.i

/** Community posts, comments, likes and the user's store items. */
object PostRepository {
    /**
     * query and sortMethod are encoded, nullable as they are, and formatted into POSTS.
     * appendLimit and appendPage then add the paging values.
     */
    @JvmStatic
    fun fetchCommunity(handler: i<in Community, in ApiError>, query: String?, sortMethod: String?, limit: Int, page: Int, tag: String) =
        ApiClient.call(Request.Method.GET, ApiPaths.POSTS.format(ApiClient.encode(query), ApiClient.encode(sortMethod)).appendLimit(limit).appendPage(page), handler, Community::class.java, tag, ApiClient.headers())

    /**
     * The user id and sort method fill USER_POSTS the same way, and limit and page are appended
     * after them.
     */
    @JvmStatic
    fun getUserPosts(handler: i<in UserPostsResponse, in ApiError>, userId: String, sortMethod: String?, limit: Int, page: Int, tag: String) =
        ApiClient.call(Request.Method.GET, ApiPaths.USER_POSTS.format(ApiClient.encode(userId), ApiClient.encode(sortMethod)).appendLimit(limit).appendPage(page), handler, UserPostsResponse::class.java, tag, ApiClient.headers())

    /**
     * This uses the same POST path as fetchCommunityPostDetail, but parses the answer only as
     * PostDetailResponse, the media list.
     */
    @JvmStatic
    fun fetchPostDetail(handler: i<in PostDetailResponse, in ApiError>, postId: String, tag: String) =
        ApiClient.call(Request.Method.GET, ApiPaths.POST.format(ApiClient.encode(postId)), handler, PostDetailResponse::class.java, tag, ApiClient.headers())

    @JvmStatic
    fun fetchComments(handler: i<in CommunityCommentsResponse, in ApiError>, postId: String, tag: String) =
        ApiClient.call(Request.Method.GET, ApiPaths.POST_COMMENTS.format(ApiClient.encode(postId)), handler, CommunityCommentsResponse::class.java, tag, ApiClient.headers())

    /** Body {postid, description}. */
    @JvmStatic
    fun postComments(handler: i<in Any, in ApiError>, tag: String) =
        ApiClient.call(Request.Method.POST, ApiPaths.POST_COMMENT, handler, Any::class.java, tag, ApiClient.headers())

    /** Body {id, type}: type "post" or "comment". */
    @JvmStatic
    fun like(handler: i<in LikeResponse, in ApiError>, tag: String) =
        ApiClient.call(Request.Method.POST, ApiPaths.LIKES, handler, LikeResponse::class.java, tag, ApiClient.headers())

    /** Publishes a post: body {title, description, publish, items?}, "upload" file parts (multipart). */
    @JvmStatic
    fun send(handler: i<in SubmitResult, in ApiError>, tag: String) =
        ApiClient.call(Request.Method.POST, ApiPaths.POSTS_CREATE, handler, SubmitResult::class.java, tag, ApiClient.headers())

    /** Saves a draft: as [send] with publish=false. */
    @JvmStatic
    fun savePost(handler: i<in SavePostResponse, in ApiError>, tag: String) =
        ApiClient.call(Request.Method.POST, ApiPaths.POSTS_DRAFTS, handler, SavePostResponse::class.java, tag, ApiClient.headers())

    /** Body {id, title, description, publish, items?, files} (files: the kept media ids). */
    @JvmStatic
    fun updatePost(handler: i<in Post, in ApiError>, tag: String) =
        ApiClient.call(Request.Method.PUT, ApiPaths.POST_UPDATE, handler, Post::class.java, tag, ApiClient.headers())

    /** Reports a post; body {id, reason}. */
    @JvmStatic
    fun submit(handler: i<in FeedbackResponse, in ApiError>, tag: String) =
        ApiClient.call(Request.Method.POST, ApiPaths.POST_REPORT, handler, FeedbackResponse::class.java, tag, ApiClient.headers())

    /**
     * This feed pages by offset rather than page: appendParam adds offset after appendLimit. type
     * and location are encoded into POSTS_OF_TYPE first.
     */
    @JvmStatic
    fun getPostsOfType(handler: i<in FeedItem, in ApiError>, type: String, limit: Int, offset: Int, location: String?, tag: String) =
        ApiClient.call(Request.Method.GET, ApiPaths.POSTS_OF_TYPE.format(ApiClient.encode(type), ApiClient.encode(location)).appendLimit(limit).appendParam("offset", offset.toString()), handler, FeedItem::class.java, tag, ApiClient.headers())

    /**
     * This sends a DELETE to the encoded post id, and the answer parses as ReportResponse.
     */
    @JvmStatic
    fun deletePost(handler: i<in ReportResponse, in ApiError>, postId: String, tag: String) =
        ApiClient.call(Request.Method.DELETE, ApiPaths.POST_DELETE.format(ApiClient.encode(postId)), handler, ReportResponse::class.java, tag, ApiClient.headers())

    /**
     * The comment id is encoded into COMMENT_VOTE and the POST is sent to it. The answer parses
     * into PostActionResponse.
     */
    @JvmStatic
    fun voteComment(handler: i<in PostActionResponse, in ApiError>, commentId: String, tag: String) =
        ApiClient.call(Request.Method.POST, ApiPaths.COMMENT_VOTE.format(ApiClient.encode(commentId)), handler, PostActionResponse::class.java, tag, ApiClient.headers())

    @JvmStatic
    fun getMyStoreItems(handler: i<in MyStoreItemsResponse, in ApiError>, tag: String) =
        ApiClient.call(Request.Method.GET, ApiPaths.STORES_ME_ITEMS, handler, MyStoreItemsResponse::class.java, tag, ApiClient.headers())

    /**
     * The keyword is encoded into the search path. The result type is written with its full
     * package name.
     */
    @JvmStatic
    fun searchMyStoreItems(handler: i<in net.dorsara.brivaro.model.SearchResult, in ApiError>, keyword: String, tag: String) =
        ApiClient.call(Request.Method.GET, ApiPaths.STORES_ME_ITEMS_SEARCH.format(ApiClient.encode(keyword)), handler, net.dorsara.brivaro.model.SearchResult::class.java, tag, ApiClient.headers())

    /**
     * This reads the same path as fetchPostDetail, but parses the whole answer into
     * CommunityPostDetail.
     */
    @JvmStatic
    fun fetchCommunityPostDetail(handler: i<in CommunityPostDetail, in ApiError>, postId: String, tag: String) =
        ApiClient.call(Request.Method.GET, ApiPaths.POST.format(ApiClient.encode(postId)), handler, CommunityPostDetail::class.java, tag, ApiClient.headers())

    /**
     * Here limit and page are added as a literal query suffix rather than through appendLimit and
     * appendPage. Limit 20 and page 2 add ?limit=20&page=2 to the COMMENT_REPLIES path.
     */
    @JvmStatic
    fun fetchReplies(handler: i<in CommentRepliesResponse, in ApiError>, commentId: String, limit: Int, page: Int, tag: String) =
        ApiClient.call(Request.Method.GET, ApiPaths.COMMENT_REPLIES.format(ApiClient.encode(commentId)) + "?limit=$limit&page=$page", handler, CommentRepliesResponse::class.java, tag, ApiClient.headers())

    /**
     * This POSTs to the same COMMENT_REPLIES path that fetchReplies reads, without the paging
     * suffix. The answer is parsed only as Any.
     */
    @JvmStatic
    fun replyComment(handler: i<in Any, in ApiError>, commentId: String, tag: String) =
        ApiClient.call(Request.Method.POST, ApiPaths.COMMENT_REPLIES.format(ApiClient.encode(commentId)), handler, Any::class.java, tag, ApiClient.headers())
}

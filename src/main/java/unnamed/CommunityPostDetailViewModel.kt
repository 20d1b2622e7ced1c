/*
 * Backs the post detail screen with one use case for each server action and one LiveData for each
 * kind of answer. Each public method builds its use case's params and runs it, and each listener
 * set in init writes that use case's answer into the matching LiveData for the screen to observe.
 * A comment or reply answer can also carry an event object, which is converted and posted to
 * bubbleEvent after the comment or reply itself.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson

/**
 * The community post detail screen: the post, its comments and replies, likes, following the
 * author, reporting and deleting the post.
 */
class CommunityPostDetailViewModel : BaseViewModel() {

    val postDetail = MutableLiveData<CommunityPostDetail>()
    val comments = MutableLiveData<CommunityCommentsResponse>()
    val replies = MutableLiveData<CommentRepliesResponse>()
    val commentSubmitted = MutableLiveData<CommunityComment>()
    /**
     * Typed Any, so it holds the reply answer exactly as the use case delivers it.
     */
    val replySubmitted = MutableLiveData<Any>()
    val bubbleEvent = MutableLiveData<BubbleEvent>()
    val likeResult = MutableLiveData<LikeResponse>()
    val followResult = MutableLiveData<FollowResponse>()
    val reportResult = MutableLiveData<FeedbackResponse>()
    /**
     * Carries a ReportResponse because that is the type DeletePostUseCase answers with.
     */
    val deleteResult = MutableLiveData<ReportResponse>()

    private val postDetailUseCase = CommunityPostDetailUseCase()
    private val commentsUseCase = FetchCommunityCommentsUseCase()
    private val repliesUseCase = FetchRepliesUseCase()
    private val submitCommentUseCase = CommunityCommentsUseCase()
    private val replyCommentUseCase = ReplyCommentUseCase()
    private val likeUseCase = LikeUseCase()
    private val followUseCase = FollowUserUseCase()
    private val reportUseCase = SendFeedback()
    private val deleteUseCase = DeletePostUseCase()

    init {
        register(
            listOf(
                postDetailUseCase, commentsUseCase, repliesUseCase, submitCommentUseCase,
                replyCommentUseCase, likeUseCase, followUseCase, reportUseCase, deleteUseCase
            )
        )
        // A null answer is dropped and postDetail keeps its previous value; every listener below
        // that uses it?.let behaves the same way.
        postDetailUseCase.setListener { setOnResult { it?.let { post -> postDetail.value = post } } }
        commentsUseCase.setListener { setOnResult { it?.let { page -> comments.value = page } } }
        repliesUseCase.setListener { setOnResult { it?.let { page -> replies.value = page } } }
        // commentSubmitted is set before bubbleEvent, so active observers see the new comment
        // before any event it carries.
        submitCommentUseCase.setListener {
            setOnResult { result ->
                result ?: return@setOnResult
                commentSubmitted.value = result
                // For a comment the event is looked for in result.data, but for a reply below it
                // is looked for in the whole answer.
                bubbleFrom(result.data)?.let { bubbleEvent.value = it }
            }
        }
        replyCommentUseCase.setListener {
            setOnResult { result ->
                result ?: return@setOnResult
                replySubmitted.value = result
                bubbleFrom(result)?.let { bubbleEvent.value = it }
            }
        }
        likeUseCase.setListener { setOnResult { it?.let { like -> likeResult.value = like } } }
        followUseCase.setListener { setOnResult { it?.let { follow -> followResult.value = follow } } }
        reportUseCase.setListener { setOnResult { it?.let { report -> reportResult.value = report } } }
        deleteUseCase.setListener { setOnResult { it?.let { deleted -> deleteResult.value = deleted } } }
    }

    fun loadPost(postId: String) = postDetailUseCase.run(CommunityPostDetailUseCase.Params(postId))

    fun loadComments(postId: String) = commentsUseCase.run(FetchCommunityCommentsUseCase.Params(postId))

    /**
     * Each answer replaces the value of replies, so a screen that shows several pages must keep
     * the earlier pages itself.
     */
    fun loadReplies(commentId: String, limit: Int, page: Int) =
        repliesUseCase.run(FetchRepliesUseCase.Params(commentId, limit, page))

    fun submitComment(postId: String, text: String) =
        submitCommentUseCase.run(CommunityCommentsUseCase.CommentParams(postId, text))

    fun replyComment(postId: String, commentId: String, text: String) =
        replyCommentUseCase.run(ReplyCommentUseCase.Params(postId, commentId, text))

    /** A like of the post itself answers with position and replyPosition both -1. */
    fun likePost(postId: String) = likeUseCase.run(LikeUseCase.Params(postId, "post", -1, -1))

    /** [replyIndex] is the reply's index under the comment at [position], or -1 for the comment. */
    fun likeComment(commentId: String, position: Int, replyIndex: Int) =
        likeUseCase.run(LikeUseCase.Params(commentId, "comment", position, replyIndex))

    /**
     * With a null user id no follow request is sent, and followResult keeps its value.
     */
    fun followUser(userId: String?, follow: Boolean) {
        userId ?: return
        followUseCase.run(FollowUserUseCase.Params(userId, follow))
    }

    fun reportPost(postId: String, reason: String) = reportUseCase.run(SendFeedback.Params(postId, reason))

    fun deletePost(postId: String) = deleteUseCase.run(DeletePostUseCase.Params(postId))

    /** The "event" object of an answer, if it carries one. */
    private fun bubbleFrom(data: Any?): BubbleEvent? {
        // Returns null when data is not a Map or has no non-null "event" entry; for example a map
        // holding "event" and "id" yields only the inner event object.
        val event = (data as? Map<*, *>)?.get("event") ?: return null
        // Writing the entry back to JSON and parsing it as BubbleEvent turns the untyped map into
        // a typed object, and Gson ignores keys that have no matching field.
        val gson = Gson()
        return gson.fromJson(gson.toJson(event), BubbleEvent::class.java)
    }
}

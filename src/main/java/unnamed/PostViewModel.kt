/*
 * Exposes one LiveData per use case and fills each from that use case's result listener, so a
 * public call only starts work and its outcome arrives later in a state field. All ten use cases
 * are registered with the base class in the first init block, then the second wires listeners;
 * Kotlin runs init blocks in declaration order. Every listener drops null results, so observers
 * see only non-null values and a null result leaves the previous value in place.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

class PostViewModel : BaseViewModel() {
    /**
     * Listeners assign through value, which LiveData requires on the main thread; each field keeps
     * only the latest result.
     */
    val postDetailState = MutableLiveData<PostDetailResponse>()
    val postListState = MutableLiveData<PostListResponse>()
    val postActionState = MutableLiveData<PostActionResponse>()
    /**
     * Filled by awardPost results.
     */
    val userState = MutableLiveData<CommunityComment>()
    /**
     * Filled by savePost results.
     */
    val commentState = MutableLiveData<CommentResponse>()
    /**
     * Holds CartItemRequest results from blockPostUseCase.
     */
    val blockState = MutableLiveData<CartItemRequest>()
    /**
     * Filled by reportUseCase, so both reportComment and reportPostById update it.
     */
    val hideState = MutableLiveData<HideResponse>()
    val muteState = MutableLiveData<MuteResponse>()
    /**
     * Filled by reportPostUseCase, that is, by reportPost.
     */
    val shareState = MutableLiveData<ShareResponse>()
    /**
     * Filled by deletePostUseCase, that is, by deletePost.
     */
    val reportState = MutableLiveData<ReportResponse>()

    private val loadPostDetailUseCase = PostDetailUseCase()
    private val loadCommentsUseCase = FetchCommunityCommentsUseCase()
    private val voteCommentUseCase = VoteCommentUseCase()
    private val awardPostUseCase = CommunityCommentsUseCase()
    private val savePostUseCase = SavePostUseCase()
    private val blockPostUseCase = AddToCartUseCase()
    private val reportUseCase = LikeUseCase()
    private val muteUserUseCase = FollowUserUseCase()
    private val reportPostUseCase = SendFeedback()
    private val deletePostUseCase = DeletePostUseCase()

    init {
        registerUseCases(
                listOf(
                        loadPostDetailUseCase,
                        loadCommentsUseCase,
                        voteCommentUseCase,
                        awardPostUseCase,
                        savePostUseCase,
                        blockPostUseCase,
                        reportUseCase,
                        muteUserUseCase,
                        reportPostUseCase,
                        deletePostUseCase
                )
        )
    }

    /**
     * Each block below maps one use case to exactly one state field; no two listeners write the
     * same field.
     */
    init {
        loadPostDetailUseCase.setListener {
            setOnResult { result ->
                if (result == null) return@setOnResult
                postDetailState.value = result
            }
        }
        loadCommentsUseCase.setListener {
            setOnResult { result ->
                if (result == null) return@setOnResult
                postListState.value = result
            }
        }
        voteCommentUseCase.setListener {
            // An empty retry handler is set for this use case and three others below; the rest set
            // none.
            setOnRetry { }
            setOnResult { result ->
                if (result == null) return@setOnResult
                postActionState.value = result
            }
        }
        awardPostUseCase.setListener {
            setOnResult { result ->
                if (result == null) return@setOnResult
                userState.value = result
            }
        }
        savePostUseCase.setListener {
            setOnResult { result ->
                if (result == null) return@setOnResult
                commentState.value = result
            }
        }
        blockPostUseCase.setListener {
            setOnRetry { }
            setOnResult { result ->
                if (result == null) return@setOnResult
                blockState.value = result
            }
        }
        reportUseCase.setListener {
            setOnRetry { }
            setOnResult { result ->
                if (result == null) return@setOnResult
                hideState.value = result
            }
        }
        muteUserUseCase.setListener {
            setOnRetry { }
            setOnResult { result ->
                if (result == null) return@setOnResult
                muteState.value = result
            }
        }
        reportPostUseCase.setListener {
            setOnResult { result ->
                if (result == null) return@setOnResult
                shareState.value = result
            }
        }
        deletePostUseCase.setListener {
            setOnResult { result ->
                if (result == null) return@setOnResult
                reportState.value = result
            }
        }
    }

    /**
     * Result reaches reportState.
     */
    fun deletePost(postId: String) {
        deletePostUseCase.run(DeletePostUseCase.Params(postId))
    }

    /**
     * Result reaches shareState, not reportState.
     */
    fun reportPost(postId: String, reason: String) {
        reportPostUseCase.run(SendFeedback.Params(postId, reason))
    }

    /**
     * The mute flag is passed as given; result reaches muteState.
     */
    fun setUserMuted(userId: String, mute: Boolean) {
        muteUserUseCase.run(
                FollowUserUseCase.Params(
                        userId,
                        mute
                )
        )
    }

    /**
     * Both positions travel with the id; result reaches postActionState.
     */
    fun voteComment(commentId: String, commentPosition: Int, subCommentPosition: Int) {
        voteCommentUseCase.run(
                VoteCommentUseCase.Params(
                        commentId,
                        commentPosition,
                        subCommentPosition
                )
        )
    }

    /**
     * Runs the comments-fetch use case for postId, so the result lands in postListState, not
     * hideState.
     */
    fun hidePost(postId: String) {
        loadCommentsUseCase.run(
                FetchCommunityCommentsUseCase.Params(
                        postId
                )
        )
    }

    /**
     * Result reaches postDetailState.
     */
    fun loadPostDetail(postId: String) {
        loadPostDetailUseCase.run(
                PostDetailUseCase.Params(
                        postId
                )
        )
    }

    /**
     * Shares reportUseCase with reportPostById; the literal "comment" and the two positions tell
     * the requests apart, and both land in hideState.
     */
    fun reportComment(commentId: String, commentPosition: Int, subCommentPosition: Int) {
        reportUseCase.run(
                LikeUseCase.Params(
                        commentId, "comment",
                        commentPosition, subCommentPosition
                )
        )
    }

    /**
     * Positions are fixed at -1: reportPostById("p1") sends ("p1", "post", -1, -1).
     */
    fun reportPostById(postId: String) {
        reportUseCase.run(
                LikeUseCase.Params(
                        postId, "post",
                        -1, -1
                )
        )
    }

    /**
     * Result reaches userState.
     */
    fun awardPost(postId: String, description: String) {
        awardPostUseCase.run(
                CommunityCommentsUseCase.CommentParams(
                        postId,
                        description
                )
        )
    }

    /**
     * The fourth Params value is always null from this call; result reaches commentState.
     */
    fun savePost(postId: String, commentId: String, description: String) {
        savePostUseCase.run(
                SavePostUseCase.Params(
                        postId, commentId, description, null
                )
        )
    }
}

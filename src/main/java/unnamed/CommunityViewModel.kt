package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * A community feed tab (latest, popular, following): pages of posts, a reload from page 1, and
 * liking a post.
 */
class CommunityViewModel : BaseViewModel() {

    /** A further page, appended to the list. */
    val loadedPosts = MutableLiveData<Community?>()

    /** Page 1 again, replacing the list. */
    val refreshedPosts = MutableLiveData<Community?>()

    private val loadUseCase = CommunityFetchUseCase()
    private val reloadUseCase = CommunityFetchUseCase()
    private val likeUseCase = LikeUseCase()

    init {
        register(listOf(loadUseCase, reloadUseCase, likeUseCase))
        loadUseCase.setListener { setOnResult { loadedPosts.value = it } }
        reloadUseCase.setListener { setOnResult { refreshedPosts.value = it } }
    }

    fun loadPosts(query: String, sort: String, page: Int) =
        loadUseCase.run(CommunityFetchUseCase.CommunityParams(query, sort, PAGE_SIZE, page))

    fun reloadPosts(query: String, sort: String) =
        reloadUseCase.run(CommunityFetchUseCase.CommunityParams(query, sort, PAGE_SIZE, 1))

    /** [position] is the post's row, handed back on the answer. */
    fun likePost(postId: String, position: Int) =
        likeUseCase.run(LikeUseCase.Params(postId, "post", position))

    companion object {
        private const val PAGE_SIZE = 20
    }
}

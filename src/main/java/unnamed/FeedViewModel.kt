/*
 * Loads feed posts through three requests. Post-type and user-post results both go into the same
 * feedLiveData, which is exposed read-only as feed. Each request is registered with the base view
 * model and then configured. All three get a no-op retry action. The first two also get a result
 * callback that holds this view model.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.dorsara.brivaro.ui.component.PostType

class FeedViewModel : BaseViewModel() {

    /**
     * Only written by the two result callbacks, which share it, so the latest result from either
     * request replaces the other.
     */
    val feedLiveData = MutableLiveData<FeedItem>()

    /** The post tab's name for the loaded page. */
    val feed: LiveData<FeedItem> get() = feedLiveData

    private val postTypeRequest = PostTypeUseCase()
    private val userPostsRequest = GetUserPosts()
    private val postRequest = LikeUseCase()



    /**
     * @CTOR
     */
    init {
        /**
         * Configure & register requests
         */
        registerRequests(listOf(postTypeRequest, userPostsRequest, postRequest))

        postTypeRequest.configure {
            setOnRetry(ClearFeedAction)
            setOnResult(FeedItemCallback(this@FeedViewModel))
        }

        userPostsRequest.configure {
            setOnRetry(ClearPostAction)
            setOnResult(PostItemCallback(this@FeedViewModel))
        }
        // PostDetailCallback sets only a retry action, so the like request's results are not
        // published anywhere.
        postRequest.configure(PostDetailCallback)

    }

    /**
     * Load posts of the given PostType
     */
    fun loadPostsOfType(postType: PostType, offset: Int, location: String? = null) {
        // The page size is fixed at 20, and offset selects the page; location is passed on
        // unchanged and may be null.
        postTypeRequest.run(PostTypeUseCase.PostTypeParams(postType, 20, offset, location))
    }

    /**
     * Load the User's Posts
     */
    fun loadUserPosts(userId: String, offset: Int) {
        // This uses the same page size of 20 as loadPostsOfType; the sort string is passed exactly
        // as written.
        userPostsRequest.run(GetUserPosts.Params(userId, "lastest", 20, offset))
    }

    /**
     * Load the given Post
     */
    fun loadPost(postId: String, offset: Int) {
        // Despite the method name, this runs the like request with the post id, a "post" type
        // string and the offset.
        postRequest.run(LikeUseCase.Params(postId, "post", offset))
    }

}

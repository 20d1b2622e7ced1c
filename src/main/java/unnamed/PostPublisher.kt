/*
 * Runs post creation and post editing requests for a view model, each in a plain variant and a
 * trackGrowth variant. All four requests are registered with the base view model at construction.
 * Each public method packs its arguments into that request's params type and starts the request
 * with run.
 */
package unnamed

import java.util.ArrayList

class PostPublisher : BaseViewModel() {
    /**
     * The WithFlag methods use SubmitPostTask and UpdatePostRequest, whose params carry
     * trackGrowth; the other methods use SavePostUseCase and EditPostRequest.
     */
    private val createPostWithFlagRequest = SubmitPostTask()
    private val createPostRequest = SavePostUseCase()

    private val updatePostWithFlagRequest = UpdatePostRequest()
    private val updatePostRequest = EditPostRequest()

    init {
        registerRequests(arrayListOf<BaseRequest<*, *>>(createPostWithFlagRequest, createPostRequest, updatePostWithFlagRequest, updatePostRequest))
    }

    /**
     * mediaItems may be null and is passed on unchanged.
     */
    fun editPost(postId: String, title: String, description: String, publishItems: String, mediaItems: ArrayList<MediaItem>?) {
        val params = EditPostRequest.EditPostParams(postId, title, description, publishItems, mediaItems)
        updatePostRequest.run(params)
    }

    fun createPost(title: String, description: String, publishItems: String, mediaItems: ArrayList<MediaItem>?) {
        val params = SavePostUseCase.Params(title, description, publishItems, mediaItems)
        createPostRequest.run(params)
    }

    fun createPostWithFlag(title: String, description: String, trackGrowth: Boolean, publishItems: String, mediaItems: ArrayList<MediaItem>?) {
        val params = SubmitPostTask.Params(title, description, trackGrowth, publishItems, mediaItems)
        createPostWithFlagRequest.run(params)
    }

    fun editPostWithFlag(postId: String, title: String, description: String, trackGrowth: Boolean, publishItems: String, mediaItems: ArrayList<MediaItem>?) {
        val params = UpdatePostRequest.Params(postId, title, description, trackGrowth, publishItems, mediaItems)
        updatePostWithFlagRequest.run(params)
    }
}

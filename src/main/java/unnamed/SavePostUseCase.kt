/*
 * Saves a community post as an unpublished draft. It packs the text fields into a Bundle, gathers
 * media files as upload pairs, and hands both to the post repository. A button-state callback
 * turns the request outcome into the use case's callbacks, and on success it also reports the
 * saved post type.
 */
package unnamed

import android.os.Bundle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.brivaro.application.onPostSaved
import net.dorsara.brivaro.ui.component.PostType
import net.dorsara.simplerestclienthandler.base.ButtonStateCallback
import net.dorsara.simplerestclienthandler.base.RequestHandler

class SavePostUseCase : BaseRequest<SavePostUseCase.Params, SavePostResponse>() {

    override fun execute(params: Params) {
        FirebaseCrashlytics.getInstance().log("Community save post API.")
        val info = Bundle()
        info.putString("title", params.title)
        info.putString("description", params.description)
        // publish is always false, so this request only saves the post and never publishes it.
        info.putBoolean("publish", false)
        // When productItems is empty, the items key is left out of the Bundle rather than sent as
        // an empty string.
        if (params.productItems.isNotEmpty()) {
            info.putString("items", params.productItems)
        }

        val medias = mutableListOf<Pair<String, String>>()
        // Every file goes under the same upload key. For example, two media items where only the
        // second has a thumbnail yield three pairs: path1, path2, thumb2. A null list yields no
        // uploads.
        params.medias?.forEach { mediaItem ->
            medias.add("upload" to mediaItem.path)
            if (mediaItem.thumbnailPath.isNotEmpty()) {
                medias.add("upload" to mediaItem.thumbnailPath)
            }
        }

        val callback = object : ButtonStateCallback<SavePostResponse, ApiError>() {
            override fun enableView() {
                callbacks.notifyFinish()
            }
            override fun disableView() {
                callbacks.notifyRetry()
            }
            override fun onError(error: ApiError) {
                // The failure notification carries a task built by createTask from the same
                // params.
                callbacks.notifyFailure(error, createTask(params))
            }
            override fun onSuccess(response: SavePostResponse?) {
                callbacks.notifySuccess(ApiResult.Success(response))
                // response may be null, and in that case PostType.fromCode receives a null code.
                onPostSaved(PostType.fromCode(response?.code))
            }
        }
        PostRepository.savePost(RequestHandler(callback, info).addUploads(medias), tag)
    }

    data class Params(
        val title: String,
        val description: String,
        val productItems: String,
        val medias: ArrayList<MediaItem>?
    )
}

/*
 * Sends a community post update. execute packs the params into a Bundle, builds a callback object
 * that forwards each outcome to callbacks, and passes both to PostRepository.updatePost with the
 * request tag. On success, the returned post's type code also goes to updatePostType.
 */
package unnamed

import android.os.Bundle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.brivaro.application.updatePostType
import net.dorsara.brivaro.ui.component.PostType
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

class UpdatePostRequest :
    BaseRequest<UpdatePostRequest.Params, Post>() {
    override fun execute(params: Params) {
        FirebaseCrashlytics.getInstance().log("Community update post API.")


        val parameters = Bundle()
        parameters.putString("id", params.postId)
        parameters.putString("title", params.title)
        parameters.putString("description", params.description)
        parameters.putBoolean("publish", params.publish)
        // Items are sent only when non-empty, so an empty string leaves the key out.
        if (params.productItems.isNotEmpty())
            parameters.putString("items", params.productItems)

        // Wraps each media id in double quotes and joins them with commas, so ids a and b give
        // "a","b"; null or empty medias send an empty string.
        var fileIds = ""
        params.medias?.forEach {
            fileIds += "\"${it.id}\","
        }
        parameters.putString("files", fileIds.removeSuffix(","))


        val bsc = object :
            h<Post, ApiError>() {
            override fun b() {
                callbacks.notifyFinish()
            }


            override fun c() = callbacks.notifyRetry()


            // Failures also hand over createTask(params), a task built from the same params.
            override fun a(pl: ApiError) =
                callbacks.notifyFailure(
                    pl,
                    createTask(params)
                )

            // Success is reported first, then updatePostType runs with the post's type code, which
            // is null when eg is null.
            override fun d(eg: Post?) {
                callbacks.notifySuccess(ApiResult.Success(eg))
                updatePostType(PostType.fromCode(eg?.type))
            }

        }

        PostRepository.updatePost(
            i(bsc, parameters),
            tag
        )
    }

    data class Params(
        val postId: String,
        val title: String,
        val description: String,
        val publish: Boolean,
        val productItems: String,
        val medias: ArrayList<MediaItem>?
    )

}

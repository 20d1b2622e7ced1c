/*
 * Builds a form bundle of title, description, publish flag and optional items, plus upload fields
 * for the medias, and sends them through PostRepository under the task's tag. The anonymous
 * handler relays finish, retry, failure and success to the callbacks. On success the response type
 * is also mapped to a PostType and reported to AppEvents.
 */
package unnamed

import android.os.Bundle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.brivaro.application.AppEvents
import net.dorsara.brivaro.ui.component.PostType

/**
 * Submits a community post together with its medias.
 */
class SubmitPostTask :
    BaseRequest<SubmitPostTask.Params, SubmitResult>() {
    override fun execute(params: Params) {
        FirebaseCrashlytics.getInstance()
            .log("Community submit post API.")

        val data = Bundle()
        data.putString("title", params.title)
        data.putString("description", params.description)
        data.putBoolean("publish", params.publish)
        // An empty items string is left out of the bundle instead of being sent as an empty value.
        if (params.productItems.isNotEmpty()) {
            data.putString("items", params.productItems)
        }

        // Each media is uploaded, followed by its thumbnail when it has one
        val fields = arrayListOf<Pair<String, Any?>>()
        // Null medias add nothing, and all entries share the key upload; for example, two medias
        // with one thumbnail give three fields.
        params.medias?.forEach { media ->
            fields.add("upload" to media.path)
            if (media.thumbnailPath.isNotEmpty()) {
                fields.add("upload" to media.thumbnailPath)
            }
        }

        PostRepository.send(
            net.dorsara.simplerestclienthandler.base.i(
                object : net.dorsara.simplerestclienthandler.base.h<SubmitResult, ApiError>() {
                    override fun b() {
                        callbacks.notifyFinish()
                    }

                    override fun c() {
                        callbacks.notifyRetry()
                    }

                    override fun a(error: ApiError?) {
                        // The failure carries createTask(params), built from the same params,
                        // alongside the error.
                        callbacks.notifyFailure(error, createTask(params))
                    }

                    override fun d(response: SubmitResult?) {
                        callbacks.notifySuccess(ApiResult.Success(response))

                        // The response may be null, in which case fromCode receives null.
                        val postType = PostType.fromCode(response?.type)

                        AppEvents.onPostSubmitted(postType)
                    }
                }, data)
                .u(fields),
            tag
        )
    }

    data class Params(
        val title: String,
        val description: String,
        val publish: Boolean,
        val productItems: String,
        val medias: ArrayList<MediaItem>?,
    )
}

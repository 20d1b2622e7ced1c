package unnamed

import android.os.Bundle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.brivaro.application.updatePostType
import net.dorsara.brivaro.ui.component.PostType
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

/**
 * Edits a post without publishing it: the same update call as [UpdatePostRequest], with publish
 * false, as [SavePostUseCase] is to [SubmitPostTask].
 */
class EditPostRequest : BaseRequest<EditPostRequest.EditPostParams, SaveResult>() {
    override fun execute(params: EditPostParams) {
        FirebaseCrashlytics.getInstance().log("Community edit post API.")

        val parameters = Bundle()
        parameters.putString("id", params.postId)
        parameters.putString("title", params.title)
        parameters.putString("description", params.description)
        parameters.putBoolean("publish", false)
        if (params.productItems.isNotEmpty())
            parameters.putString("items", params.productItems)

        // The kept media ids, quoted and comma-separated, as UpdatePostRequest sends them.
        var fileIds = ""
        params.medias?.forEach {
            fileIds += "\"${it.id}\","
        }
        parameters.putString("files", fileIds.removeSuffix(","))

        PostRepository.updatePost(
            i(object : h<Post, ApiError>() {
                override fun b() {
                    callbacks.notifyFinish()
                }

                override fun c() {
                    callbacks.notifyRetry()
                }

                override fun a(error: ApiError?) {
                    callbacks.notifyFailure(error, createTask(params))
                }

                override fun d(result: Post?) {
                    // A saved edit tells the post editor as a saved draft does.
                    callbacks.notifySuccess(ApiResult.Success(SaveResult(result?.type)))
                    updatePostType(PostType.fromCode(result?.type))
                }
            }, parameters),
            tag
        )
    }

    data class EditPostParams(
        val postId: String,
        val title: String,
        val description: String,
        val productItems: String,
        val medias: ArrayList<MediaItem>?
    )
}

/*
 * Fetches AR images for a page of a store item through ArImagesService, after logging the page
 * number and random base to Crashlytics. The anonymous callback forwards its four outcomes to
 * callbacks: a response becomes both a success and a result, an error becomes a failure carrying a
 * retry task built from the same params, and the other two hooks report retry and finish.
 */
package unnamed

import android.os.Bundle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

class GetArImagesUseCase2 : BaseRequest<GetArImagesUseCase2.ArImagesParams, ArImagesResponse>() {

    override fun execute(params: ArImagesParams) {
        // This bundle is used only to build the log text.
        val bundle = Bundle().apply {
            putInt("pageNo=", params.pageNo)
            putInt("randomBase=", params.randomBase)
        }
        FirebaseCrashlytics
            .getInstance()
            .log("Get AR Images. Bundle = $bundle")

        ArImagesService.getArImages(
            i(object : h<ArImagesResponse, ApiError>() {
                override fun d(response: ArImagesResponse) {
                    callbacks.notifySuccess(ApiResult.Success(response))
                    callbacks.notifyResult(response)
                }

                override fun a(error: ApiError) {
                    callbacks.notifyFailure(error, createTask(params))
                }

                override fun b() {
                    callbacks.notifyRetry()
                }

                override fun c() {
                    callbacks.notifyFinish()
                }
            }),
            params.pageNo,
            params.randomBase,
            params.storeId,
            params.itemId,
            tag
        )
    }

    class ArImagesParams(
        val storeId: String,
        val itemId: String,
        val pageNo : Int,
        val randomBase : Int
    )

}

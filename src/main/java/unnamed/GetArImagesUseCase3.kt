/*
 * Request that fetches a page of AR images and relays the outcome to the shared callbacks. execute
 * logs the paging values to Crashlytics, then calls ArImagesService.getArImages with a wrapped
 * ButtonStateCallback. enableView maps to a finish notification and disableView to a retry
 * notification. A response sends a success notification and then a result notification. An error
 * sends a failure together with a task that createTask builds from the same params.
 */
package unnamed

import android.os.Bundle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.simplerestclienthandler.base.ButtonStateCallback
import net.dorsara.simplerestclienthandler.base.CallbackWrapper

class GetArImagesUseCase3 : BaseRequest<GetArImagesUseCase3.GetArImagesParams, ArImagesResponse>() {

    override fun execute(params: GetArImagesParams) {
        // This bundle is used only for the log line; it is not passed to the request.
        val bundle = Bundle()
        bundle.putInt("pageNo=", params.pageNo)
        bundle.putInt("randomBase=", params.randomBase)

        FirebaseCrashlytics.getInstance().log("Get AR Images. Bundle = $bundle")

        val callback = object : ButtonStateCallback<ArImagesResponse, ApiError>() {
            override fun enableView() {
                callbacks.notifyFinish()
            }

            override fun disableView() {
                callbacks.notifyRetry()
            }

            override fun onSuccess(response: ArImagesResponse) {
                callbacks.notifySuccess(ApiResult.Success(response))
                callbacks.notifyResult(response)
            }

            override fun onError(error: ApiError) {
                callbacks.notifyFailure(error, createTask(params))
            }
        }

        ArImagesService.getArImages(
                CallbackWrapper(callback),
                params.pageNo,
                params.randomBase,
                params.discoveryId,
                params.brandId,
                tag
        )
    }

    /**
     * discoveryId and brandId go to the service unchanged; pageNo and randomBase are also written
     * to the log.
     */
    class GetArImagesParams(val discoveryId: String, val brandId: String,
                            val pageNo: Int, val randomBase: Int)
}

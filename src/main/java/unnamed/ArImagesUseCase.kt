/*
 * Requests one page of AR images from ArImagesService and forwards the service's view-state, error
 * and success callbacks to the request's shared callbacks. On success, onResult gets an
 * ApiResult.Success before onData runs. An error is passed on together with a task built from the
 * same params.
 */
package unnamed

import android.os.Bundle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.simplerestclienthandler.base.ARRenderer
import net.dorsara.simplerestclienthandler.base.ButtonStateCallback

class ArImagesUseCase : BaseRequest<ArImagesUseCase.ArImagesParams, ArImagesResponse>() {
    override fun execute(params: ArImagesParams) {

        // The bundle is only logged; the service receives pageNo, randomBase and categoryId
        // directly, and categoryId does not appear in the log.
        val bundle = Bundle().apply {
            putInt("pageNo=", params.pageNo)
            putInt("randomBase=", params.randomBase)
        }

        FirebaseCrashlytics.getInstance().log("Get AR Images. Bundle = $bundle")

        ArImagesService.fetchArImages(ARRenderer(object : ButtonStateCallback<ArImagesResponse, ApiError>() {

            override fun enableView() {
                callbacks.onStart()
            }

            override fun disableView() {
                callbacks.onStop()
            }

            override fun onError(error: ApiError) {
                callbacks.onError(error, createTask(params))
            }

            override fun onSuccess(response: ArImagesResponse) {
                callbacks.onResult(ApiResult.Success(response))
                callbacks.onData(response)
            }

        }), params.pageNo, params.randomBase, params.categoryId, tag)

    }

    class ArImagesParams(
        val categoryId: String,
        val pageNo: Int,
        val randomBase: Int
    )
}

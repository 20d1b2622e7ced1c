/*
 * Logs a Crashlytics breadcrumb, calls ApiClient.getGoldbox and routes the hooks to callbacks: b
 * enables the view, c disables it, and a forwards the error with createTask(params).
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

class PickGoldboxUseCase : BaseRequest<BaseRequest.Empty, GoldboxResponse>() {

    override fun execute(params: BaseRequest.Empty) {
        FirebaseCrashlytics.getInstance().log("Pick goldbox for me API.")
        ApiClient.getGoldbox(i(object : h<GoldboxResponse, ApiError>() {
            override fun b() { callbacks.enableView() }
            override fun c() { callbacks.disableView() }
            override fun a(error: ApiError) { callbacks.onError(error, createTask(params)) }
            override fun d(objResp: GoldboxResponse) {
                // Only onSuccess is called here; onResult is not invoked with the response.
                callbacks.onSuccess(ApiResult.Success(objResp))
            }
        }), tag)
    }
}

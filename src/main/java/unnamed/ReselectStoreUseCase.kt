/*
 * Calls ApiClient.reselectStore with request options and SelectItemsActivity's tag rather than the
 * request's own tag, after logging to Crashlytics. Only retry and finish are passed on to
 * callbacks.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.brivaro.ui.activity.SelectItemsActivity
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

class ReselectStoreUseCase : BaseRequest<BaseRequest.Empty, Any>() {
    override fun execute(params: BaseRequest.Empty) {
        FirebaseCrashlytics.getInstance().log("Reselect store API.")
        ApiClient.reselectStore(
            i(
                object : h<Any?, ApiError>() {
                    // Success and error are both dropped here, so this request reports no result
                    // or failure to callbacks.
                    override fun d(result: Any?) {}
                    override fun a(error: ApiError) {}
                    override fun b() {
                        callbacks.notifyRetry()
                    }

                    public override fun c() {
                        callbacks.notifyFinish()
                    }
                },
                ApiClient.getRequestOptions()
            ),
            SelectItemsActivity.TAG
        )
    }
}

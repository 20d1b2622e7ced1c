/*
 * Calls the gold box status update endpoint with no parameters and relays its lifecycle to the
 * shared callbacks. The returned UiState is wrapped in ApiResult.Success for onResult and also
 * passed raw to onData.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.simplerestclienthandler.base.h

class UpdateGoldBoxStatusUseCase : BaseRequest<BaseRequest.Empty, UiState>() {


    override fun execute(params: Empty) {
        FirebaseCrashlytics.getInstance().log("Update gold box status API.")
        SearchApi.updateGoldBoxStatus(
            callback = net.dorsara.simplerestclienthandler.base.i(
                object : h<UiState, ApiError>() {
                    override fun b() {
                        callbacks.onStart()
                    }

                    override fun c() {
                        callbacks.onFinish()
                    }

                    // onResult always fires before onData for the same value.
                    override fun d(gbAvailable: UiState) {
                        callbacks.onResult(ApiResult.Success(gbAvailable))
                        callbacks.onData(gbAvailable)
                    }

                    override fun a(error: ApiError) {
                        // The error carries a task rebuilt from the same empty params.
                        callbacks.onError(error, createTask(params))
                    }
                }
            ),
            tag = tag
        )
    }
}

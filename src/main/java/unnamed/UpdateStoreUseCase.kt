/*
 * Sends the user's selected store products to the update-store endpoint and relays the call's
 * lifecycle to the shared callbacks, receiving a UserProfile. StoreApi turns the products into a
 * bundle, which is passed alongside the listener adapter. On success the profile goes to onResult
 * as ApiResult.Success and then to onData.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.simplerestclienthandler.base.h

class UpdateStoreUseCase : BaseRequest<UpdateStoreUseCase.UpdateStoreParams, UserProfile>() {

    class UpdateStoreParams(val selectedStoreItems: List<Product>)

    override fun execute(params: UpdateStoreParams) {
        val bundle = StoreApi.buildStoreBundle(params.selectedStoreItems)
        /**
         * Logs the product list itself, not the bundle built from it.
         */
        FirebaseCrashlytics.getInstance().log("Update Store API. Bundle = ${params.selectedStoreItems}")
        StoreApi.updateStore(
            callback = net.dorsara.simplerestclienthandler.base.i(
                object : h<UserProfile, ApiError>() {
                    public override fun b() {
                        callbacks.onStart()
                    }

                    public override fun c() {
                        callbacks.onFinish()
                    }

                    override fun d(userProfile: UserProfile) {
                        callbacks.onResult(ApiResult.Success(userProfile))
                        callbacks.onData(userProfile)
                    }

                    public override fun a(error: ApiError) {
                        // The error comes with a task rebuilt from the same product selection.
                        callbacks.onError(error, createTask(params))
                    }

                }, bundle
            ),
            tag
        )
    }
}

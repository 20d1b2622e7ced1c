/*
 * Loads the home item detail: execute logs a Crashlytics breadcrumb, then calls ItemsApi.getHome
 * with a handler whose four overrides only forward to callbacks.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

/** Loads the home page's item detail. */
class LoadStoreItemUseCase : BaseRequest<BaseRequest.Empty, ItemDetail>() {
    override fun execute(params: Empty) {
        FirebaseCrashlytics.getInstance().log("Get Home API.")
        ItemsApi.getHome(
            i(object : h<ItemDetail, ApiError>() {
                override fun c() {
                    callbacks.onRequestStarted()
                }

                override fun b() {
                    callbacks.onRequestFinished()
                }

                // The result goes out twice: first wrapped in ApiResult.Success for postResult,
                // then raw to onData.
                override fun d(result: ItemDetail) {
                    callbacks.postResult(ApiResult.Success(result))
                    callbacks.onData(result)
                }

                override fun a(error: ApiError?) {
                    // The error goes out together with createTask(params), which is built from
                    // this call's params.
                    callbacks.onError(error, createTask(params))
                }
            }), tag
        )
    }
}

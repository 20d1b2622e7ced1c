/*
 * Creates a store: execute builds the request bundle and headers from the params, logs the store
 * name and bundle to Crashlytics, then hands StoreApi a callback wrapped with the bundle and
 * headers under this request's tag. The overrides toggle the view, report errors with a task built
 * from the same params, and forward successful responses.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

class CreateStoreAction : BaseRequest<CreateStoreAction.Params, CreateStoreResponse>() {
    override fun execute(params: Params) {
        val bundle = StoreApi.createStoreBundle(params.storeProfile, params.seasonId, params.storeItems)
        val headers = StoreApi.createStoreHeaders(params.storeProfile)

        FirebaseCrashlytics.getInstance()
            .log("New Create Store API. Store Name = ${params.storeProfile.name}, Bundle = $bundle")

        StoreApi.createStore(
            i(
                object : h<CreateStoreResponse, ApiError>() {
                    override fun b() {
                        callbacks.enableView()
                    }

                    public override fun c() {
                        callbacks.disableView()
                    }

                    public override fun a(error: ApiError) {
                        callbacks.onError(error, createTask(params))
                    }

                    override fun d(result: CreateStoreResponse) {
                        // A response whose isSuccess is false goes through the error override with
                        // code 0 and the response's own message, so callers see a single error
                        // path.
                        if (result.isSuccess) {
                            callbacks.onResult(ApiResult.Success(result))
                            callbacks.onSuccess(result)
                        } else {
                            a(ApiError(0, result.message))
                        }
                    }
                },
                bundle
            ).t(headers),
            tag
        )
    }

    data class Params(
        val storeProfile: Store,
        val seasonId: String,
        val storeItems: List<Product>
    )
}

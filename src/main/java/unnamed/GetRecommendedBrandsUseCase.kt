/*
 * Logs a Crashlytics breadcrumb and fetches recommended brands through SearchApi, relaying each
 * callback hook to callbacks: b enables the view and c disables it.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

class GetRecommendedBrandsUseCase : BaseRequest<BaseRequest.Empty, List<Brand>>() {

    override fun execute(params: BaseRequest.Empty) {
        FirebaseCrashlytics.getInstance().log("Get Recommended Brands API.")
        SearchApi.fetchRecommendedBrands(i(object : h<List<Brand>, ApiError>() {
            public override fun b() { callbacks.enableView() }
            public override fun c() { callbacks.disableView() }
            // The error is forwarded together with a task from createTask, built from the same
            // params.
            public override fun a(error: ApiError) { callbacks.onError(error, createTask(params)) }
            public override fun d(result: List<Brand>) {
                // onSuccess receives the list wrapped in ApiResult.Success before onResult
                // receives the bare list.
                callbacks.onSuccess(ApiResult.Success(result))
                callbacks.onResult(result)
            }
        }), tag)
    }
}

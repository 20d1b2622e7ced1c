/*
 * Requests the season categories from CategoryService through an i handler that wraps an anonymous
 * h. The overrides c and b forward to onRequestStarted and onRequestFinished, d hands the list on,
 * and a reports the error together with a task that createTask builds from the same params.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

/** Fetches the season categories (with their brands). */
class ActionProcessor : BaseRequest<BaseRequest.Empty, List<SeasonCategory>>() {
    override fun execute(params: Empty) {
        FirebaseCrashlytics.getInstance().log("Get Season Categories API.")
        CategoryService.getSeasonCategories(
            i(object : h<List<SeasonCategory>, ApiError>() {
                override fun c() {
                    callbacks.onRequestStarted()
                }

                override fun b() {
                    callbacks.onRequestFinished()
                }

                override fun d(result: List<SeasonCategory>) {
                    // The list is posted wrapped in ApiResult.Success before onData receives it
                    // unwrapped.
                    callbacks.postResult(ApiResult.Success(result))
                    callbacks.onData(result)
                }

                override fun a(error: ApiError?) {
                    callbacks.onError(error, createTask(params))
                }
            }), tag
        )
    }
}

/*
 * Loads the filter criteria: execute logs to Crashlytics and calls FilterCriteriaApi with a
 * callback whose overrides toggle the view, report errors with a task built from the same params,
 * and handle the loaded criteria.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

class GetFilterCriteriaAction : BaseRequest<BaseRequest.Empty, ThemeConfig>() {

    override fun execute(params: BaseRequest.Empty) {
        FirebaseCrashlytics.getInstance().log("Get Filter Criteria")
        FilterCriteriaApi.getFilterCriteria(
            i(
                object : h<ThemeConfig, ApiError>() {
                    override fun c() {
                        callbacks.disableView()
                    }

                    override fun b() {
                        callbacks.enableView()
                    }

                    override fun a(error: ApiError) {
                        callbacks.onError(error, createTask(params))
                    }

                    override fun d(filterCriteria: ThemeConfig) {
                        // Saved to FilterCriteriaCache before either callback runs, so code
                        // reacting to onResult or onSuccess can read the new value from the cache.
                        FilterCriteriaCache.save(filterCriteria)

                        callbacks.onResult(ApiResult.Success(filterCriteria))
                        callbacks.onSuccess(filterCriteria)
                    }
                }
            ),
            tag
        )
    }
}

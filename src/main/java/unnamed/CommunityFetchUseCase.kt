/*
 * Runs one community fetch. It logs the sort method to Crashlytics, then passes
 * PostRepository.fetchCommunity a handler wrapped in i, along with the query, sort, limit, page
 * and request tag. Each handler override relays to the inherited callbacks, and a also passes
 * along a task rebuilt from the same params.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

class CommunityFetchUseCase : BaseRequest<CommunityFetchUseCase.CommunityParams, Community>() {
    override fun execute(params: CommunityParams) {
        FirebaseCrashlytics.getInstance().log("Get Community API. sort = ${params.sortMethod}")
        PostRepository.fetchCommunity(
            i(object : h<Community, ApiError>() {
                // error response
                override fun a(error: ApiError?) {
                    callbacks.notifyFailure(error, createTask(params))
                }

                // successful response
                override fun d(community: Community?) {
                    // A null response skips the page stamp but is still passed to notifySuccess
                    // and then notifyResult, in that order.
                    community?.page = params.page
                    callbacks.notifySuccess(ApiResult.Success(community))
                    callbacks.notifyResult(community)
                }

                override fun b() {
                    callbacks.notifyFinish()
                }

                override fun c() {
                    callbacks.notifyRetry()
                }
            }),
            params.query,
            params.sortMethod,
            params.limit,
            params.page,
            tag
        )
    }

    class CommunityParams(val query: String, val sortMethod: String, val limit: Int, val page: Int) {

        /**
         * Value equality over all four fields, kept consistent with hashCode below.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CommunityParams) return false
            return query == other.query
                    && sortMethod == other.sortMethod
                    && limit == other.limit
                    && page == other.page
        }

        /**
         * Folds the fields in declaration order with multiplier 31, so params that are equal
         * always hash equally.
         */
        override fun hashCode(): Int {
            return ((query.hashCode() * 31 +
                    sortMethod.hashCode()) * 31 +
                    limit.hashCode()) * 31 +
                    page.hashCode()
        }

        override fun toString(): String {
            return "Params(query=$query, sortMethod=$sortMethod, nLimit=$limit, nPage=$page)"
        }
    }
}

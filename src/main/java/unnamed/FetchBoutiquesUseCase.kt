/*
 * Logs the request and asks SearchApi for one page of boutiques, passing the page number and
 * randomNumber along with the request tag. The callback object shows and hides loading and reports
 * errors with a retry task built from the same params. On success it publishes and then delivers
 * the response.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

class FetchBoutiquesUseCase : BaseRequest<FetchBoutiquesUseCase.Params, BoutiquesResponse>() {

    data class Params(val page: Int, val randomNumber: Int)

    override fun execute(params: Params) {
        FirebaseCrashlytics.getInstance().log("Get Boutiques")
        SearchApi.fetchBoutiques(i(object : h<BoutiquesResponse, ApiError?>() {
            override fun d(result: BoutiquesResponse) {
                getCallbacks().publishResult(ApiResult.Success(result))
                getCallbacks().deliverResponse(result)
            }

            override fun a(error: ApiError?) {
                getCallbacks().showError(error, createTask(params))
            }

            override fun b() {
                getCallbacks().hideLoading()
            }

            public override fun c() {
                getCallbacks().showLoading()
            }
        }), params.page, params.randomNumber, tag)
    }
}

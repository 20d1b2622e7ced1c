/*
 * Requests one page of returns through OrderDetailService.getMyReturns and passes the outcome to
 * the BaseRequest callbacks. b and c toggle the view through enableView and disableView. a passes
 * the error along with a task built from the same params, and d delivers the Selection.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

class GetMyReturnsUseCase : BaseRequest<GetMyReturnsUseCase.Params, Selection>() {

    override fun execute(params: Params) {
        FirebaseCrashlytics.getInstance().log("Get My Returns.")
        OrderDetailService.getMyReturns(i(object : h<Selection, ApiError>() {
            public override fun b() {
                callbacks.enableView()
            }

            override fun c() {
                callbacks.disableView()
            }

            public override fun a(error: ApiError?) {
                callbacks.onError(error, createTask(params))
            }

            public override fun d(response: Selection) {
                callbacks.onResult(ApiResult.Success(response))
                callbacks.onSuccess(response)
            }
        }), params.page, tag)
    }

    data class Params(
        val page: Int
    )
}

/*
 * Fetches event sales through PointsRequestHelper, tagged with this task's tag, and relays the
 * outcome to the inherited callbacks.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

class FetchEventSalesTask : BaseRequest<BaseRequest.Empty, OrderSummary>() {

  override fun execute(params: BaseRequest.Empty) {
    FirebaseCrashlytics.getInstance().log("Get Event Sales API.")
    PointsRequestHelper.getEventSales(
        i(
            object : h<OrderSummary, ApiError>() {
              public override fun b() {
                callbacks.enableView()
              }

              public override fun c() {
                callbacks.disableView()
              }

              public override fun a(error: ApiError?) {
                // On failure, the error is passed along with a task rebuilt by createTask from the
                // same params.
                callbacks.onError(error, createTask(params))
              }

              public override fun d(result: OrderSummary) {
                // setResult runs before onSuccess, so the stored result is already in place when
                // onSuccess fires.
                callbacks.setResult(ApiResult.Success(result))
                callbacks.onSuccess(result)
              }
            }),
        tag)
  }
}

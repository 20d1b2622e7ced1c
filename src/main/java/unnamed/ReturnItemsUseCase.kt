/*
 * Sends a return request for order items through OrderApi.returnItem, building a ReturnRequest
 * from Params and reporting the ReturnResult through callbacks; errors go to onError with
 * createTask(params).
 */
package unnamed

import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

class ReturnItemsUseCase : BaseRequest<ReturnItemsUseCase.Params, ReturnResult>() {

  override fun execute(params: Params) {
    // returnItemsId is sent as the request's itemId list; all three Params fields are non-null.
    val returnRequest = ReturnRequest(
      orderId = params.orderId,
      couponCode = params.couponCode,
      itemId = params.returnItemsId

    )
    OrderApi.returnItem(i(object : h<ReturnResult, ApiError>() {

      override fun d(result: ReturnResult) {
        callbacks.onResult(ApiResult.Success(result))
        callbacks.onData(result)
      }

      override fun b() {
        callbacks.enableView()
      }

      override fun c() {
        callbacks.disableView()
      }

      override fun a(error: ApiError) {
        callbacks.onError(error, createTask(params))
      }
    }, returnRequest), tag)
  }

  data class Params(
    val orderId: String,
    val couponCode: String,
    val returnItemsId: List<String>
  )
}

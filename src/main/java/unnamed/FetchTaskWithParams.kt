/*
 * Calls TaskApi.fetchTask under this task's tag, forwarding data to setResult then onSuccess,
 * errors to onError with a recreated task, and b and c to the view toggles.
 */
package unnamed

import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

internal class FetchTaskWithParams : BaseRequest<BaseRequest.Empty, Any>() {

  public override fun execute(params: BaseRequest.Empty) {
    val callback =
        object : h<Any, ApiError>() {
          override fun d(data: Any?) {
            // Data may be null and is forwarded unchanged as a success.
            callbacks.setResult(ApiResult.Success(data))
            callbacks.onSuccess(data)
          }

          override fun a(error: ApiError?) {
            callbacks.onError(error, createTask(params))
          }

          override fun b() {
            callbacks.enableView()
          }

          override fun c() {
            callbacks.disableView()
          }
        }
    TaskApi.fetchTask(i(callback), tag)
  }
}

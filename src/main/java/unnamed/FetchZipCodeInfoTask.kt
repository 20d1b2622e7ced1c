/*
 * Looks up information for one zip code: the code goes into a Bundle, the endpoint is recorded
 * with RequestTracker and logged to Crashlytics, then ZipCodeApi is called with the bundle and
 * endpoint. Callback events go to the inherited callbacks, and errors carry a task rebuilt from
 * the same params.
 */
package unnamed

import android.os.Bundle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

internal class FetchZipCodeInfoTask :
    BaseRequest<FetchZipCodeInfoTask.ZipCodeParams, ZipCodeResponse>() {

  internal class ZipCodeParams(val zipCode: String)

  /**
   * Built once when the task is created, from tag followed by the path.
   */
  private val endpointUrl: String = tag + "/getZipCodeInfo"

  public override fun execute(params: ZipCodeParams) {
    val bundle = Bundle()
    bundle.putString("zip_code", params.zipCode)
    RequestTracker.getInstance().track(endpointUrl)
    FirebaseCrashlytics.getInstance().log("Get Zip Code Info API. Bundle = " + bundle)
    ZipCodeApi.getZipCodeInfo(
        i(
            object : h<ZipCodeResponse, ApiError>() {
              public override fun b() {
                callbacks.enableView()
              }

              override fun c() {
                callbacks.disableView()
              }

              override fun a(error: ApiError?) {
                callbacks.onError(error, createTask(params))
              }

              override fun d(result: ZipCodeResponse) {
                callbacks.setResult(ApiResult.Success(result))
                callbacks.onSuccess(result)
              }
            }),
        bundle,
        endpointUrl)
  }
}

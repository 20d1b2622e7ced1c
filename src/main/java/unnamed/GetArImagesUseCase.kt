/*
 * Fetches a page of AR images for a discovery and category through ArImagesService, reporting
 * progress and outcome through the callbacks inherited from BaseRequest. execute logs the paging
 * values and then hands the service an anonymous h subclass wrapped in i. That subclass's
 * overrides relay loading state, results and errors to those callbacks.
 */
package unnamed

import android.os.Bundle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

class GetArImagesUseCase :
    BaseRequest<GetArImagesUseCase.Params, ArImagesResponse>() {
    override fun execute(params: Params) {
        // The bundle only formats the Crashlytics log line and is not passed to the service.
        val bundle = Bundle()
        bundle.putInt("pageNo=", params.pageNo)
        bundle.putInt("randomBase=", params.randomBase)
        FirebaseCrashlytics.getInstance().log("Get AR Images. Bundle = $bundle")
        // The service takes the paging values before the ids, which is the reverse of the Params
        // constructor order, so a new argument must be placed with care.
        ArImagesService.getArImages(
            i(object : h<ArImagesResponse, ApiError>() {
                override fun b() {
                    callbacks.showLoading()
                }

                override fun c() {
                    callbacks.hideLoading()
                }

                // On success the response reaches the callbacks twice, first wrapped in
                // ApiResult.Success through onResult and then raw through onData.
                override fun d(response: ArImagesResponse) {
                    val result = ApiResult.Success(response)
                    callbacks.onResult(result)
                    callbacks.onData(response)
                }

                override fun a(error: ApiError?) {
                    callbacks.showError(error, createTask(params))
                }
            }),
            params.pageNo
            , params.randomBase
            , params.discoveryId
            , params.categoryId
            , tag
        )
    }

    class Params(
        val discoveryId: String
        , val categoryId: String
        , val pageNo: Int
        , val randomBase: Int
    )

}

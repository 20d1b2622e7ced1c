/*
 * Requests store items from PostRepository.getMyStoreItems and relays loading state, result and
 * error through the BaseRequest callbacks, in the same way as the AR image request but with no
 * request values besides tag.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

class GetMyStoreItemsUseCase :
    BaseRequest<GetMyStoreItemsUseCase.Holder, MyStoreItemsResponse>() {

    override fun execute(params: Holder) {
        FirebaseCrashlytics.getInstance().log("Get My Store Items API.")
        PostRepository.getMyStoreItems(
            i(object : h<MyStoreItemsResponse, ApiError>() {
                override fun b() {
                    callbacks.showLoading()
                }

                public override fun c() {
                    callbacks.hideLoading()
                }

                // Only onResult is called here, unlike the AR image request, which also calls
                // onData, and a null response is still wrapped as Success.
                public override fun d(response: MyStoreItemsResponse?) {
                    val res = ApiResult.Success(response)
                    callbacks.onResult(res)
                }

                public override fun a(error: ApiError?) {
                    callbacks.showError(error, createTask(params))
                }
            }), tag)
    }

    /**
     * Has no properties, so it carries no values into the request; it is still handed to
     * createTask on error.
     */
    object Holder

}

/*
 * Copies five optional social account handles into a Bundle, logs a Crashlytics breadcrumb and
 * passes the bundle along with the callback wrapper to UserApi.saveSocialAccounts. The hooks
 * enable and disable the view and forward errors with createTask(params). On success the
 * OrderResponse goes first to onSuccess, wrapped, and then bare to onResult.
 */
package unnamed

import android.os.Bundle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

class SaveSocialAccountsUseCase : BaseRequest<SaveSocialAccountsUseCase.SocialAccounts, OrderResponse>() {

    /**
     * Holder for the five handles, any of which may be null.
     */
    class SocialAccounts(
        val instagram: String?, val facebook: String?, val snapchat: String?,
        val tiktok: String?, val youtube: String?
    )

    override fun execute(params: SocialAccounts) {
        val bundle = Bundle()
        /**
         * Null handles are still put, so every key is present in the bundle even when its value is
         * null.
         */
        bundle.putString("instagram", params.instagram)
        bundle.putString("facebook", params.facebook)
        bundle.putString("snapchat", params.snapchat)
        bundle.putString("tiktok", params.tiktok)
        bundle.putString("youtube", params.youtube)
        FirebaseCrashlytics.getInstance().log("Save creator social accounts API.")
        UserApi.saveSocialAccounts(i(object : h<OrderResponse, ApiError>() {
            override fun b() { callbacks.enableView() }
            override fun c() { callbacks.disableView() }
            override fun a(error: ApiError) { callbacks.onError(error, createTask(params)) }
            override fun d(response: OrderResponse) {
                callbacks.onSuccess(ApiResult.Success(response))
                callbacks.onResult(response)
            }
        }, bundle), tag)
    }
}

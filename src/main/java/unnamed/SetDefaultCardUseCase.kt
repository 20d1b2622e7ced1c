/*
 * Logs the card id to Crashlytics and calls ApiClient.setDefaultCard under this request's tag. In
 * the handler, c calls disableView and b calls enableView. a reports the error with a task rebuilt
 * from params, and d passes the returned card to onResult and onSuccess.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

/** Makes a saved card the default one (PUT users/me/cards/{id} with is_default); delivers the card. */
class SetDefaultCardUseCase : BaseRequest<SetDefaultCardUseCase.Params, CreditCard>() {

    override fun execute(params: Params) {
        FirebaseCrashlytics.getInstance().log("Set Default Card API. ${params.card.id}")
        // The request carries a copy with isDefault true, so params.card itself is not changed; a
        // null card id becomes an empty string in the call.
        ApiClient.setDefaultCard(i(object : h<CreditCard, ApiError>() {
            override fun c() {
                callbacks.disableView()
            }

            public override fun b() {
                callbacks.enableView()
            }

            override fun a(error: ApiError?) {
                callbacks.onError(error, createTask(params))
            }

            override fun d(result: CreditCard?) {
                callbacks.onResult(ApiResult.Success(result))
                callbacks.onSuccess(result)
            }
        }, params.card.copy(isDefault = true)), params.card.id.orEmpty(), tag)
    }

    class Params(val card: CreditCard)
}

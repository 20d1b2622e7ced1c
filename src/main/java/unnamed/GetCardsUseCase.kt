/*
 * Requests the card list through ApiClient.getCards with a tag; the d override saves the list via
 * the repository's token provider, then passes it to onResult and onData, and a passes errors on
 * with createTask(params).
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

class GetCardsUseCase : BaseRequest<BaseRequest.Empty, List<CreditCard>>() {


	override fun execute(params: BaseRequest.Empty) {
		FirebaseCrashlytics.getInstance().log("Get Cards API.")
		ApiClient.getCards(i(object : h<List<CreditCard>, ApiError>() {
			override fun d(response: List<CreditCard>) {
				// A null accessTokenProvider skips only the save; the callbacks below still fire.
				CardRepository.instance.accessTokenProvider?.saveCards(response)
				callbacks.onResult(ApiResult.Success(response))
				callbacks.onData(response)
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
		}), tag)
	}
}

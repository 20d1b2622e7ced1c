/*
 * Deletes the card named by Params.cardId, saves the remaining cards from the reply through the
 * repository's accessTokenProvider, and hands the same list to onResult and onData.
 */
package unnamed

import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

/** Deletes a saved card; the cards left are saved to the session and passed on. */
class RemoveCardUseCase : BaseRequest<RemoveCardUseCase.Params, List<CreditCard>>() {

	override fun execute(params: Params) {
		ApiClient.deleteCard(i(object : h<List<CreditCard>, ApiError>() {
			override fun d(response: List<CreditCard>) {
				// Skipped when accessTokenProvider is null; the callbacks below still get the
				// list.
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
		}), params.cardId, tag)
	}

	data class Params(val cardId: String)
}

package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

/**
 * The signed-in user's payment cards (GET users/me/cards), loaded once and kept until [clear].
 * Loaded cards are saved to the session like GetCardsUseCase does.
 */
class CardListLoader private constructor() {

    interface Callback {
        fun onError(error: ApiError)
        fun onSuccess(cards: List<CreditCard>)
    }

    private var cards: List<CreditCard>? = null

    fun load(callback: Callback) {
        cards?.let {
            callback.onSuccess(it)
            return
        }
        FirebaseCrashlytics.getInstance().log("Get Cards API.")
        ApiClient.getCards(i(object : h<List<CreditCard>, ApiError>() {
            override fun c() {}

            override fun b() {}

            override fun a(error: ApiError) {
                callback.onError(error)
            }

            override fun d(result: List<CreditCard>?) {
                val loaded = result ?: listOf()
                CardRepository.instance.accessTokenProvider?.saveCards(loaded)
                cards = loaded
                callback.onSuccess(loaded)
            }
        }), TAG)
    }

    /** Forgets the cards, so the next load asks the server again. */
    fun clear() {
        cards = null
    }

    companion object {
        private const val TAG = "CardListLoader"

        @JvmStatic
        val instance = CardListLoader()
    }
}

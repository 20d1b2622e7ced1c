/*
 * Keeps the saved-card list for checkout: it starts from the cards the repository already holds,
 * and both loading and removing replace it with any non-null list they return.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

/** The saved cards offered at checkout: loads them and removes one. */
class CartPaymentOptionViewModel : BaseViewModel() {
    /**
     * An empty list when getAccessTokenProvider() returns null.
     */
    val cards = MutableLiveData<List<CreditCard>>(CardRepository.instance.getAccessTokenProvider()?.cards ?: listOf())

    private val cardsLoader = GetCardsUseCase()
    private val cardRemover = RemoveCardUseCase()

    init {
        registerRequests(listOf(cardsLoader, cardRemover))
        cardsLoader.configure {
            setOnResult { if (it != null) cards.value = it }
        }
        cardRemover.configure {
            setOnResult { if (it != null) cards.value = it }
        }
    }

    fun loadCards() {
        cardsLoader.run(BaseRequest.Empty())
    }

    fun removeCard(card: CreditCard) {
        // A card without an id sends no request.
        card.id?.let { cardRemover.run(RemoveCardUseCase.Params(it)) }
    }
}

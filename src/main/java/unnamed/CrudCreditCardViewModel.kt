package unnamed

import androidx.lifecycle.MutableLiveData

/** The saved cards of the settings card screen: loads them, removes one and makes one the default. */
class CrudCreditCardViewModel : BaseViewModel() {
    val cards = MutableLiveData<List<CreditCard>>(CardRepository.instance.getAccessTokenProvider()?.cards ?: listOf())

    private val cardsLoader = GetCardsUseCase()
    private val cardRemover = RemoveCardUseCase()
    private val defaultSetter = SetDefaultCardUseCase()

    init {
        registerRequests(listOf(cardsLoader, cardRemover, defaultSetter))
        cardsLoader.configure {
            setOnResult { if (it != null) cards.value = it }
        }
        cardRemover.configure {
            setOnResult { if (it != null) cards.value = it }
        }
        // The other cards lose their default flag on the server, so the whole list is read again.
        defaultSetter.configure {
            setOnResult { loadCards() }
        }
    }

    fun loadCards() {
        cardsLoader.run(BaseRequest.Empty())
    }

    fun removeCard(card: CreditCard) {
        card.id?.let { cardRemover.run(RemoveCardUseCase.Params(it)) }
    }

    fun setDefault(card: CreditCard) {
        if (card.id != null) defaultSetter.run(SetDefaultCardUseCase.Params(card))
    }

    /** The list AddCardActivity returns after saving a card. */
    fun setCards(list: List<CreditCard>) {
        cards.value = list
    }
}

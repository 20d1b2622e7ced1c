package net.dorsara.brivaro.ui.activity

import unnamed.AccessTokenProvider
import unnamed.CardRepository

/** The signed-in user's session as the plan and settings screens read it (see [CardRepository]). */
object CurrencyProvider {
    @JvmStatic
    fun get(): AccessTokenProvider? = CardRepository.accessTokenProvider

    @JvmStatic
    fun current(): AccessTokenProvider? = CardRepository.accessTokenProvider

    /** StoreNotExistActivity reads the object through getInstance(). */
    @JvmStatic
    fun getInstance(): CurrencyProvider = this

    /** Prices are all in US dollars (see CardFormatter): the sign that texts put in place of "%f". */
    fun getCurrency(): String = java.util.Currency.getInstance("USD").getSymbol(java.util.Locale.US)
}

package net.dorsara.brivaro.ui.activity

import unnamed.AccessTokenProvider
import unnamed.CardRepository

/** The signed-in user's session as the plan and settings screens read it (see [CardRepository]). */
object CurrencyProvider {
    @JvmStatic
    fun get(): AccessTokenProvider? = CardRepository.accessTokenProvider

    @JvmStatic
    fun current(): AccessTokenProvider? = CardRepository.accessTokenProvider
}

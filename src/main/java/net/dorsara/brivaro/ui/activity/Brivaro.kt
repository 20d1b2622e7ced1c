package net.dorsara.brivaro.ui.activity

/**
 * The return-shipping provider in use, whose label cost the return screen shows when the user asks
 * for a shipping label. None is set until the app learns one ([setProvider]); without it the
 * screen leaves the cost text as it is.
 */
object Brivaro {

    class ReturnConfig(private val returnCost: Float) {
        fun getReturnCost(): Float = returnCost
    }

    class Provider(private val returnConfig: ReturnConfig) {
        fun getReturnConfig(): ReturnConfig = returnConfig
    }

    private var provider: Provider? = null

    fun setProvider(provider: Provider?) {
        this.provider = provider
    }

    fun currentProvider(): Provider? = provider
}

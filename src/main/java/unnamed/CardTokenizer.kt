package unnamed

import android.content.Context
import com.stripe.android.ApiResultCallback
import com.stripe.android.Stripe
import com.stripe.android.model.CardParams
import com.stripe.android.model.Token
import net.dorsara.brivaro.R

/**
 * Turns the card typed into the card widget into a Stripe card token, which the backend then
 * saves. The publishable key is the setting stripe_publishable_key.
 */
object CardTokenizer {

    interface Callback {
        fun onTokenCreated(token: String)
        fun onInvalidCard()
        fun onStart()
        fun onFinish()
    }

    /** A null [cardParams] (the widget holds no valid card) is reported as an invalid card. */
    @JvmStatic
    fun tokenize(context: Context, cardParams: CardParams?, callback: Callback) {
        if (cardParams == null) {
            callback.onInvalidCard()
            return
        }
        callback.onStart()
        val stripe = Stripe(context, context.getString(R.string.stripe_publishable_key))
        stripe.createCardToken(cardParams, callback = object : ApiResultCallback<Token> {
            override fun onSuccess(result: Token) {
                callback.onFinish()
                callback.onTokenCreated(result.id)
            }

            override fun onError(e: Exception) {
                callback.onFinish()
                callback.onInvalidCard()
            }
        })
    }
}

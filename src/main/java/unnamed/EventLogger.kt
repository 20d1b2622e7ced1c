/*
 * Thin wrapper over AppEventsLogger: each method forwards its arguments unchanged. The constructor
 * is private, so the companion, named factory, is the only way to build one.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import com.facebook.appevents.AppEventsLogger
import java.math.BigDecimal
import java.util.Currency

/** Facebook's app-events logger under the app's name, made with EventLogger.factory.newLogger(context). */
class EventLogger private constructor(private val logger: AppEventsLogger) {

    fun logEvent(name: String, params: Bundle) = logger.logEvent(name, params)

    fun logPurchase(amount: BigDecimal, currency: Currency, params: Bundle) = logger.logPurchase(amount, currency, params)

    companion object factory {
        fun newLogger(context: Context) = EventLogger(AppEventsLogger.newLogger(context))
    }
}

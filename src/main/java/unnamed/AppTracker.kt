package unnamed

import android.app.Application
import com.facebook.appevents.AppEventsLogger

/** App-open tracking: each resumed screen that calls start logs the app as active. */
object AppTracker {

    fun start(application: Application) {
        AppEventsLogger.activateApp(application)
    }
}

package net.dorsara.brivaro.application

import android.app.Application
import android.content.Context
import androidx.core.content.pm.PackageInfoCompat
import com.facebook.drawee.backends.pipeline.Fresco
import unnamed.RequestTracker
import unnamed.UserPreferences

/**
 * The application: it starts the REST client's queue and Fresco's image pipeline (the AR screen's
 * jewellery images), and holds the state that screens share for
 * the life of the process.
 */
class BrivaroApp : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        RequestTracker.getInstance().start(this)
        Fresco.initialize(this)
        UserPreferences.applyStoredBaseUrl()
    }

    fun getAppContext(): Context = applicationContext

    fun getApp(): BrivaroApp = this

    fun getVersionName(): String = packageManager.getPackageInfo(packageName, 0).versionName ?: ""

    companion object {
        @JvmStatic
        lateinit var instance: BrivaroApp

        @JvmStatic
        val context: Context
            get() = instance.applicationContext

        /** -1 until known, then 0, or 1 for a gold-box store. */
        @JvmStatic
        var goldBoxState = -1

        @JvmStatic
        var goldboxFlowOrigin = 0

        @JvmStatic
        var selectedTab = 0

        @JvmStatic
        var screenIndex = 0

        @JvmStatic
        var needsStoreGuide = false

        @JvmStatic
        var currentId = -1

        @JvmStatic
        var isProfileIncomplete = false
            private set

        private var appStatusLoaded = false

        @JvmStatic
        fun setProfileIncomplete(incomplete: Boolean) {
            isProfileIncomplete = incomplete
        }

        @JvmStatic
        fun currentVersionCode(): Int =
            PackageInfoCompat.getLongVersionCode(instance.packageManager.getPackageInfo(instance.packageName, 0)).toInt()

        /** True once per process: the app status (update checks, base URL) is loaded on the first resume. */
        @JvmStatic
        fun shouldLoadAppStatus(): Boolean {
            if (appStatusLoaded) return false
            appStatusLoaded = true
            return true
        }
    }
}

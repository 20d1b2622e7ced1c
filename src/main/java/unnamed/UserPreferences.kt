package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import net.dorsara.brivaro.application.BrivaroApp

/**
 * The user's settings and the stored session, in encrypted SharedPreferences. Where the encrypted
 * store can't be opened (no Android keystore, as under Robolectric) a plain private file is used.
 */
object UserPreferences {
    private const val FILE = "brivaro_user"
    private const val KEY_ALIAS = "_brivaro_user_master_key_"
    private const val KEY_URL = "api_base_url"
    private const val KEY_INVITE_CODE = "invite_code"
    private const val KEY_PENDING_USER_ID = "pending_user_id"
    private const val KEY_AR_GUIDE_SHOWN = "ar_guide_shown"
    private const val KEY_USER = "current_user"
    private const val KEY_COUPON_CODE = "coupon_code"

    private var opened: SharedPreferences? = null

    private val prefs: SharedPreferences
        @Synchronized get() = opened ?: open().also { opened = it }

    private fun open(): SharedPreferences {
        val encrypted = try {
            createEncryptedPreferences(KEY_ALIAS, FILE)
        } catch (e: Exception) {
            null
        }
        if (encrypted != null) return encrypted
        Log.w("UserPreferences", "Encrypted preferences unavailable; using a private plain file")
        return BrivaroApp.instance.getSharedPreferences("${FILE}_plain", Context.MODE_PRIVATE)
    }

    /** The backend's base URL; setting it also points [ApiClient] at it. Empty until set. */
    var url: String
        get() = prefs.getString(KEY_URL, null) ?: ""
        set(value) {
            prefs.putValue(KEY_URL, value)
            ApiClient.baseUrl = value
        }

    fun setApiBaseUrl(url: String) {
        this.url = url
    }

    /** At start: points [ApiClient] at the stored base URL, if one was set. */
    fun applyStoredBaseUrl() {
        url.takeIf { it.isNotEmpty() }?.let { ApiClient.baseUrl = it }
    }

    /** The invite code a deep link brought, sent when the account is created. */
    var inviteCode: String
        get() = prefs.getString(KEY_INVITE_CODE, null) ?: ""
        set(value) = prefs.putValue(KEY_INVITE_CODE, value)

    /** A community user to open once signed in; empty when none. */
    var pendingUserId: String?
        get() = prefs.getString(KEY_PENDING_USER_ID, null)
        @JvmName("putPendingUserId") set(value) = prefs.putValue(KEY_PENDING_USER_ID, value)

    fun setPendingUserId(userId: String?) {
        pendingUserId = userId
    }

    /** The gold-box order's coupon code (AppPrefs). */
    var couponCode: String
        get() = prefs.getString(KEY_COUPON_CODE, null) ?: ""
        set(value) = prefs.putValue(KEY_COUPON_CODE, value)

    fun isArGuideShown(): Boolean = prefs.getBoolean(KEY_AR_GUIDE_SHOWN, false)

    fun setArGuideShown(shown: Boolean) = prefs.putValue(KEY_AR_GUIDE_SHOWN, shown)

    internal fun loadUser(): AccessTokenProvider? = prefs.getObject(KEY_USER, AccessTokenProvider::class.java)

    internal fun saveUser(user: AccessTokenProvider?) {
        if (user == null) prefs.removePreference(KEY_USER) else prefs.putValue(KEY_USER, user)
    }
}

/*
 * Extension helpers for SharedPreferences: copying a string between stores, opening an encrypted
 * store, reading a Gson-encoded object, and writing or removing typed values.
 */
package unnamed

import android.content.SharedPreferences
import android.util.Log

import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import net.dorsara.brivaro.application.BrivaroApp

fun SharedPreferences.copyString(dest: SharedPreferences, key: String) {
    // Reads from dest and writes into the receiver; a missing key copies nothing.
    val value = dest.getString(key, null) ?: return
    putValue(key, value)
}


fun createEncryptedPreferences(keyAlias: String, prefName: String): SharedPreferences? {
    val mainKey = MasterKey.Builder(BrivaroApp.instance, keyAlias)
        .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
        .build()

    return try {
        EncryptedSharedPreferences.create(
            BrivaroApp.instance,
            prefName,
            mainKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    } catch (e: Exception) {
        // Any exception while creating the encrypted store yields null instead of propagating.
        null
    }
}

inline fun<reified T> SharedPreferences.getObject(key: String, c: Class<T>): T? {
    var res: T? = null
    try {
        val value = getString(key, "")
        // A missing key returns the default, which this check turns into null; malformed JSON is
        // caught below and also gives null.
        res = if (value == "") null else Gson().fromJson(value, c)
    } catch (e: JsonSyntaxException) {

    }
    return res
}

fun SharedPreferences.removePreference(key: String) {
    edit {
        remove(key)
    }
}

fun SharedPreferences.putValue(key: String, value: Any?) {
    when (value) {
        is String?-> edit { putString(key, value) }
        is Int -> edit { putInt(key, value) }
        is Boolean -> edit { putBoolean(key, value) }
        is Float -> edit { putFloat(key, value) }
        is Long -> edit { putLong(key, value) }
        is CardStore -> edit { putString(key, Gson().toJson(value)) }
        else -> Log.e("PrefExtensions", "Unsupported Type: $value")

    }
}

package net.dorsara.brivaro.ui

import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.view.TouchDelegate
import android.view.View
import androidx.fragment.app.Fragment

/**
 * Reads [key] from the bundle, or gives [default] when it is absent. A number of another type is
 * converted to the type of [default], so an Int field still reads points sent as a Float. A
 * string, flag or enum default also stands in for a value of the wrong type; other values are
 * taken as they are.
 */
@Suppress("DEPRECATION", "UNCHECKED_CAST")
internal fun <T> Bundle?.readExtra(key: String, default: T): T {
    val value = this?.get(key) ?: return default
    return when (default) {
        is Number -> if (value !is Number) default else when (default) {
            is Int -> value.toInt()
            is Long -> value.toLong()
            is Float -> value.toFloat()
            is Double -> value.toDouble()
            is Short -> value.toShort()
            is Byte -> value.toByte()
            else -> value
        } as T
        is String, is Boolean, is Char -> if (default.javaClass.isInstance(value)) value as T else default
        is Enum<*> -> if (default.declaringJavaClass.isInstance(value)) value as T else default
        else -> value as T
    }
}

/** The activity's intent extra [key], read once on first use. */
fun <T> Activity.extra(key: String, default: T): Lazy<T> = lazy { intent?.extras.readExtra(key, default) }

/** The fragment's argument [key], read once on first use. */
fun <T> Fragment.extra(key: String, default: T): Lazy<T> = lazy { arguments.readExtra(key, default) }

fun <T> Activity.intentExtra(key: String, default: T): Lazy<T> = extra(key, default)

@JvmName("intentExtraOf")
fun <T> intentExtra(activity: Activity, key: String, default: T): Lazy<T> = activity.extra(key, default)

fun <T> Activity.lazyExtra(key: String, default: T): Lazy<T> = extra(key, default)

fun <T> Activity.readArg(key: String, default: T): Lazy<T> = extra(key, default)

fun <T> Fragment.argument(key: String, default: T): Lazy<T> = extra(key, default)

fun <T> Fragment.extras(key: String, default: T): Lazy<T> = extra(key, default)

/**
 * Widens the area that reacts to touches by [extraPx] pixels on every side, through a touch
 * delegate on the parent. A parent holds one delegate, so the last view expanded in it wins.
 */
fun View.expandTouchArea(extraPx: Int) {
    val parentView = parent as? View ?: return
    parentView.post {
        val bounds = Rect()
        getHitRect(bounds)
        bounds.inset(-extraPx, -extraPx)
        parentView.touchDelegate = TouchDelegate(bounds, this)
    }
}

/** [expandTouchArea] under the name the store item rows use. */
fun enlargeTouchArea(view: View, extraPx: Int) = view.expandTouchArea(extraPx)

/** The same helpers for callers that pass the screen explicitly. */
object ActivityExtras {

    fun <T> extra(target: Activity, constantKey: String, defaultValue: T) = target.extra(constantKey, defaultValue)

    fun <T> lazyExtra(target: Activity, constantKey: String, defaultValue: T) = target.extra(constantKey, defaultValue)

    fun <T> argument(target: Fragment, constantKey: String, defaultValue: T) = target.extra(constantKey, defaultValue)

    fun expandClickArea(view: View, extraPx: Int) = view.expandTouchArea(extraPx)
}

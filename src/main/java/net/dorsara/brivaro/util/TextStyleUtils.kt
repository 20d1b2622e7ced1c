/*
 * Shared text and window helpers: clickable spans drawn without an underline, regular or medium
 * app fonts with optional bold, a status-bar color, and the first non-hidden fragment of a
 * manager. Every clickable span comes from createLinkSpan, so all of them share the same click and
 * drawing behavior. Extension functions at the end forward to the object's methods.
 */
package net.dorsara.brivaro.util

import android.app.Activity
import android.graphics.Typeface
import android.text.Spannable
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import net.dorsara.brivaro.R

object TextStyleUtils {

    /**
     * The link color comes from the default drawing in super, and only the underline is turned
     * off. A click runs func.
     */
    private fun createLinkSpan(func: () -> Unit): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(textView: View) {
                func()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }
    }

    @JvmStatic
    fun createClickableSpan(func: () -> Unit): ClickableSpan {
        return createLinkSpan(func)
    }

    @JvmStatic
    fun setRegularFont(textView: TextView, bold: Boolean) {
        val typeface = ResourcesCompat.getFont(textView.context, R.font.kol_regular)
        // The bold flag becomes the style argument of setTypeface. A font file without a bold face
        // is emboldened by the platform.
        textView.setTypeface(typeface, if (bold) Typeface.BOLD else Typeface.NORMAL)
    }

    @JvmStatic
    fun setMediumFont(textView: TextView, bold: Boolean) {
        val typeface = ResourcesCompat.getFont(textView.context, R.font.kol_medium)
        textView.setTypeface(typeface, if (bold) Typeface.BOLD else Typeface.NORMAL)
    }

    @JvmStatic
    fun applyClickableSpan(
        spannableString: Spannable,
        startIndex: Int,
        endIndex: Int,
        func: () -> Unit
    ) {
        val span: ClickableSpan = createLinkSpan(func)
        applySpan(spannableString, startIndex, endIndex, span)
    }

    @JvmStatic
    fun applySpan(spannableString: Spannable, startIndex: Int, endIndex: Int, span: ClickableSpan?) {
        spannableString.setSpan(
            span,
            startIndex,
            endIndex,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
    }

    @JvmStatic
    fun setStatusBarColor(activity: Activity, @ColorRes colorRes: Int) {
        val window: Window? = activity.getWindow()
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.setStatusBarColor(activity.getColor(colorRes))
        }
    }

    @JvmStatic
    fun firstVisibleFragment(manager: FragmentManager): Fragment? {
        for (fragment in manager.fragments) {
            if (!fragment.isHidden) {
                return fragment
            }
        }
        return null
    }
}

/** [TextStyleUtils.applyClickableSpan] on this text. */
fun Spannable.applyClickableSpan(startIndex: Int, endIndex: Int, func: () -> Unit) =
    TextStyleUtils.applyClickableSpan(this, startIndex, endIndex, func)

// The components and fragments call these two as extensions.
fun Activity.setStatusBarColor(@ColorRes colorRes: Int) = TextStyleUtils.setStatusBarColor(this, colorRes)

/**
 * Extension form of TextStyleUtils.setMediumFont.
 */
fun TextView.setMediumFont(bold: Boolean) = TextStyleUtils.setMediumFont(this, bold)

/** Extension form of [TextStyleUtils.setRegularFont]. */
fun TextView.setRegularFont(bold: Boolean) = TextStyleUtils.setRegularFont(this, bold)

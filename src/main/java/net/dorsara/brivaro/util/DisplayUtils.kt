/*
 * Screen-based sizing for grid columns, plus plan colors chosen by whether the plan's rank is
 * unranked.
 */
package net.dorsara.brivaro.util

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.util.TypedValue
import net.dorsara.brivaro.R
import unnamed.Plan

object DisplayUtils {

    /**
     * The window width, minus 6dp of padding, is split evenly across colSpan columns and
     * truncated. Example: a 1080px screen at density 3 has 18px of padding, so 2 columns give 1062
     * / 2 = 531px. Without an activity, the metrics are never filled from the display.
     */
    @JvmStatic
    fun computeColumnWidth(activity: Activity?, colSpan: Float): Int {

        val metrics = DisplayMetrics()

        // To retrieve display metrics
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)

        val recyclerViewPadding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            6F,
            metrics
        ).toInt()

        return ((metrics.widthPixels - recyclerViewPadding) / colSpan).toInt()
    }

    @JvmStatic
    fun computeColumnWidthForSpan(activity: Activity?, span: Int): Int {
        return computeColumnWidth(activity, span.toFloat())
    }

    /**
     * Gray when isUnranked(plan.rank) is true, otherwise the main system color.
     */
    @JvmStatic
    fun getPlanColor(context: Context, plan: Plan): Int {

        return when (isUnranked(plan.rank)) {
            true -> context.getColor(R.color.grayK)
            false -> context.getColor(R.color.system_main)
        }
    }

    /**
     * The same rank test as getPlanColor, choosing between the green and pink accents.
     */
    @JvmStatic
    fun getPlanAccentColor(context: Context, plan: Plan): Int {

        return when (isUnranked(plan.rank)) {
            true -> context.getColor(R.color.z_fluorescent_green)
            false -> context.getColor(R.color.z_pink)
        }
    }
}

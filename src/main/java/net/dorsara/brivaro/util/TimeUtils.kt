/*
 * Converts Unix timestamps given in seconds into formatted dates, remaining milliseconds and "time
 * ago" text. Localized strings come from the application instance's resources.
 */
package net.dorsara.brivaro.util

import androidx.annotation.StringRes
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import net.dorsara.brivaro.R
import net.dorsara.brivaro.application.BrivaroApp

object TimeUtils {

    @JvmStatic
    fun formatTimestamp(timestampInSeconds: Long, formatterString: String): String {

        val date = Date(timestampInSeconds * 1000)
        val formatter = SimpleDateFormat(formatterString)
        return formatter.format(date)
    }

    private fun getStringResource(@StringRes id: Int): String {
        return BrivaroApp.instance.getString(id)
    }

    private fun getFormattedString(@StringRes id: Int, count: Int): String {
        val application = BrivaroApp.instance
        val temp = application.getString(id)
        return String.format(temp, count)
    }

    /**
     * Zero means there is no target and returns 0, as does any time already past. Example: a
     * timestamp 100 seconds ahead gives about 100000.
     */
    fun millisUntilTimestamp(timestampInSeconds: Long): Long {
        if(timestampInSeconds == 0L)
            return 0

        val finalTime = timestampInSeconds*1000
        val currentMillis = System.currentTimeMillis()
        val diff = finalTime - currentMillis
        return if(diff > 0) diff else 0
    }

    /**
     * The largest whole unit wins, in this order: days, then hours, then minutes, then "just now".
     * Units truncate, so 47 hours counts as one day and 90 minutes as one hour. More than 7 days
     * falls back to a US-style date, so 8 days gives something like "Mar 05, 2021". Future
     * timestamps make diff negative and end at "just now".
     */
    fun getTimeAgo(timestampInSeconds: Long): String {

        val date = Date(timestampInSeconds * 1000)
        val now = Date()

        var strDate = DateFormat.getInstance().format(date)
        val strToday = DateFormat.getInstance().format(now)

        val diff = now.time - date.time

        val dayAgo = TimeUnit.MILLISECONDS.toDays(diff).toInt()
        if(dayAgo > 0) {
            if(dayAgo > 7) {
                val formatter = SimpleDateFormat("MMM dd, yyyy", Locale.US)
                strDate = formatter.format(date)
                return strDate
            } else {
                return when(dayAgo) {
                    1 -> getStringResource(R.string.time_format_a_day_ago)
                    else -> getFormattedString(R.string.time_format_days_ago, dayAgo)
                }
            }
        }

        val hourAgo = TimeUnit.MILLISECONDS.toHours(diff).toInt()
        if(hourAgo > 0) {
            return when(hourAgo) {
                1 -> getStringResource(R.string.time_format_an_hour_ago)
                else -> getFormattedString(R.string.time_format_hours_ago, hourAgo)
            }
        }

        val minuteAgo = TimeUnit.MILLISECONDS.toMinutes(diff).toInt()
        System.err.println("minuteAgo = $minuteAgo")
        if(minuteAgo > 0) {
            return when(minuteAgo) {
                1 -> getStringResource(R.string.time_format_a_minute_ago)
                else -> getFormattedString(R.string.time_format_minutes_ago, minuteAgo)
            }
        }

        return getStringResource(R.string.time_format_just_now)
    }
}

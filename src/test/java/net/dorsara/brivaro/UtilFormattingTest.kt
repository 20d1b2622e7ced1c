/*
 * Checks formatting helpers by value: count shortening, the cart-item label, relative time from
 * epoch seconds and medal drawable choice by plan tier and level.
 */
package net.dorsara.brivaro

import net.dorsara.brivaro.util.CountFormatter
import net.dorsara.brivaro.util.MedalUtils
import net.dorsara.brivaro.util.TimeUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.Plan
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class UtilFormattingTest {

    @Test
    fun countsAreShortenedByTruncating() {
        assertEquals("999", CountFormatter.formatCount(999))
        // 1999 gives "1K", not "2K": the value is cut down, not rounded.
        assertEquals("1K", CountFormatter.formatCount(1999))
        assertEquals("2M", CountFormatter.formatCount(2_500_000))
        // Zero still reads "1 item".
        assertEquals("1 item", CountFormatter.formatCartItemCount(0))
        assertEquals("3 items", CountFormatter.formatCartItemCount(3))
    }

    @Test
    fun timeAgoIsRelativeForAWeekThenADate() {
        // getTimeAgo takes seconds, hence the division of milliseconds by 1000.
        val now = System.currentTimeMillis() / 1000
        assertEquals("just now", TimeUtils.getTimeAgo(now - 30))
        // 119 seconds is still "a minute ago".
        assertEquals("a minute ago", TimeUtils.getTimeAgo(now - 119))
        assertEquals("2 hours ago", TimeUtils.getTimeAgo(now - 2 * 3600 - 5))
        assertEquals("7 days ago", TimeUtils.getTimeAgo(now - 7 * 86400 - 5))
        val nineDays = now - 9 * 86400
        // Past a week, the date is printed with this pattern in the US locale.
        assertEquals(SimpleDateFormat("MMM dd, yyyy", Locale.US).format(Date(nineDays * 1000)), TimeUtils.getTimeAgo(nineDays))
    }

    @Test
    fun medalsFallThroughToTheNextTier() {
        assertEquals(R.drawable.medal_tier2_level3, MedalUtils.getMedalDrawable(Plan(tier = 2, level = 3)))
        assertEquals(R.drawable.medal_tier3_level1, MedalUtils.getMedalDrawable(Plan(tier = 3, level = 1)))
        // Tier 2 level 4 matches no tier-2 or tier-3 level and ends at tier 4's last return.
        assertEquals(R.drawable.medal_tier2_level1, MedalUtils.getMedalDrawable(Plan(tier = 2, level = 4)))
        assertEquals(R.drawable.medal_tier4_level1, MedalUtils.getMedalDrawable(Plan(tier = 4, level = 1)))
    }
}

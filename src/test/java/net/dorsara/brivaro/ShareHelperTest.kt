/*
 * Shares a 4 × 3 bitmap through ShareHelper and checks both results. One is the PNG written under
 * the cache directory. The other is the chooser intent, whose inner share intent points at that
 * file through the app's content provider.
 */
package net.dorsara.brivaro

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import net.dorsara.brivaro.util.ShareHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ShareHelperTest {

    @Test
    fun sharesTheSnapshotThroughTheAppFileProvider() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888)

        ShareHelper.shareBitmap(activity, "look.png", bitmap, "Share")

        val written = File(activity.cacheDir, "cachedImgs/look.png")
        // Decoding the file and finding width 4 shows it holds the bitmap that was passed in.
        val decoded = BitmapFactory.decodeFile(written.path)
        assertEquals(4, decoded.width)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)
        assertNotNull(share)
        val uri = share!!.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)
        // The file saved under cachedImgs comes out under the cached_images path of the provider's
        // authority, with its name kept.
        assertEquals("content://net.dorsara.brivaro.provider/cached_images/look.png", uri.toString())
    }
}

/*
 * Shows the drawer footer's invite block, a title plus a QR code encoded from the item's subtitle,
 * and hides it when there is no item or subtitle. bind encodes the bitmap inside runBlocking, so
 * the calling thread waits for encoding to finish before the layout becomes visible.
 */
package unnamed

import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import net.dorsara.brivaro.R
import net.dorsara.brivaro.application.BrivaroApp

class NavigationDrawerInviteInfoViewHolder(private val binding: FooterViewBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Read from app resources once on first use, then reused as both the width and the height of
     * the code.
     */
    private val qrCodeSize by lazy {
        BrivaroApp
            .instance
            .resources
            .getDimensionPixelSize(R.dimen.qr_code_size_in_drawer)
    }

    /**
     * Returns null instead of throwing when encoding fails, after logging the error.
     */
    @Suppress("BlockingMethodInNonBlockingContext")
    private suspend fun generateQrCode(content: String, width: Int, height: Int): Bitmap? = coroutineScope {
        // The result of this check is not used.
        TextUtils.isEmpty(content)
        try {
            BarcodeEncoder().encodeBitmap(content, BarcodeFormat.QR_CODE, width, height)
        } catch (e: Exception) {
            Log.e("QrCodeDialog", "[generateQRCode] error: $e")
            null
        }
    }

    fun bind(item: NavigationItem.TextItem?): Unit = with(binding) {
        val inviteInfo: String? = item?.subtitle
        // A null item or an empty subtitle hides the block and skips both the click listener and
        // the encoding.
        if (item == null || inviteInfo.isNullOrEmpty()) {
            inviteLayout.visibility = View.GONE
            return
        }
        inviteTitle.text = item.label
        // Tapping the QR code runs the item's action, or does nothing if it has none.
        qrCodeImg.setOnClickListener { item.action?.invoke() }
        runBlocking {
            val bitmap = generateQrCode(
                item.subtitle!!,
                qrCodeSize,
                qrCodeSize
            )
            // A null bitmap from a failed encoding leaves the image view empty.
            qrCodeImg.setImageBitmap(bitmap)
        }
        inviteLayout.visibility = View.VISIBLE
    }
}

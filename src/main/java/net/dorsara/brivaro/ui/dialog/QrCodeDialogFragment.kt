/*
 * A dialog that shows an invite code as text and inviteUrl as a QR code, and saves that image as a
 * PNG on request. onCreateView prepares the dialog window before content is set. onViewCreated
 * encodes the URL into a square bitmap of qr_code_size and shows it. It also captures that same
 * bitmap in the download click handler. downloadQrCode asks FileDownloader for a target URI,
 * writes the bitmap there through BitmapFileUtils, marks the download complete and shows a toast.
 */
package net.dorsara.brivaro.ui.dialog

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.DialogFragment
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.brivaro.utils.viewBindingDialogFragment
import net.dorsara.brivaro.R
import net.dorsara.brivaro.databinding.DialogQrCodeBinding
import unnamed.BitmapFileUtils
import net.dorsara.brivaro.utils.FileDownloader

/**
 * Create and display a Dialog fragment with QR Code.
 */
class QrCodeDialogFragment(private val inviteCode: String, private val inviteUrl: String) : DialogFragment() {

    private val viewBinding by viewBindingDialogFragment(DialogQrCodeBinding::inflate)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requestFeature must run before the window's content is set, which DialogFragment does
        // after onCreateView returns.
        dialog?.window?.apply {
            requestFeature(Window.FEATURE_NO_TITLE)
            // setFlags changes only the bits in the mask, here FLAG_FULLSCREEN.
            setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            // A transparent window background leaves only the layout's own drawing visible.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Back presses and outside touches can dismiss the dialog.
        isCancelable = true
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding) {
            inviteCodeText.text = String.format(getString(R.string.your_invite_code), inviteCode)
            // The same pixel size is used for width and height, so the code is square.
            val size = resources.getDimensionPixelSize(R.dimen.qr_code_size)
            val qrCode = generateQrCode(size, size)
            qrCodeImage.setImageBitmap(qrCode)
            // The bitmap saved on download is exactly the one displayed, and it may be null.
            downloadButton.setOnClickListener { onDownloadClick(qrCode, it) }
        }
    }

    /**
     * Returns null for an empty URL or when encoding throws; the image view is then given null.
     */
    private fun generateQrCode(width: Int, height: Int): Bitmap? =
        if (!TextUtils.isEmpty(inviteUrl)) {
            try {
                BarcodeEncoder().encodeBitmap(inviteUrl, BarcodeFormat.QR_CODE, width, height)
            } catch (e: Exception) {
                Log.e(TAG, "[generateQRCode] error: $e")
                null
            }
        } else null

    private fun onDownloadClick(bitmap: Bitmap?, view: View) {
        downloadQrCode(bitmap)
    }

    private fun downloadQrCode(bitmap: Bitmap?) {
        // When the fragment has no context, nothing is saved.
        context?.apply {
            // When no URI comes back, nothing is written and no toast appears.
            FileDownloader.createUri(
                this,
                "${inviteCode}_kol_store_link",
                "png"
            )?.let { qrUri ->
                Log.e(TAG, "[onDownloadQrCode] uri = $qrUri")
                // The file name is the invite code plus a fixed suffix, with a png extension.
                BitmapFileUtils.saveBitmapToDocument(bitmap, DocumentFile.fromSingleUri(this, qrUri))
                FileDownloader.markComplete(this, qrUri)
                Toast.makeText(this, R.string.toast_finish_downloading, Toast.LENGTH_SHORT).show()
            }
        }
    }

    companion object {
        private const val TAG = "QrCodeDialog"
    }

}

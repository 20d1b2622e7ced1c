/*
 * Shows an image URL in a cancelable full-screen dialog. Tapping the image or its container
 * dismisses the dialog.
 */
package net.dorsara.brivaro.util

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.ImageView
import net.dorsara.brivaro.R
import unnamed.ImageLoader

object FullScreenImageDialog {

    @JvmStatic
    fun showFullScreenImage(ctx: Context, imageUrl: String) {
        val builder = Dialog(ctx, R.style.FullscreenTheme)
        builder.setContentView(R.layout.dialog_full_screen_media)
        val fullScreenItemPicturePhotoView = builder.findViewById<ImageView>(R.id.fullScreenItemPicture_photoView)
        ImageLoader.load(imageUrl, fullScreenItemPicturePhotoView)
        builder.setCancelable(true)
        builder.show()

        // The views exist once setContentView has run, so the dismiss listeners can be attached
        // after show.
        builder.findViewById<View>(R.id.fullScreenActivityContainer)
            .setOnClickListener { builder.dismiss() }
        fullScreenItemPicturePhotoView.setOnClickListener { builder.dismiss() }
    }

}

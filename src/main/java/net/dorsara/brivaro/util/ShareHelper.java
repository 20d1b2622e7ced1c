/*
 * Writes a bitmap as a PNG into a cache subfolder, then opens the system share chooser for it. The
 * file is shared through a FileProvider content URI, and the receiving app is granted read access.
 */
package net.dorsara.brivaro.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareHelper {

    public static void shareBitmap(Activity activity, String fileName, Bitmap bitmap, String startText) throws IOException {
        // The FileProvider call below builds its URI from a file under this cache subfolder.
        // mkdirs returns false when the folder already exists, and the code goes on either way.
        File imagePath = new File(activity.getCacheDir(), "cachedImgs");
        imagePath.mkdirs();
        FileOutputStream stream = new FileOutputStream(imagePath +"/"+ fileName); // overwrites this image every time
        // PNG is lossless, so the quality argument of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        stream.close();
        File newFile = new File(activity.getCacheDir(), "cachedImgs");
        // The authority must match a provider the app declares. getUriForFile throws
        // IllegalArgumentException when the file lies outside that provider's configured paths.
        Uri contentUri = FileProvider.getUriForFile(activity, "net.dorsara.brivaro.provider", new File(newFile, fileName));
        if (contentUri != null) {
            // startText becomes the chooser's title; it is not sent as text with the image.
            Intent shareIntent = new ShareCompat.IntentBuilder(activity)
                    .setStream(contentUri) // uri from FileProvider
                    .setType(activity.getContentResolver().getType(contentUri))
                    .setChooserTitle(startText)
                    .createChooserIntent()
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // temp permission for receiving app to read this file
            activity.startActivity(shareIntent);
        }
    }
}

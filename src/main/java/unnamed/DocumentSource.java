/*
 * Wraps a path string as a DocumentFile and reads it through the app's ContentResolver.
 * detectMimeType sniffs the content with Tika, and readBytes loads the whole content into an
 * array. Each call opens and closes its own file descriptor, so no stream is kept between calls.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.documentfile.provider.DocumentFile;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import net.dorsara.brivaro.application.BrivaroApp;

public class DocumentSource {

    private DocumentFile documentFile;

    public DocumentSource(String path) {
        final Uri uri = Uri.parse(path);
        final String uriScheme = uri.getScheme();
        // Only content URIs go through the document provider. Any other scheme, or a bare path
        // with no scheme such as /sdcard/a.txt, is treated as a local file through uri.getPath().
        if (ContentResolver.SCHEME_CONTENT.equals(uriScheme)) {
            documentFile = DocumentFile.fromSingleUri(BrivaroApp.instance.getAppContext(), uri);
        } else {
            documentFile = DocumentFile.fromFile(new File(uri.getPath()));
        }
    }

    public String detectMimeType() throws IOException {
        // File-backed documents also open through the ContentResolver, which accepts file URIs as
        // well as content URIs.
        ParcelFileDescriptor parcelFileDescriptor =
                BrivaroApp.instance.getAppContext().getContentResolver().
                        openFileDescriptor(documentFile.getUri(), "r");
        FileInputStream fileInputStream = null;
        org.apache.tika.io.TikaInputStream tikaInputStream = null;
        try {
            fileInputStream =
                    new FileInputStream(parcelFileDescriptor.getFileDescriptor());
            tikaInputStream = org.apache.tika.io.TikaInputStream.get(fileInputStream);
            MimeTypeDetector detector = new MimeTypeDetector(
                    org.apache.tika.mime.MimeTypes.getDefaultMimeTypes()
            );
            String mediaType =
                    detector.detect(tikaInputStream,
                            new org.apache.tika.metadata.Metadata()).toString();
            return mediaType;
        } finally {
            if (tikaInputStream != null) {
                tikaInputStream.close();
            }
            if (fileInputStream != null) {
                fileInputStream.close();
            }
            if (parcelFileDescriptor != null) {
                parcelFileDescriptor.close();
            }
        }
    }

    public String getName() {
        return documentFile.getName();
    }

    public byte[] readBytes() throws IOException {
        // The length is cast to int and used as the buffer size, so a document reporting length 0
        // yields an empty array.
        int size = (int) documentFile.length();
        byte[] bytes = new byte[size];
        final ParcelFileDescriptor parcelFileDescriptor =
                BrivaroApp.instance.getAppContext().getContentResolver().
                        openFileDescriptor(documentFile.getUri(), "r");
        BufferedInputStream buf =
                new BufferedInputStream(
                        new FileInputStream(parcelFileDescriptor.getFileDescriptor()));
        try {
            buf.read(bytes, 0, bytes.length);
        } finally {
            buf.close();
            parcelFileDescriptor.close();
        }
        return bytes;
    }
}

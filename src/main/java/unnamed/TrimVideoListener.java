package unnamed;

import android.net.Uri;

/** Progress and outcome of a K4LVideoTrimmer trim. */
public interface TrimVideoListener {
    /** The trim has started. */
    void showProgress();

    /** The trimmed video was written to uri. */
    void onTrimSuccess(Uri uri);

    void onTrimError(String message);
}

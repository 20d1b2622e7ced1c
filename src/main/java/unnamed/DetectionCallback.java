package unnamed;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

/**
 * Callback for reporting detection results back to the caller.
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public interface DetectionCallback {

  /**
   * Receives one result together with the detection count reported alongside it.
   */
  void onResult(@NonNull DetectionResult barcode, int numBarcodesDetected);
}

/*
 * Implements Logger by forwarding each level, including wtf, straight to the matching
 * android.util.Log call with the same tag and message, without filtering or formatting.
 */
package unnamed;

import android.util.Log;

class AndroidLogger implements Logger {

  @Override
  public void warn(String TAG, String MESSAGE) {
    Log.w(TAG, MESSAGE);
  }

  @Override
  public void error(String TAG, String MESSAGE) {
    Log.e(TAG, MESSAGE);
  }

  @Override
  public void verbose(String TAG, String MESSAGE) {
    Log.v(TAG, MESSAGE);
  }

  @Override
  public void wtf(String TAG, String MESSAGE) {
    Log.wtf(TAG, MESSAGE);
  }

  @Override
  public void debug(String TAG, String MESSAGE) {
    Log.d(TAG, MESSAGE);
  }

  @Override
  public void info(String TAG, String MESSAGE) {
    Log.i(TAG, MESSAGE);
  }

}

/*
 * Implements onActivityStarted with an empty body, ignoring the activity.
 */
package unnamed;

import android.app.Activity;

final class NoOpActivityCallbacks implements ActivityCallback {
    @Override
    public void onActivityStarted(Activity activity) {

    }
}

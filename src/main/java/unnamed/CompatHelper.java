/*
 * Keeps one shared compatibility provider in a volatile static field, set to a default instance
 * when the class loads.
 */
package unnamed;

import android.annotation.TargetApi;

public final class CompatHelper {

    private static volatile CompatProvider provider = new DefaultCompatProvider();

    public static void configure(final int sdkVersion) {
    }

    @TargetApi(28)
    public static void warmUp() {
    }

}

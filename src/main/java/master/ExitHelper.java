/*
 * Closes the given activity by finishing it.
 */
package master;

import android.app.Activity;

public final class ExitHelper {
    public static void exit(final Activity activity) {
        activity.finish();
    }
}

/*
 * Shows a short toast of a string resource; callers off the main thread post to it first.
 */
package master;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtil {
    public static void show(final Context context, final int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}

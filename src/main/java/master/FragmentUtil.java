/*
 * Fragment helpers built on the support fragment manager. replace commits asynchronously and adds
 * no back-stack entry, so the new fragment appears once the main looper runs, and back cannot undo
 * it. canGoBack is true only while some entry exists, which is exactly when popBackStack has
 * something to remove.
 */
package master;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public final class FragmentUtil {
    /**
     * Puts the fragment into the container without a back-stack entry.
     */
    public static void replace(final FragmentActivity activity, final int containerId,
                               final Fragment fragment) {
        activity.getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment).commit();
    }

    public static boolean isBackStackEmpty(final FragmentActivity activity) {
        return activity.getSupportFragmentManager().getBackStackEntryCount() == 0;
    }

    public static boolean canGoBack(final FragmentActivity activity) {
        return !isBackStackEmpty(activity);
    }

    public static void popBackStack(final FragmentActivity activity, final int containerId) {
        activity.getSupportFragmentManager().popBackStack();
    }
}

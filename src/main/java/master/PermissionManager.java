/*
 * Declares the listener that receives a granted permission's request code.
 */
package master;

public final class PermissionManager {
    public interface Listener {
        void onPermissionGranted(int requestCode);
    }
}

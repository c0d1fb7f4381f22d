/*
 * Fills AppConfig.settings once, with mo.txt and both ad types enabled; later runs leave it as it
 * is.
 */
package master;

public final class AppSetup {
    /**
     * Creates the settings when there are none yet.
     */
    public static void run() {
        if (AppConfig.settings == null) {
            AppConfig.settings = new AppConfig.Settings("mo.txt", true, true);
        }
    }
}

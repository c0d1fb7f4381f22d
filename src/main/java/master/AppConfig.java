/*
 * Process-wide mutable state read by the ad classes and the setup code: the settings, the user
 * status and two ad flags. It starts as a free user with ads neither disabled nor paused. settings
 * stays null until AppSetup.run fills it.
 */
package master;

public final class AppConfig {
    public static Settings settings;
    public static UserAccount.Status userStatus = UserAccount.Status.FREE;
    public static boolean adsDisabled = false;
    public static boolean adsPaused = false;

    public static final class Settings {
        private final String searchData;
        private final boolean bannerEnabled;
        private final boolean interstitialEnabled;

        public Settings(final String searchData, final boolean bannerEnabled,
                        final boolean interstitialEnabled) {
            this.searchData = searchData;
            this.bannerEnabled = bannerEnabled;
            this.interstitialEnabled = interstitialEnabled;
        }

        public String getSearchData() {
            return searchData;
        }

        public boolean isBannerEnabled() {
            return bannerEnabled;
        }

        public boolean isInterstitialEnabled() {
            return interstitialEnabled;
        }
    }
}

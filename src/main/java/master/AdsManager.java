/*
 * Holds the callback through which a list passes its ad flags to the activity.
 */
package master;

public final class AdsManager {
    /**
     * What a content list asks of its activity when it starts.
     */
    public interface Callback {
        void onBanner(boolean value);

        void onInterstitial(boolean value);
    }
}

/*
 * Groups the rewarded-video callbacks; RewardListener hears both the load result and whether the
 * finished video earned a reward.
 */
package com.priledex.master.ads.admob;

/**
 * The listeners that hear how a rewarded video went.
 */
public class AdMobVideoRewarded {
    public interface LoadListener {
        void onLoad(boolean loaded);
    }

    public interface RewardListener {
        void onLoad(boolean loaded);

        void onFinished(boolean rewarded);
    }

    public interface ShowListener {
        void onShowFinished(boolean rewarded);
    }
}

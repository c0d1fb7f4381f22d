// Stand-in for the myTarget SDK, an ad service that no registry here serves. No ad service is
// reachable, so a load answers "no ad" unless a test's own call has set adAvailable; a shown ad
// rewards, then is dismissed; shown counts the ads shown.
package com.my.target.ads;

import android.content.Context;

public class RewardedAd {
    public static boolean adAvailable = false;
    public static int shown = 0;
    private RewardedAdListener listener;
    private boolean loaded;

    public RewardedAd(int slotId, Context context) {
    }

    public void setListener(RewardedAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        // Answers before load returns, whereas the real SDK answers later.
        loaded = adAvailable;
        if (loaded) {
            listener.onLoad(this);
        } else {
            listener.onNoAd("No ad service is reachable", this);
        }
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        shown++;
        listener.onDisplay(this);
        // Rewards and dismisses at once, where the real ad waits on the user.
        listener.onReward(new Reward(), this);
        listener.onDismiss(this);
    }

    public void destroy() {
        loaded = false;
    }

    public interface RewardedAdListener {
        void onLoad(RewardedAd ad);

        void onNoAd(String reason, RewardedAd ad);

        void onClick(RewardedAd ad);

        void onDisplay(RewardedAd ad);

        void onDismiss(RewardedAd ad);

        void onReward(Reward reward, RewardedAd ad);
    }
}

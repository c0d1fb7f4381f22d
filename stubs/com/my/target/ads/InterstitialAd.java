// Stand-in for the myTarget SDK, an ad service that no registry here serves. No ad service is
// reachable, so a load answers "no ad" unless a test's own call has set adAvailable; shown counts
// the ads shown.
package com.my.target.ads;

import android.content.Context;

public class InterstitialAd {
    public static boolean adAvailable = false;
    public static int shown = 0;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(int slotId, Context context) {
    }

    public void setListener(InterstitialAdListener listener) {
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
        // Dismissed at once, where the real ad waits for the user.
        listener.onDismiss(this);
    }

    public void destroy() {
        loaded = false;
    }

    public interface InterstitialAdListener {
        void onLoad(InterstitialAd ad);

        void onNoAd(String reason, InterstitialAd ad);

        void onClick(InterstitialAd ad);

        void onDisplay(InterstitialAd ad);

        void onDismiss(InterstitialAd ad);

        void onVideoCompleted(InterstitialAd ad);
    }
}

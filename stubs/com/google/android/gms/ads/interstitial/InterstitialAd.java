// Stand-in for Google Mobile Ads, an ad service that no registry here serves. No ad service is
// reachable, so a load answers "no ad" unless a test's own call has set adAvailable; shown counts
// the ads shown.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {
    public static boolean adAvailable = false;
    public static int shown = 0;
    private FullScreenContentCallback callback;

    /**
     * Answers before load returns, whereas the real SDK calls back later on the main thread.
     */
    public static void load(Context context, String adUnitId, AdRequest request,
                            InterstitialAdLoadCallback loadCallback) {
        if (adAvailable) {
            loadCallback.onAdLoaded(new InterstitialAd());
        } else {
            loadCallback.onAdFailedToLoad(new LoadAdError("No ad service is reachable"));
        }
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        shown++;
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            // Dismissed right after being shown, where the real ad waits for the user to close it.
            callback.onAdDismissedFullScreenContent();
        }
    }
}

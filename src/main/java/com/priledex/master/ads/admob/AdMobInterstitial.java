/*
 * Holds at most one loaded AdMob interstitial in interstitialAd. loadAd requests one, and the load
 * callback stores it and attaches a dismissal callback that clears the field and calls loadAd
 * again; a failed load leaves the field null. show only displays what is already loaded, so a load
 * must have succeeded first, and the status and ad flags are read at the moment of each call.
 */
package com.priledex.master.ads.admob;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import master.AppConfig;
import master.UserAccount;

/**
 * AdMob interstitial holder, with the same gates as MyTargetInterstitial. The next ad is requested
 * as soon as one is dismissed.
 */
public class AdMobInterstitial {
    public static final String TAG = AdMobInterstitial.class.getSimpleName();
    public FragmentActivity activity;
    public String adUnitId;
    public InterstitialAd interstitialAd;

    public AdMobInterstitial(FragmentActivity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public static AdMobInterstitial create(FragmentActivity activity, String adUnitId) {
        return new AdMobInterstitial(activity, adUnitId);
    }

    public void loadAd() {
        // A premium user makes no request, so no ad is held and later show calls find nothing.
        if (AppConfig.userStatus == UserAccount.Status.PREMIUM) {
            return;
        }
        InterstitialAd.load(activity, adUnitId, new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
            @Override public void onAdLoaded(final InterstitialAd ad) {
                interstitialAd = ad;
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override public void onAdDismissedFullScreenContent() {
                        // Cleared before reloading, so a show made before the next load arrives
                        // finds no ad instead of reusing the dismissed one.
                        interstitialAd = null;
                        loadAd();
                    }
                });
            }
            @Override public void onAdFailedToLoad(final LoadAdError error) {
                Log.d(TAG, "No ad: " + error.getMessage());
                // Nothing retries from here; show returns silently until a later loadAd succeeds.
                interstitialAd = null;
            }
        });
    }

    /**
     * Every gate returns silently: premium users, no loaded ad, ads disabled, or ads paused.
     */
    public void show() {
        if (AppConfig.userStatus == UserAccount.Status.PREMIUM) {
            return;
        }
        if (this.interstitialAd == null) {
            return;
        }
        if (AppConfig.adsDisabled) {
            return;
        }
        if (AppConfig.adsPaused) {
            return;
        }
        this.interstitialAd.show(activity);
    }
}

/*
 * Wraps a myTarget interstitial tied to an activity's lifecycle. The constructor registers the
 * wrapper as an observer and sets a listener that reloads after each dismissal. Every ON_RESUME
 * starts another load, and ON_DESTROY destroys the ad and unregisters. loadAd and show do nothing
 * for premium users, and show is also held back while AppConfig has ads disabled or paused.
 */
package com.priledex.master.ads.mytarget;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.my.target.ads.InterstitialAd;

import master.AppConfig;
import master.UserAccount;

public class MyTargetInterstitial implements LifecycleObserver {
    public FragmentActivity activity;
    public InterstitialAd interstitialAd;

    public MyTargetInterstitial(FragmentActivity activity, String test) {
        activity.getLifecycle().addObserver(this);
        this.activity = activity;
        this.interstitialAd = new InterstitialAd(1030938, activity);
        this.interstitialAd.setListener(new InterstitialAd.InterstitialAdListener() {
            @Override public void onLoad(final InterstitialAd ad) {
            }
            @Override public void onNoAd(final String reason, final InterstitialAd
                    ad) {
            }
            @Override public void onDismiss(final InterstitialAd ad) {
                // Loading right after dismissal keeps an ad ready for the next show call.
                loadAd();
            }
            @Override public void onDisplay(final InterstitialAd ad) {
            }
            @Override public void onClick(final InterstitialAd ad) {
            }
            @Override public void onVideoCompleted(final InterstitialAd ad) {
            }
        });
    }

    public static MyTargetInterstitial create(FragmentActivity activity, String test) {
        return new MyTargetInterstitial(activity, test);
    }

    public void loadAd() {
        if (AppConfig.userStatus == UserAccount.Status.PREMIUM) {
            return;
        }
        this.interstitialAd.load();
    }

    public void show() {
        if (AppConfig.userStatus == UserAccount.Status.PREMIUM) {
            return;
        }
        if (this.interstitialAd == null) {
            return;
        }
        // Unlike the premium check, these two flags are not checked in loadAd, so an ad can still
        // load while ads are disabled or paused.
        if (AppConfig.adsDisabled) {
            return;
        }
        if (AppConfig.adsPaused) {
            return;
        }
        this.interstitialAd.show();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        this.loadAd();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        this.interstitialAd.destroy();
        activity.getLifecycle().removeObserver(this);
        // After destroy the holder must not be shown or loaded again; dropping the reference keeps
        // it from holding the destroyed activity.
        activity = null;
    }
}

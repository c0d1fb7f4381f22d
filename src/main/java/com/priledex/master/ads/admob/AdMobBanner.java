/*
 * Owns one banner view for a given container. loadBanner creates the view on first use and adds it
 * to the container, and later calls only request a fresh ad into that same view. onDestroy
 * destroys the view, takes it out of the container and clears the field, so a later loadBanner
 * builds a new one.
 */
package com.priledex.master.ads.admob;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import master.AppConfig;
import master.UserAccount;

/**
 * The main screen's AdMob banner, shown in the slot that it is given.
 */
public class AdMobBanner {
    public static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public Activity activity;
    public ViewGroup container;
    public AdView adView;

    public AdMobBanner(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    /**
     * Adds a banner view to the slot and loads it, except for premium users or disabled ads.
     */
    public void loadBanner() {
        // Checked before any view is created, so a premium user or disabled ads leave the
        // container empty.
        if (AppConfig.userStatus == UserAccount.Status.PREMIUM || AppConfig.adsDisabled) {
            return;
        }
        if (adView == null) {
            adView = new AdView(activity);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(AD_UNIT_ID);
            container.addView(adView);
        }
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
            container.removeView(adView);
            adView = null;
        }
    }
}

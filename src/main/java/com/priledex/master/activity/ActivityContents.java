/*
 * Runs the main screen. It sets the main layout, creates only the interstitial holder that matches
 * the device language, and leaves the rest of the setup to ActivityHelper.setupMain. AdsManager
 * callbacks drive the banner and the interstitial. Back and home navigation pop fragments from
 * R.id.main_container, and an empty back stack is handed to ExitHelper instead of a plain finish.
 */
package com.priledex.master.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.priledex.master.R;
import com.priledex.master.ads.admob.AdMobBanner;
import com.priledex.master.ads.admob.AdMobInterstitial;
import com.priledex.master.ads.mytarget.MyTargetInterstitial;

import java.util.Locale;

import master.ActivityHelper;
import master.AdsManager;
import master.ExitHelper;
import master.FragmentUtil;
import master.PermissionManager;

public class ActivityContents extends ActivityAppParent
        implements AdsManager.Callback, PermissionManager.Listener {

    public static final String TAG = ActivityContents.class.getSimpleName();
    /**
     * Driven by onBanner: true loads a banner and false calls its onDestroy.
     */
    public AdMobBanner bannerAd;
    public @Override void onBackPressed() {
        Log.d(TAG, "onBackPressed") ;
        if (FragmentUtil.isBackStackEmpty(this)) {
            ExitHelper.exit(this);
        }
        else {
            FragmentUtil.popBackStack(this, R.id.main_container);
        }
    }
    public @Override void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
    public @Override void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate") ;
        setContentView(R.layout.activity_main);
        // Only one holder is created, using the same "ru" substring test as onInterstitial. The
        // other field stays null and is passed over by the null checks when showing.
        if (Locale.getDefault().getLanguage().contains("ru")) {
            this.myTargetInterstitial = MyTargetInterstitial.create(this, "");
            this.myTargetInterstitial.loadAd();
        }
        else {
            this.adMobInterstitial = AdMobInterstitial.create(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            this.adMobInterstitial.loadAd();
        }
        ActivityHelper.setupMain(this, true);
    }

    public @Override void onBanner(final boolean value) {
        if (value) {
            bannerAd.loadBanner();
        }
        else {
            bannerAd.onDestroy();
        }
    }
    public @Override void onInterstitial(final boolean value) {
        if (value) {
            if (Locale.getDefault().getLanguage().contains("ru")) {
            if (this.myTargetInterstitial != null) {
                this.myTargetInterstitial.show();
            }
            }
            else {
                if (this.adMobInterstitial != null) {
                    this.adMobInterstitial.show();
                }
            }
        }
    }
    public @Override boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Only this screen makes the item visible; the category screen inflates the same menu
        // resource.
        menu.findItem(R.id.instagram).setVisible(true);
        return super.onCreateOptionsMenu(menu);
    }
    public @Override boolean onOptionsItemSelected(final MenuItem item) {
        Log.d(TAG, "onOptionsItemSelected");
        switch (item.getItemId()) {
            case R.id.instagram:
                final Uri uri =
                    Uri.parse("https://www.instagram.com/example_account/");
                // Goes through the overridden startActivity, so a device with no handler for the
                // link gets the error toast instead of a crash.
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                return true;
            case android.R.id.home:
                // When FragmentUtil reports no way back, the home press is still consumed and
                // nothing else happens.
                if (FragmentUtil.canGoBack(this)) {
                    this.onBackPressed();
                    return true;
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    public @Override void onPermissionGranted(final int requestCode) {
    }
    public @Override void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }
}

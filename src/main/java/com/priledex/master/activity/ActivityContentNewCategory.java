/*
 * Hosts one content-list fragment in R.id.main_container, building its arguments from the intent's
 * title extra and from AppConfig.settings. The same title is set on the action bar on each resume.
 * Both interstitial holders are created and preloaded whatever the language, and onInterstitial
 * shows one of them when AdsManager reports an interstitial. Back navigation pops fragments and
 * finishes the activity once the back stack is empty. The search item opens ActivitySearch with
 * the settings' search data and the current title.
 */
package com.priledex.master.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.priledex.master.R;
import com.priledex.master.ads.admob.AdMobInterstitial;
import com.priledex.master.ads.mytarget.MyTargetInterstitial;

import java.util.Locale;

import master.ActivityHelper;
import master.AdsManager;
import master.AppConfig;
import master.AppSetup;
import master.ContentListFragment;
import master.FragmentUtil;
import master.PermissionManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ActivityContentNewCategory extends ActivityAppParent
        implements AdsManager.Callback, PermissionManager.Listener {

    public static final @Nullable String TAG = ActivityContentNewCategory.class.getSimpleName();
    public @Nullable String fragmentTitle;
    /**
     * super is not called, so the parent's slide transition does not run. A fragment on the back
     * stack is popped; with none, the activity finishes.
     */
    public @Override void onBackPressed() {
        Log.d(TAG, "onBackPressed") ;
        if (FragmentUtil.isBackStackEmpty(this)) {
            finish();
        }
        else {
            FragmentUtil.popBackStack(this, R.id.main_container);
        }
    }
    public @Override void onConfigurationChanged(final @NotNull  Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
    public @Override void onCreate(@Nullable Bundle savedInstanceState) {
        // The parent's onCreate requests the no-title fullscreen window, so it must run before
        // setContentView below.
        super.onCreate(savedInstanceState);
        Log.d(ActivityContentNewCategory.TAG, "onCreate");
        setContentView(R.layout.activity_content);
        AppSetup.run();
        // Both holders are created here regardless of language. Each load is guarded, so a null
        // from create leaves that field null, and openContent and onInterstitial then skip it.
        this.adMobInterstitial = AdMobInterstitial.create(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        if (adMobInterstitial != null) {
         this.adMobInterstitial.loadAd();
        }
        this.myTargetInterstitial = MyTargetInterstitial.create(this, "");
        if (myTargetInterstitial != null) {
            myTargetInterstitial.loadAd();
        }
        ActivityHelper.setupContent(this, true);

        // Null when the intent lacks the extra. This one value titles the fragment, the action bar
        // in onResume and the search screen.
        this.fragmentTitle = this.getIntent().getStringExtra("FRAGMENT_DATA");
        final ContentListFragment fragment = ContentListFragment.newInstance();
        final Bundle args = new Bundle();
        // The fragment always gets the same data name, whatever the intent carries, and a single
        // column.
        args.putString("FRAGMENT_DATA", "mo.txt");
        args.putBoolean("FRAGMENT_BANNER", AppConfig.settings
                .isBannerEnabled());
        args.putBoolean("FRAGMENT_INTERSTITIAL", AppConfig.settings
                .isInterstitialEnabled());
        args.putBoolean("FRAGMENT_SHUFFLE", AppConfig.settings.isInterstitialEnabled());
        args.putInt("FRAGMENT_COLUMN", 1);
        fragment.setArguments(args);
        fragment.setTitle(this.fragmentTitle);
        // Runs on every create, so the container always starts with a new list fragment.
        FragmentUtil.replace(this, R.id.main_container, fragment);
    }
    public @Override boolean onCreateOptionsMenu(final @NotNull  Menu menu) {
        this.getMenuInflater().inflate(R.menu.main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Banner changes are ignored here; the fragment receives the banner setting through its
     * arguments instead.
     */
    public @Override void onBanner(final boolean value) {
    }

    /**
     * A false value shows nothing. With true, a language that contains "ru" uses the myTarget
     * holder, and any other language uses the AdMob holder, as openContent does.
     */
    public @Override void onInterstitial(final boolean value) {
        final String locale = Locale.getDefault().getLanguage();
        if (locale.contains("ru")) {
            if (value) {
                if (myTargetInterstitial != null) {
                    myTargetInterstitial.show();
                }
            }
        }
        else {
            if (value) {
                if (adMobInterstitial != null) {
                    adMobInterstitial.show();
                }
            }
        }
    }
    public @Override boolean onOptionsItemSelected(final @NotNull  MenuItem
                                                              item) {
        Log.d(TAG, "onOptionsItemSelected") ;
        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
            case R.id.search: {
                final Intent intent = new Intent(this, ActivitySearch.class);
                intent.putExtra("FRAGMENT_DATA", AppConfig.settings.getSearchData());
                intent.putExtra("FRAGMENT_TITLE", this.fragmentTitle);
                this.startActivity(intent);
                // Replaces the slide pair that the overridden startActivity has just set, so this
                // launch uses the enter and exit animations.
                overridePendingTransition(R.anim.enter, R.anim.exit);
                return super.onOptionsItemSelected(item);
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }
    public @Override void onPermissionGranted(final int requestCode) {
    }
    public @Override void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }
    public @Override boolean onPrepareOptionsMenu(final @NotNull  Menu menu) {
        // Makes the search group visible each time the menu is prepared, so the search item shows
        // whenever the menu does.
        menu.setGroupVisible(R.id.group_search, true);
        return super.onPrepareOptionsMenu(menu);
    }
    public @Override void onResume() {
        super.onResume();
        // Re-applied on every resume, after the parent's network check and refresh have run in
        // super.onResume.
        this.getSupportActionBar().setTitle(this.fragmentTitle);
    }
}

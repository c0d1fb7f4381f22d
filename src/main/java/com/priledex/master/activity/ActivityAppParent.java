/*
 * Provides the base activity that the content screens extend. On create it goes fullscreen and
 * registers network monitoring, and on resume it checks the network and refreshes through
 * ActivityHelper. Every startActivity runs through a guarded call that adds a slide transition.
 * openContent maps a ContentItem's type to an activity class and passes the item's JSON as an
 * extra. It then counts opens in a static counter shared by all subclasses and shows an
 * interstitial on every third counted open. Subclasses fill the two interstitial fields and the
 * permission callback, and this class only reads them, so each may stay null.
 */
package com.priledex.master.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.priledex.master.R;
import com.priledex.master.ads.admob.AdMobInterstitial;
import com.priledex.master.ads.mytarget.MyTargetInterstitial;
import com.priledex.master.util.network.NetworkManager;

import java.util.Locale;

import master.ActivityHelper;
import master.ContentActivities;
import master.ContentItem;
import master.PermissionManager;
import master.SerializableJson;
import master.ToastUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ActivityAppParent extends AppCompatActivity {

    public static final @NotNull Companion Companion = new Companion();
    public static final @Nullable String TAG = ActivityAppParent.class.getSimpleName();
    /**
     * Static, so opens from any subclass instance add to the same count; it runs 0, 1, 2 and goes
     * back to 0 when the third counted open reaches the show step.
     */
    public static int interstitialCounter = 0;
    public static final class Companion {
        public Companion() {
        }
    }
    /**
     * Set by subclasses; openContent picks one holder by language and skips the show when that
     * field is null.
     */
    public @Nullable MyTargetInterstitial myTargetInterstitial;
    public @Nullable AdMobInterstitial adMobInterstitial;
    /**
     * Called only for granted results from onRequestPermissionsResult; while it is null, grants
     * are ignored.
     */
    public @Nullable PermissionManager.Listener permissionCallback;
    public @Override void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(android.R.anim.slide_in_left,
                android.R.anim.slide_out_right);
    }
    public @Override void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate") ;
        // The window feature is requested here, before any subclass calls setContentView, because
        // Android rejects a feature request made after content has been set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        NetworkManager.register(this);
    }
    public @Override void onDestroy() {
        super.onDestroy();
    }

    public @Override boolean onOptionsItemSelected(final @NotNull  MenuItem
                                                              item) {
        Log.d(TAG, "onOptionsItemSelected") ;
        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }
    public @Override void onRequestPermissionsResult(final int requestCode,
                                                        final @NotNull  String[] permissions, final @NotNull  int[] grantResults) {
        // An empty permissions array, as when a request is interrupted, gives neither toast nor
        // callback. Otherwise only the first result decides, so a multi-permission request whose
        // first entry is granted counts as granted.
        if (!(permissions.length == 0)) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.show(this, R.string.permission_denied);
            } else {
                PermissionManager.Listener permissionCallback = this.permissionCallback;
                if (permissionCallback != null) {
                    permissionCallback.onPermissionGranted(requestCode);
                }
            }
        }
    }
    public @Override void onResume() {
        Log.d(TAG, "onResume") ;
        NetworkManager.check(this);
        ActivityHelper.refresh(this);
        super.onResume();
    }
    @SuppressLint("MissingSuperCall")
    public @Override void onSaveInstanceState(final @NotNull  Bundle outState) {
        // State is intentionally not saved.
    }
    public @Override void startActivity(final @NotNull  Intent intent) {
        // Any exception from the launch, such as no activity matching an implicit intent, is
        // logged and shown as an error toast instead of propagating, and the transition is then
        // skipped.
        try {
            super.startActivity(intent);
            overridePendingTransition(android.R.anim.slide_in_left,
                    android.R.anim.slide_out_right);
        }
        catch (final Exception e) {
            e.printStackTrace();
            ToastUtil.show(this, R.string.error);
        }
    }
    public final void openContent(final @NotNull  ContentItem item) {
        final String tag = item.getType();
        final Class cls = ContentActivities.getActivityClass(tag);
        final Intent intent = new Intent(this, cls);
        intent.putExtra("JSON_OBJECT_KEY", new SerializableJson(item.getJson()));
        this.startActivity(intent);
        // Show Ads
        if ("NewContent".equals(tag)) {
            // When the tag is "NewContent", the open neither counts toward nor triggers
            // an interstitial.
            return;
        }
        interstitialCounter++;
        if (interstitialCounter == 3) {
            interstitialCounter = 0; /// Reset counter
            // Language codes containing "ru" use the myTarget holder and all others use the AdMob
            // holder. The counter resets even when the chosen holder is null, so that third open
            // shows nothing.
            final String locale = Locale.getDefault().getLanguage();
            if (locale.contains("ru")) {
                if (myTargetInterstitial != null) {
                    myTargetInterstitial.show();
                }
            }
            else {
                if (adMobInterstitial != null) {
                    adMobInterstitial.show();
                }
            }
        }
    }
}

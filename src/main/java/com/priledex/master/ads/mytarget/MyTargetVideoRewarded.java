/*
 * Wraps a myTarget rewarded video for an activity, tracking whether an ad is loaded and whether
 * the current view earned a reward. Load results go to the load and fallback listeners. On
 * dismissal, finishReward settles the reward and a new load starts. The show and fallback
 * listeners then learn whether the reward was earned, and the flag is cleared for the next view.
 * showIfLoaded plays only a loaded ad, and premium users skip both loading and showing.
 */
package com.priledex.master.ads.mytarget;

import android.content.Context;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.priledex.master.R;
import com.priledex.master.ads.admob.AdMobVideoRewarded;
import com.my.target.ads.Reward;
import com.my.target.ads.RewardedAd;

import java.util.Locale;

import master.ActivityHelper;
import master.AppConfig;
import master.CoinsManager;
import master.UserAccount;

public class MyTargetVideoRewarded implements LifecycleObserver {
    // This retains a reference to the Activity
    public FragmentActivity activity;

    /**
     * Whether this instance's own rewardedAd holds a loaded ad.
     */
    public boolean loaded = false;
    /**
     * Static, so changing it alters the payout for every instance. finishReward both adds it and
     * shows it in the toast, so 25 coins are credited and reported as 25.
     */
    public static int rewardCoins = 25;
    public RewardedAd rewardedAd;
    public Context context;
    /**
     * Set by onReward during a view and read on dismissal; the dismissal handler clears it again
     * once the listeners have run.
     */
    public boolean rewardGranted;
    public AdMobVideoRewarded.LoadListener loadListener;
    public AdMobVideoRewarded.RewardListener fallbackListener;
    public AdMobVideoRewarded.ShowListener showListener;

    public MyTargetVideoRewarded(FragmentActivity activity) {
        activity.getLifecycle().addObserver(this);
        this.activity = activity;
        this.context = activity;
        this.rewardedAd = new RewardedAd(1030946, activity);
        this.rewardedAd.setListener(new RewardedAd.RewardedAdListener() {
            @Override public void onLoad(final RewardedAd ad) {
                MyTargetVideoRewarded.this.loaded = true;
                // The ad from the callback replaces the field, so later show and load calls use
                // it.
                MyTargetVideoRewarded.this.rewardedAd = ad;
                if (MyTargetVideoRewarded.this.loadListener != null) {
                    MyTargetVideoRewarded.this.loadListener.onLoad(true);
                }
                if (MyTargetVideoRewarded.this.fallbackListener != null) {
                    MyTargetVideoRewarded.this.fallbackListener.onLoad(true);
                }
            }
            @Override public void onNoAd(final String reason, final RewardedAd
                    ad) {
                MyTargetVideoRewarded.this.loaded = false;
                if (MyTargetVideoRewarded.this.loadListener != null) {
                    MyTargetVideoRewarded.this.loadListener.onLoad(false);
                }
                if (MyTargetVideoRewarded.this.fallbackListener != null) {
                    MyTargetVideoRewarded.this.fallbackListener.onLoad(false);
                }
            }
            @Override public void onDismiss(final RewardedAd ad) {
                // Cleared first, so the loadAdIfNotLoaded call below is not blocked by the ad that
                // was just shown.
                MyTargetVideoRewarded.this.loaded = false;
                if (MyTargetVideoRewarded.this.loadListener != null) {
                    MyTargetVideoRewarded.this.loadListener.onLoad(false);
                }
                // Settles the reward while rewardGranted still holds this view's result; the
                // listeners below read the same flag.
                finishReward();
                loadAdIfNotLoaded();
                if (showListener != null) {
                    showListener.onShowFinished(isRewardGranted());
                }
                if (fallbackListener != null) {
                    fallbackListener.onFinished(isRewardGranted());
                }
                loadAdIfNotLoaded();
                // Reset last, after both listeners have read the flag; clearing it earlier would
                // report every view as unrewarded.
                setRewardGranted(false);
            }
            @Override public void onDisplay(final RewardedAd ad) {
            }
            @Override public void onClick(final RewardedAd ad) {
            }
            @Override public void onReward(final Reward reward, final RewardedAd
                    ad) {
                setRewardGranted(true);
            }
        });
    }

    public void setLoadListener(AdMobVideoRewarded.LoadListener listener) {
        this.loadListener = listener;
    }

    public void setShowListener(AdMobVideoRewarded.ShowListener listener) {
        this.showListener = listener;
    }

    public void showIfLoaded() {
        if (AppConfig.userStatus == UserAccount.Status.PREMIUM) {
            return;
        }
        // Without a loaded ad the call is dropped silently; callers can check isLoaded or wait for
        // the load listener.
        if (loaded) {
            rewardedAd.show();
        }
    }

    public void loadAd() {
        if (AppConfig.userStatus == UserAccount.Status.PREMIUM) {
            return;
        }
        this.rewardedAd.load();
    }

    public void loadAdIfNotLoaded() {
        if (AppConfig.userStatus == UserAccount.Status.PREMIUM) {
            return;
        }
        // Avoids starting a new load over an ad that is ready but not yet shown.
        if (loaded) {
            return;
        }
        this.rewardedAd.load();
    }

    public final void finishReward() {
        if (!isRewardGranted()) {
            return;
        }
        if (Locale.getDefault().getLanguage().contains("ru")) {
            return;
        }
        CoinsManager.addCoins(MyTargetVideoRewarded.rewardCoins, this.context.getApplicationContext());
        // The cast requires the wrapped activity to be an AppCompatActivity; any other
        // FragmentActivity makes this throw ClassCastException once a reward is granted.
        ActivityHelper.refresh((AppCompatActivity) this.activity);
        Toast.makeText(this.context, this.context.getString(R.string.you_earned_coins,
                MyTargetVideoRewarded.rewardCoins), Toast.LENGTH_SHORT).show();
    }

    public final boolean isLoaded() {
        return loaded;
    }

    public final boolean isRewardGranted() {
        return this.rewardGranted;
    }

    public final void setRewardGranted(boolean value) {
        this.rewardGranted = value;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        this.rewardedAd.destroy();
    }
}

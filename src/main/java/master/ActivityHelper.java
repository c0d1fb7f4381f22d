/*
 * Shared setup for the app's screens. setupContent sets the up arrow and links the permission
 * callback. setupMain runs AppSetup first, because the fragment arguments read AppConfig.settings,
 * then builds the banner and puts a two-column list of mo.txt into main_container. refresh writes
 * the coin balance into the action bar.
 */
package master;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.priledex.master.R;
import com.priledex.master.activity.ActivityAppParent;
import com.priledex.master.activity.ActivityContents;
import com.priledex.master.ads.admob.AdMobBanner;

public final class ActivityHelper {
    /**
     * Shows the up arrow per the flag and hands the activity to its permission callback.
     */
    public static void setupContent(final ActivityAppParent activity, final boolean showHome) {
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(showHome);
        if (activity instanceof PermissionManager.Listener) {
            // Only activities that implement PermissionManager.Listener are linked; for others the
            // field is left unchanged.
            activity.permissionCallback = (PermissionManager.Listener) activity;
        }
    }

    /**
     * Sets up the main screen: its banner in the layout's slot and the list of "mo.txt".
     */
    public static void setupMain(final ActivityContents activity, final boolean showHome) {
        // Must come before the arguments below, since isBannerEnabled and isInterstitialEnabled
        // are called on AppConfig.settings.
        AppSetup.run();
        setupContent(activity, showHome);
        activity.bannerAd = new AdMobBanner(activity,
                (ViewGroup) activity.findViewById(R.id.banner_container));
        final ContentListFragment fragment = ContentListFragment.newInstance();
        final Bundle args = new Bundle();
        args.putString("FRAGMENT_DATA", "mo.txt");
        args.putInt("FRAGMENT_COLUMN", 2);
        args.putBoolean("FRAGMENT_BANNER", AppConfig.settings.isBannerEnabled());
        args.putBoolean("FRAGMENT_INTERSTITIAL", AppConfig.settings.isInterstitialEnabled());
        fragment.setArguments(args);
        FragmentUtil.replace(activity, R.id.main_container, fragment);
    }

    /**
     * Shows the coin balance as the action bar's subtitle.
     */
    public static void refresh(final AppCompatActivity activity) {
        final ActionBar actionBar = activity.getSupportActionBar();
        // getSupportActionBar can be null, for example under a theme without an action bar; the
        // subtitle is then skipped.
        if (actionBar != null) {
            actionBar.setSubtitle(activity.getString(R.string.coins,
                    CoinsManager.getCoins(activity)));
        }
    }
}

/*
 * Robolectric tests that drive the real activities through their lifecycles and check screens, ad
 * gates, navigation, permissions, connectivity, search and coins. The ad classes in use expose
 * static adAvailable flags and shown counters that the tests set and read. reset zeroes them
 * before each test, and restore puts the shared AppConfig status and pause flag back afterwards,
 * so no test's ads or counts leak into the next. main and category build fully set-up screens.
 */
package com.priledex.master;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.*;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.my.target.ads.RewardedAd;
import com.priledex.master.activity.*;
import com.priledex.master.ads.admob.*;
import com.priledex.master.ads.mytarget.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import master.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Before
    public void reset() {
        // The open counter is static, so without zeroing it the every-third rule would depend on
        // the tests that ran earlier.
        ActivityAppParent.interstitialCounter = 0;
        InterstitialAd.adAvailable = false;
        InterstitialAd.shown = 0;
        com.my.target.ads.InterstitialAd.adAvailable = false;
        com.my.target.ads.InterstitialAd.shown = 0;
        RewardedAd.adAvailable = false;
    }

    @After
    public void restore() {
        AppConfig.userStatus = UserAccount.Status.FREE;
        AppConfig.adsPaused = false;
    }

    private static ActivityContents main() {
        // setup() runs create, start, resume and visible, so the list, menu and ads are in place
        // before a test looks.
        return Robolectric.buildActivity(ActivityContents.class).setup().get();
    }

    private static ActivityContentNewCategory category() {
        return Robolectric.buildActivity(ActivityContentNewCategory.class,
                new Intent().putExtra("FRAGMENT_DATA", "Guides")).setup().get();
    }

    @Test
    public void tappingAnItemOpensItAndEveryThirdCountedOpenShowsAnInterstitial() {
        InterstitialAd.adAvailable = true;
        final ActivityContents activity = main();
        // Read after setup, so any interstitial shown while the screen starts is left out of the
        // count.
        final int shown = InterstitialAd.shown;
        final GridView grid = activity.findViewById(R.id.list_grid);
        // Position 1 is the first counted open; it starts ActivityContentNewCategory with the
        // item's JSON text in JSON_OBJECT_KEY.
        grid.performItemClick(null, 1, 1);
        final Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityContentNewCategory.class.getName(), opened.getComponent().getClassName());
        assertTrue(((SerializableJson) opened.getSerializableExtra("JSON_OBJECT_KEY")).json
                .contains("Guides"));
        grid.performItemClick(null, 0, 0); // NewContent: not counted
        // Counted opens so far are positions 1 and 2, two of three, so no show yet.
        grid.performItemClick(null, 2, 2);
        assertEquals(shown, InterstitialAd.shown);
        // Third counted open, so exactly one interstitial is shown.
        grid.performItemClick(null, 1, 1);
        assertEquals(shown + 1, InterstitialAd.shown);
    }

    @Test
    public void newContentScreenListsOneColumnWithItsTitleShowsAdMobAndBackPopsOrFinishesIt() {
        InterstitialAd.adAvailable = true;
        com.my.target.ads.InterstitialAd.adAvailable = true;
        final ActivityContentNewCategory activity = category();
        // Creating this screen shows the AdMob interstitial once and the myTarget one not at all,
        // though both have an ad available.
        assertEquals(1, InterstitialAd.shown);
        assertEquals(0, com.my.target.ads.InterstitialAd.shown);
        final GridView grid = activity.findViewById(R.id.list_grid);
        assertEquals(3, grid.getCount());
        assertEquals(1, grid.getNumColumns());
        assertEquals("Guides", ((TextView) activity.findViewById(R.id.list_title)).getText());
        assertEquals("Guides", activity.getSupportActionBar().getTitle());
        // The added back-stack entry lets the first back pop a fragment instead of closing the
        // screen; idling runs the asynchronous commit.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, new Fragment()).addToBackStack(null).commit();
        shadowOf(Looper.getMainLooper()).idle();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        // Popping leaves the activity open; only the second back, with an empty back stack,
        // finishes it.
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mainScreenBackPopsAFragmentOrExitsAtTheRoot() {
        final ActivityContents activity = main();
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, new Fragment()).addToBackStack(null).commit();
        shadowOf(Looper.getMainLooper()).idle();
        // The home arrow pops the entry just as back does.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        shadowOf(activity).clickMenuItem(android.R.id.home);
        // At the root the home arrow leaves the main screen open, while back finishes it.
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void instagramWithNoAppToOpenItShowsTheErrorToast() {
        // With activity checking on, starting an intent that no installed app resolves throws, and
        // the screen shows the error toast for it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        final ActivityContents activity = main();
        shadowOf(activity).clickMenuItem(R.id.instagram);
        assertEquals(activity.getString(R.string.error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void permissionResultsToastADenialAndPassAGrantToTheListener() {
        final ActivityContents activity = main();
        final String[] permissions = {"android.permission.CAMERA"};
        // -1 and 0 are the platform's PERMISSION_DENIED and PERMISSION_GRANTED; code 7 should come
        // back unchanged to the listener.
        activity.onRequestPermissionsResult(7, permissions, new int[]{-1}); // denied
        assertEquals(activity.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast());
        // setupContent made the activity its own listener, because it implements
        // PermissionManager.Listener.
        assertSame(activity, activity.permissionCallback);
        final int[] granted = {0};
        // The lambda records the request code that a grant passes on.
        activity.permissionCallback = requestCode -> granted[0] = requestCode;
        activity.onRequestPermissionsResult(7, permissions, new int[]{0});
        assertEquals(7, granted[0]);
    }

    @Test
    public void aLostOrMissingConnectionShowsTheNoConnectionToast() {
        final ActivityController<ActivityContents> controller =
                Robolectric.buildActivity(ActivityContents.class).setup();
        final ShadowConnectivityManager connectivity = shadowOf(
                controller.get().getSystemService(ConnectivityManager.class));
        // Calls onLost on every registered callback as if the default network had dropped; idling
        // runs the posted toast.
        connectivity.getNetworkCallbacks().forEach(callback -> callback.onLost(null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(controller.get().getString(R.string.no_connection),
                ShadowToast.getTextOfLatestToast());
        // With no active network, the check on resume adds a second toast, for a count of 2.
        connectivity.setActiveNetworkInfo(null);
        controller.pause().resume();
        assertEquals(2, ShadowToast.shownToastCount());
        controller.pause().stop().destroy();
        // Destroying the activity fires ON_DESTROY, whose observer unregisters the callback.
        assertTrue(connectivity.getNetworkCallbacks().isEmpty());
    }

    @Test
    public void searchOpensFromTheNewContentScreenAndFiltersItsList() {
        final ActivityContentNewCategory category = category();
        shadowOf(category).clickMenuItem(R.id.search);
        final Intent intent = shadowOf(category).getNextStartedActivity();
        // The search intent carries the mo.txt asset, not this screen's Guides data, and the enter
        // animation is used.
        assertEquals("mo.txt", intent.getStringExtra("FRAGMENT_DATA"));
        assertEquals(R.anim.enter, shadowOf(category).getPendingTransitionEnterAnimationResourceId());
        final ActivitySearch search =
                Robolectric.buildActivity(ActivitySearch.class, intent).setup().get();
        assertEquals("Guides", search.getSupportActionBar().getTitle());
        final EditText field = search.findViewById(R.id.search_field);
        final ListView list = search.findViewById(R.id.search_list);
        // Upper-case TIPS still matches one item because filter lower-cases both sides; an empty
        // query brings back all three.
        field.setText("TIPS");
        assertEquals(1, list.getCount());
        field.setText("");
        assertEquals(3, list.getCount());
        field.setText("tips");
        // Position 0 is the first match for tips, so the tap opens that item.
        list.performItemClick(null, 0, 0);
        assertEquals(ActivityContentNewCategory.class.getName(),
                shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void interstitialShowsOnlyALoadedAdPastItsGatesThenLoadsTheNext() {
        final AdMobInterstitial ad = main().adMobInterstitial;
        InterstitialAd.adAvailable = true;
        // No ad has loaded since the flag was set, so this show does nothing; loadAd then loads
        // one.
        ad.show();
        ad.loadAd();
        AppConfig.adsPaused = true;
        // The loaded ad is kept through the paused and premium calls, which return before showing.
        ad.show();
        AppConfig.adsPaused = false;
        AppConfig.userStatus = UserAccount.Status.PREMIUM;
        ad.show();
        assertEquals(0, InterstitialAd.shown);
        AppConfig.userStatus = UserAccount.Status.FREE;
        // Two shows counting two means another ad loaded in between, which here only the dismissal
        // callback's loadAd does.
        ad.show();
        ad.show();
        assertEquals(2, InterstitialAd.shown);
    }

    @Test
    public void myTargetInterstitialLoadsOnResumeAndIsDestroyedWithItsActivity() {
        final ActivityController<ActivityContentNewCategory> controller =
                Robolectric.buildActivity(ActivityContentNewCategory.class).setup();
        final MyTargetInterstitial ad = controller.get().myTargetInterstitial;
        com.my.target.ads.InterstitialAd.adAvailable = true;
        // Resuming with an ad available gives the ad a load, so show finds one.
        controller.pause().resume();
        ad.show();
        assertEquals(1, com.my.target.ads.InterstitialAd.shown);
        controller.pause().stop().destroy();
        // Destroying the activity clears the ad's activity field.
        assertNull(ad.activity);
    }

    @Test
    public void mainScreenBannerLoadsIntoItsSlotAndIsReleased() {
        final ActivityContents activity = main();
        final ViewGroup slot = activity.findViewById(R.id.banner_container);
        assertTrue(slot.getChildAt(0) instanceof AdView);
        // false removes the banner; with PREMIUM, true adds nothing, because loadBanner returns
        // before creating a view.
        activity.onBanner(false);
        assertEquals(0, slot.getChildCount());
        AppConfig.userStatus = UserAccount.Status.PREMIUM;
        activity.onBanner(true);
        assertEquals(0, slot.getChildCount());
    }

    @Test
    public void rewardedVideoCreditsCoinsAndTellsItsListeners() {
        final ActivityContents activity = main();
        final MyTargetVideoRewarded video = new MyTargetVideoRewarded(activity);
        final List<String> heard = new ArrayList<>();
        video.setShowListener(rewarded -> heard.add("show " + rewarded));
        video.fallbackListener = new AdMobVideoRewarded.RewardListener() {
            @Override public void onLoad(boolean loaded) {
                heard.add("load " + loaded);
            }
            @Override public void onFinished(boolean rewarded) {
                heard.add("finished " + rewarded);
            }
        };
        RewardedAd.adAvailable = true;
        video.loadAd();
        video.showIfLoaded();
        // The fallback listener hears the load twice with true, then the show and the finish, both
        // with true.
        assertEquals(List.of("load true", "load true", "show true", "finished true"), heard);
        // One reward adds 25 coins, and the subtitle shows the new balance at once.
        assertEquals("25 coins", activity.getSupportActionBar().getSubtitle());
        assertFalse(video.isRewardGranted());
        final MyTargetVideoRewarded next = new MyTargetVideoRewarded(activity); // a recreated screen's
        // A fresh instance still loads and pays once more, taking the balance from 25 to 50.
        next.loadAdIfNotLoaded();
        next.showIfLoaded();
        assertEquals("50 coins", activity.getSupportActionBar().getSubtitle());
    }

    @Test
    public void coinBalanceIsTheSubtitleOnEveryResume() {
        final ActivityController<ActivityContents> controller =
                Robolectric.buildActivity(ActivityContents.class).setup();
        CoinsManager.addCoins(5, controller.get());
        // Coins added outside the screen appear in the subtitle after the next resume.
        controller.pause().resume();
        assertEquals("5 coins", controller.get().getSupportActionBar().getSubtitle());
    }
}

/*
 * Exercises the full-screen ad path under Robolectric. load() runs an app open waterfall through
 * AppOpenAdManager and counts the callbacks. The tests then check AdComponent's showAdThen,
 * showAdUnlessSkipped and exitWithInterstitial for when the continuation runs and whether the ad
 * is used up. setUp resets the statics the managers share (singletons, load and show timestamps,
 * show count, the AdPrefs instance), so each test starts with no ad, no cap and ads on. Caps are
 * tested by backdating those timestamps with ago() rather than by waiting, and the main looper is
 * idled so posted ad callbacks run.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import admodel.AdRequest;
import ads.interstitial.AdsConfig;
import callbacks.LoadCallback;
import config.AdBundle;
import openads.OpenAdManager;
import prefs.AdPrefs;
import share.ShareHelper;

/** The full screen ad the screens show before going on (AdComponent -> AdShowHelper -> AppOpenAdManager). */
@RunWith(RobolectricTestRunner.class)
public class AdComponentTest {
    private Activity activity;
    /**
     * The counters keep running across the loads within one test, so assertions compare totals;
     * for example, loads[0] reaches 3 after the third successful load.
     */
    private final int[] loads = new int[2]; // [loaded, not loaded]

    @Before
    public void setUp() throws Exception {
        // The singletons and counters are static and outlive a test in the same JVM, so a cap or
        // loaded ad left by an earlier test would change the result unless cleared here.
        AppOpenAdManager.instance = null;
        OpenAdManager.instance = null;
        AbstractAdManager.adCount = 0;
        AbstractAdManager.lastAdTime = 0;
        ShareHelper.showCount = 0;
        // AdPrefs keeps its instance in a private static field, so reflection is used to set it to
        // null.
        Field prefs = AdPrefs.class.getDeclaredField("instance");
        prefs.setAccessible(true);
        prefs.set(null, null);
        // setup() drives the activity through create, start and resume, so it can act as a live
        // context for the ad calls.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Ads are switched on and the last show time is zeroed, so the one-minute show cap cannot
        // block the first show.
        ShareHelper.setAdFree(activity, false);
        AdPrefs.getInstance(activity).lastShowTime = 0;
    }

    /**
     * Gives a timestamp ms milliseconds before now; ago(90_000) is a minute and a half ago.
     */
    private static long ago(long ms) {
        return System.currentTimeMillis() - ms;
    }

    static ArrayList<AdRequest> waterfall(AdRequest... requests) {
        return new ArrayList<>(Arrays.asList(requests));
    }

    /**
     * The tag is also put into the unit id, and a later assertion reads the tag back to tell which
     * request loaded.
     */
    static AdRequest appOpen(String tag) {
        return new AdRequest(AdsConfig.appOpenAdapterName, tag, new AdBundle("unit-" + tag, 4));
    }

    /**
     * Idling the looper for 10 ms lets the posted result reach the counting callback before the
     * caller asserts.
     */
    private void load(AdRequest... requests) {
        AppOpenAdManager.getInstance().loadAd(activity, waterfall(requests), new LoadCallback() {
            @Override
            public void onLoaded() {
                loads[0]++;
            }

            @Override
            public void onNotLoaded() {
                loads[1]++;
            }
        });
        idle(Duration.ofMillis(10));
    }

    /**
     * Moves Robolectric's main looper clock forward by d and runs the tasks that fall due in that
     * time.
     */
    private static void idle(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    @Test
    public void showsLoadedAdThenContinues() {
        load(appOpen("a"));
        assertEquals(1, loads[0]);
        assertTrue(AdShowHelper.isAdAvailable(activity));

        // A one-element array lets the lambda count runs, because a captured local must be
        // effectively final.
        int[] ran = {0};
        AdComponent.FACTORY.get(activity).showAdThen(activity, () -> ran[0]++);
        assertEquals("waits for the ad to close", 0, ran[0]);
        idle(Duration.ofMillis(10));
        assertEquals(1, ran[0]);
        assertFalse("a shown ad is used up", AdShowHelper.isAdAvailable(activity));
        // This is the show time that the one-minute show cap in showCapAndExpiry is measured from.
        assertTrue(AdPrefs.getInstance(activity).lastShowTime > 0);
    }

    @Test
    public void preloadRunsWhileAnInterstitialIsHeld() {
        // An interstitial held by its own manager must not stop buildAndLoadAds from starting the
        // app open load; a lastLoadTime above zero shows that the load began.
        InterstitialAdManager.getInstance().ad = new ads.loader.BannerLoader();
        try {
            AdShowHelper.buildAndLoadAds(activity);
            assertTrue("the app open ad's load ran", AppOpenAdManager.getInstance().lastLoadTime > 0);
        } finally {
            // This reset sits in finally because setUp does not reset InterstitialAdManager, so a
            // failed assertion would otherwise leak the held loader into later tests.
            InterstitialAdManager.instance = null;
        }
    }

    @Test
    public void noAdContinuesAtOnce() {
        int[] ran = {0};
        // With nothing loaded, the continuation runs before showAdThen returns.
        AdComponent.FACTORY.get(activity).showAdThen(activity, () -> ran[0]++);
        assertEquals(1, ran[0]);
        // skipped: no ad even when one is loaded
        load(appOpen("a"));
        // Passing true asks for the ad to be skipped: the continuation still runs at once, and the
        // loaded ad is kept.
        AdComponent.FACTORY.get(activity).showAdUnlessSkipped(activity, true, () -> ran[0]++);
        assertEquals(2, ran[0]);
        assertTrue(AdShowHelper.isAdAvailable(activity));
    }

    @Test
    public void adFreeUserGetsNoAd() {
        load(appOpen("a"));
        // Turning ad free on after a successful load makes the show refuse and the manager drop
        // the ad it held.
        ShareHelper.setAdFree(activity, true);
        int[] ran = {0};
        AdComponent.FACTORY.get(activity).showAdThen(activity, () -> ran[0]++);
        assertEquals(1, ran[0]);
        assertNull("the loaded ad is dropped", AppOpenAdManager.getInstance().ad);

        // Clearing lastAdTime rules out the interval cap, so the second load fails only because
        // the user is ad free.
        AbstractAdManager.lastAdTime = 0;
        load(appOpen("b"));
        assertEquals(1, loads[1]);
        assertNull(AppOpenAdManager.getInstance().ad);
    }

    @Test
    public void loadCapsByIntervalSinceLastLoad() {
        load(appOpen("a"));
        assertEquals(1, loads[0]);
        // release empties the slot, so the next load is judged by the interval alone and not by an
        // ad already held.
        AppOpenAdManager.getInstance().release(activity);
        // after the first ad, the next load waits two minutes (remote default 120000 ms)
        AbstractAdManager.lastAdTime = ago(90_000);
        // 90 s is under the 120 s interval, so onNotLoaded fires and nothing is kept; 121 s on the
        // next try passes it.
        load(appOpen("b"));
        assertEquals(1, loads[1]);
        assertNull(AppOpenAdManager.getInstance().ad);
        AbstractAdManager.lastAdTime = ago(121_000);
        load(appOpen("b"));
        assertEquals(2, loads[0]);
        AppOpenAdManager.getInstance().release(activity);
        // from the second ad on, one minute (60000 ms)
        AbstractAdManager.lastAdTime = ago(59_000);
        // 59 s is under the 60 s interval that follows the second ad; 61 s on the next try passes
        // it, giving the third success.
        load(appOpen("c"));
        assertEquals(2, loads[1]);
        AbstractAdManager.lastAdTime = ago(61_000);
        load(appOpen("c"));
        assertEquals(3, loads[0]);
        // a loaded ad is not loaded again
        AbstractAdManager.lastAdTime = ago(600_000);
        // Even ten minutes after the last ad, the held ad object stays the same, so a request
        // while an ad is loaded is ignored.
        Object before = AppOpenAdManager.getInstance().ad;
        assertNotNull(before);
        load(appOpen("d"));
        assertSame(before, AppOpenAdManager.getInstance().ad);
        // nor one still loading, until its load has taken longer than a minute
        AppOpenAdManager.getInstance().release(activity);
        AbstractAdManager.lastAdTime = ago(600_000);
        // The looper is not idled here, so load e is still in progress when the next requests
        // arrive.
        AppOpenAdManager.getInstance().loadAd(activity, waterfall(appOpen("e")), null);
        Object loading = AppOpenAdManager.getInstance().ad;
        // lastAdTime is backdated again before the second request, so only the load in progress
        // can block it.
        AbstractAdManager.lastAdTime = ago(600_000);
        AppOpenAdManager.getInstance().loadAd(activity, waterfall(appOpen("f")), null);
        assertSame(loading, AppOpenAdManager.getInstance().ad);
        // Backdating lastLoadTime by 61 s makes the pending load count as stale, so a new loader
        // for f replaces it.
        AppOpenAdManager.getInstance().lastLoadTime = ago(61_000);
        AppOpenAdManager.getInstance().loadAd(activity, waterfall(appOpen("f")), null);
        assertNotSame(loading, AppOpenAdManager.getInstance().ad);
        idle(Duration.ofMillis(10));
        assertEquals("f", ((ads.loader.BannerLoader) AppOpenAdManager.getInstance().ad).requestList.get(0).tag);
        assertTrue(AdShowHelper.isAdAvailable(activity));
    }

    @Test
    public void showCapAndExpiry() {
        load(appOpen("a"));
        assertTrue(AdShowHelper.isAdAvailable(activity));
        // a minute has not passed since the last show: no ad, go on at once, the ad stays
        AdPrefs.getInstance(activity).lastShowTime = ago(30_000);
        int[] ran = {0};
        AdComponent.FACTORY.get(activity).showAdThen(activity, () -> ran[0]++);
        assertEquals(1, ran[0]);
        assertTrue(AdShowHelper.isAdAvailable(activity));
        // a loaded ad expires 30 minutes after it loaded
        AppOpenAdManager.getInstance().lastShowTime = ago(29 * 60_000);
        assertTrue(AdShowHelper.isAdAvailable(activity));
        AppOpenAdManager.getInstance().lastShowTime = ago(31 * 60_000);
        assertFalse(AdShowHelper.isAdAvailable(activity));
        assertNull(AppOpenAdManager.getInstance().ad);
        // With the expired ad gone, showAdThen finds none and runs the continuation at once.
        AdComponent.FACTORY.get(activity).showAdThen(activity, () -> ran[0]++);
        assertEquals(2, ran[0]);
    }

    @Test
    public void exitAdOnlyWhenNotSuppressedAndFewerThanTwoShown() {
        load(appOpen("a"));
        // the exit ad also asks ConnectivityChecker.isDarkTheme: on
        network.ConnectivityChecker settings = network.ConnectivityChecker.getInstance(activity);
        int themeMode = settings.themeMode;
        // The settings object is shared, so the previous theme mode is put back in finally.
        settings.themeMode = 2;
        try {
            // A show count of 2 blocks the exit ad, and true as the second argument suppresses it;
            // neither call uses the ad.
            ShareHelper.showCount = 2;
            AdComponent.FACTORY.get(activity).exitWithInterstitial(activity, false);
            ShareHelper.showCount = 1;
            AdComponent.FACTORY.get(activity).exitWithInterstitial(activity, true);
            idle(Duration.ofMillis(10));
            assertTrue("not shown", AdShowHelper.isAdAvailable(activity));
            // Only with a count of 1 and no suppression is the ad shown, which raises showCount to
            // 2.
            AdComponent.FACTORY.get(activity).exitWithInterstitial(activity, false);
            idle(Duration.ofMillis(10));
        } finally {
            settings.themeMode = themeMode;
        }
        assertFalse("shown", AdShowHelper.isAdAvailable(activity));
        assertEquals(2, ShareHelper.showCount);
    }
}

/*
 * Tests the app-open ad manager, which is a singleton: its instance is dropped first so state from
 * other tests cannot leak in. A helper loads an ad into the manager the same way the loading
 * dialog does. The test then asks AdShowHelper to show an ad before an action and checks that the
 * action waits for the main looper and that the priority ad is used up. It reloads and moves
 * lastShownTime back to check isAdAvailable on each side of the four-hour limit; past the limit
 * the loaded ad is dropped.
 */
package openads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.google.ads.ADRequestList;

import admodel.AdRequest;
import ads.AdShowHelper;
import ads.interstitial.AdsConfig;
import ads.loader.SimpleBannerLoader;
import config.AdBundle;
import share.ShareHelper;

/** App open (priority) ad: shown before the screens' own ad, then the action goes on; it expires after 4 h. */
@RunWith(RobolectricTestRunner.class)
public class OpenAdManagerTest {

    /**
     * Wires a request list to an OpenAdCallback for this manager, so the loader's results land in
     * the manager's own fields.
     */
    private static void load(OpenAdManager manager, Activity activity) {
        // as OpenAdLoadingDialog loads it
        ADRequestList list = new ADRequestList(new OpenAdCallback(manager, activity));
        list.add(new AdRequest(AdsConfig.appOpenAdapterName, "o", new AdBundle("unit-o", 4)));
        manager.loadedAd = new SimpleBannerLoader();
        manager.loadedAd.load(activity, list, true);
        // The load time is taken only after load returns, so the expiry checks below measure from
        // this moment.
        manager.lastLoadTime = System.currentTimeMillis();
        // Runs 10 ms of main-looper time so that callbacks the loader posted finish before the
        // caller asks whether an ad is ready.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    @Test
    public void priorityAdShowsThenActionRunsAndExpires() {
        // A fresh singleton for this test: getInstance builds a new manager once instance is null.
        OpenAdManager.instance = null;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Turns ad-free off; otherwise the priority-ad path this test drives would not be taken.
        ShareHelper.setAdFree(activity, false);
        OpenAdManager manager = OpenAdManager.getInstance();
        load(manager, activity);
        assertTrue(ShareHelper.hasPriorityAd(activity));

        int[] ran = {0};
        AdShowHelper.showAdThen(activity, AdShowHelper.defaultPlacement, () -> ran[0]++);
        // The action does not run inside showAdThen; it waits behind the ad's show path, which is
        // posted to the looper.
        assertEquals(0, ran[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        assertEquals(1, ran[0]);
        assertFalse("used up", ShareHelper.hasPriorityAd(activity));

        load(manager, activity);
        // Three hours since the last show is inside the four-hour window, so the ad still counts
        // as available.
        manager.lastShownTime = System.currentTimeMillis() - Duration.ofHours(3).toMillis();
        assertTrue(manager.isAdAvailable(activity));
        // Four hours and one minute is past the window: the ad is reported unavailable and
        // loadedAd is released.
        manager.lastShownTime = System.currentTimeMillis() - Duration.ofHours(4).plusMinutes(1).toMillis();
        assertFalse(manager.isAdAvailable(activity));
        assertTrue(manager.loadedAd == null);
    }
}

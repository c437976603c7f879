/*
 * Drives BannerLoader through app open requests under Robolectric and records each result in two
 * lists through one BannerAdListener. A request without a bundle makes its adapter fail, so mixing
 * broken and good requests shows which step of the waterfall delivered the ad. The lists are
 * fields shared by the three loads in the single test, so later counts include the earlier
 * results.
 */
package ads.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.google.ads.ADRequestList;

import admodel.AdError;
import admodel.AdRequest;
import ads.interstitial.AdsConfig;
import config.AdBundle;
import listener.BannerAdListener;
import model.AdInfo;
import share.ShareHelper;

/** Waterfall: the loader tries the requests in order and falls back past a failing one. */
@RunWith(RobolectricTestRunner.class)
public class BannerLoaderTest {
    private final List<AdInfo> loaded = new ArrayList<>();
    private final List<AdError> failed = new ArrayList<>();

    private ADRequestList list(AdRequest... requests) {
        ADRequestList list = new ADRequestList(new BannerAdListener() {
            @Override
            public void onAdLoaded(Context context, AdInfo adInfo) {
                loaded.add(adInfo);
            }

            @Override
            public void onAdFailed(AdError error) {
                failed.add(error);
            }
        });
        for (AdRequest r : requests) {
            list.add(r);
        }
        return list;
    }

    // An app open request without its unit settings: the adapter reports a load error.
    private static AdRequest broken(String tag) {
        return new AdRequest(AdsConfig.appOpenAdapterName, tag, null);
    }

    private static AdRequest good(String tag) {
        return new AdRequest(AdsConfig.appOpenAdapterName, tag, new AdBundle("unit-" + tag, 4));
    }

    @Test
    public void fallsBackInOrderAndFailsWhenAllFail() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareHelper.setAdFree(activity, false);

        BannerLoader loader = new BannerLoader();
        // The first request fails, so the second loads and the third is not reached; orderInfo
        // reports tag second at index 1, counting from zero.
        loader.load(activity, list(broken("first"), good("second"), good("third")), true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        assertEquals(1, loaded.size());
        assertEquals(0, failed.size());
        assertEquals("second", loaded.get(0).orderInfo.order);
        assertEquals(1, loaded.get(0).orderInfo.index);
        assertTrue(loader.currentAdapter.isLoaded());

        BannerLoader allBroken = new BannerLoader();
        allBroken.load(activity, list(broken("x"), broken("y")), true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        // With both requests broken, the listener hears one failure for the whole list rather than
        // one per request, and the loader drops its listener.
        assertEquals(1, failed.size());
        assertNull(allBroken.listener);

        // ad free: nothing is requested
        ShareHelper.setAdFree(activity, true);
        BannerLoader blocked = new BannerLoader();
        blocked.load(activity, list(good("z")), true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        // Ad free stops the load before any adapter is made: failed reaches 2, currentAdapter
        // stays null, and loaded stays at 1 from the first load.
        assertEquals(2, failed.size());
        assertNull(blocked.currentAdapter);
        assertEquals(1, loaded.size());
    }
}

/*
 * Loads a native card through a one-step waterfall, shows it in a slot and checks that the manager
 * moves it from loaded to shown. Loading again while a card is on show is allowed. Switching the
 * user to ad free and loading drops both cards: the slot empties and nothing loads.
 */
package zi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import admodel.AdRequest;
import app.ads2.AdsHelper;
import config.AdBundle;
import share.ShareHelper;

/** Native card: load through the waterfall, show it in the screen's slot, none for an ad-free user. */
@RunWith(RobolectricTestRunner.class)
public class NativeAdManagerTest {

    /**
     * One AdRequest naming the native class, so the waterfall has a single step.
     */
    private static ArrayList<AdRequest> nativeWaterfall() {
        ArrayList<AdRequest> list = new ArrayList<>();
        list.add(new AdRequest(AdsHelper.nativeClassName, "n", new AdBundle("unit-n", new Bundle())));
        return list;
    }

    @Test
    public void loadsCardAndShowsItOnce() throws Exception {
        // Reflection clears the private static singleton, so this test starts from a fresh manager
        // and not from one left by another test.
        Field f = NativeAdManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareHelper.setAdFree(activity, false);
        NativeAdManager manager = NativeAdManager.getInstance();

        manager.loadAd(activity, nativeWaterfall());
        assertTrue(manager.loading);
        // The load completes within 10 ms of main looper time, after which the manager is no
        // longer loading.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        assertFalse(manager.loading);
        assertTrue(ShareHelper.canShare());

        FrameLayout slot = new FrameLayout(activity);
        // show puts the loaded card into the slot as its only child and moves it from loadedView
        // to shownView.
        assertTrue(manager.show(activity, slot));
        assertEquals(1, slot.getChildCount());
        assertSame(manager.shownView, slot.getChildAt(0));
        assertNull(manager.loadedView);
        // the card on show does not keep the next one from loading
        manager.loadAd(activity, nativeWaterfall());
        assertTrue(manager.loading);

        // ad free: the cards are dropped and none loads
        ShareHelper.setAdFree(activity, true);
        // With ad free set, this load removes the shown card from the slot and clears the loaded
        // loader instead of loading.
        manager.loadAd(activity, nativeWaterfall());
        assertFalse(manager.isAdLoaded());
        assertEquals(0, slot.getChildCount());
        assertNull(manager.loadedLoader);
    }
}

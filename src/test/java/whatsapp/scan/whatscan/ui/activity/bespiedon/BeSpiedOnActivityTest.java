/*
 * Exercises the ad-gated lock on the spied-on guide screen. Each test builds the activity, lets
 * setup throw at the signature check, marks it resumed, and then calls the lock and pager code
 * directly. The lock is read from two views of the MainPagerBinding. An unlock ad is made
 * available by writing its placement into default shared preferences before the header click.
 * Main-looper time is advanced ten seconds so the ad load and dialog changes settle, and cached
 * static references are cleared before each test.
 */
package whatsapp.scan.whatscan.ui.activity.bespiedon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.preference.PreferenceManager;

import java.time.Duration;
import java.util.Arrays;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.adapter.TypedFragmentAdapter;
import app.ads.InterstitialAdManager;
import app.ui.binding.ScrollImageBinding;
import web.onboarding.BeSpiedOnFragment;
import whatsapp.web.whatscan.whatsweb.qrscan.R;
import app.ui.binding.MainPagerBinding;
import share.ShareHelper;
import strings.StringDecoder;
import whatsapp.scan.whatscan.util.SharedPrefs;

@RunWith(RobolectricTestRunner.class)
public class BeSpiedOnActivityTest {

    @Before
    public void freshState() {
        // Cleared so the next use of SharedPrefs does not reuse a preferences object held from an
        // earlier test.
        SharedPrefs.preferences = null;
        // Dropped for the same reason, so ad state held by the singleton does not carry across
        // tests.
        InterstitialAdManager.instance = null;
    }

    /** The screen stops at its signature check in initViews; the test drives the code behind it. */
    static BeSpiedOnActivity startBehindCheck() {
        org.robolectric.android.controller.ActivityController<BeSpiedOnActivity> controller =
                Robolectric.buildActivity(BeSpiedOnActivity.class);
        try {
            // setup() runs create, start and resume and is expected to throw; controller.get()
            // still returns the partly built activity.
            controller.setup();
            fail("the signature check lets no unsigned app through");
        } catch (RuntimeException expected) {
        }
        BeSpiedOnActivity activity = controller.get();
        // Set by hand because setup threw before the activity reached its resumed state.
        activity.resumed = true;
        return activity;
    }

    static void serveUnlockAd(Context context) {
        // The remote configuration names the unlock ad's placement (the keys are hidden strings).
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(StringDecoder.decode("", ""), "980001").commit();
    }

    /**
     * Locked means the top bar is hidden and the tab frame is shown; both must hold, so a
     * half-updated layout reads as unlocked.
     */
    static boolean locked(BeSpiedOnActivity activity) {
        MainPagerBinding b = (MainPagerBinding) activity.binding;
        return b.topBar.getVisibility() == View.GONE && b.tabFrame.getVisibility() == View.VISIBLE;
    }

    @Test
    public void guideUnlocksOnceTheUnlockAdIsWatched() {
        serveUnlockAd(RuntimeEnvironment.getApplication());
        BeSpiedOnActivity activity = startBehindCheck();
        // With the unlock ad configured and no stored unlock, applying the lock state leaves the
        // guide locked.
        activity.updateLockState();
        assertTrue(locked(activity));

        ((MainPagerBinding) activity.binding).headerFrame.performClick();
        // Clicking the header starts loading the unlock ad and shows the loading dialog at once.
        assertTrue(activity.loadingDialog.isShowing());
        // Ten seconds of simulated main-looper time lets the ad load, show and report its result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        // After the ad is watched, the dialog closes and the views flip: the top bar is shown and
        // the tab frame hidden.
        assertFalse(activity.loadingDialog.isShowing());
        MainPagerBinding b = (MainPagerBinding) activity.binding;
        assertEquals(View.VISIBLE, b.topBar.getVisibility());
        assertEquals(View.GONE, b.tabFrame.getVisibility());
        // the unlock is kept: the screen opened again stays open
        BeSpiedOnActivity again = startBehindCheck();
        again.updateLockState();
        assertFalse(locked(again));
    }

    @Test
    public void premiumUserFindsTheGuideOpen() {
        // The ad-free flag alone opens the guide; no unlock ad is configured in this test.
        ShareHelper.setAdFree(RuntimeEnvironment.getApplication(), true);
        BeSpiedOnActivity activity = startBehindCheck();
        activity.updateLockState();
        assertFalse(locked(activity));
    }

    @Test
    public void unlockAdThatCannotLoadOffersRetryAndKeepsTheLock() {
        // No placement is written here, so the unlock ad has nothing to load.
        BeSpiedOnActivity activity = startBehindCheck();
        activity.updateLockState();
        ((MainPagerBinding) activity.binding).headerFrame.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        // After the wait, the dialog stays up in its failed state instead of closing.
        assertTrue(activity.loadingDialog.isShowing());
        app.ui.binding.ScanProgressBinding dialog = (app.ui.binding.ScanProgressBinding) activity.loadingDialog.binding;
        // The subtitle serves as the retry control and is visible once the load has failed.
        assertEquals(View.VISIBLE, dialog.subtitleText.getVisibility()); // retry
        assertTrue(locked(activity));

        // the ad now served, retry unlocks
        serveUnlockAd(activity);
        // Retrying on the same activity picks up the placement written just before.
        dialog.subtitleText.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(locked(activity));
    }

    @Test
    public void closingTheLoadingDialogBeforeTheAdArrivesKeepsTheLock() {
        serveUnlockAd(RuntimeEnvironment.getApplication());
        BeSpiedOnActivity activity = startBehindCheck();
        activity.updateLockState();
        ((MainPagerBinding) activity.binding).headerFrame.performClick();
        ((app.ui.binding.ScanProgressBinding) activity.loadingDialog.binding).iconStart.performClick();
        // The dialog's start icon was clicked before any looper time passed, so the ad's result
        // arrives after the dialog is closed and must not unlock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(locked(activity));
    }

    @Test
    public void androidAndIosTabsShowTheirOwnCards() {
        BeSpiedOnActivity activity = startBehindCheck();
        // the adapter the screen gives its pager (tab 0: Android, tab 1: iOS), shown in a plain host
        TypedFragmentAdapter adapter = new TypedFragmentAdapter(activity, Arrays.asList(0, 1), 0);
        // A plain AppCompatActivity hosts the pages because the guide activity's own setup threw.
        AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);
        // Expected drawable pairs indexed by tab: row 0 holds the Android cards, row 1 the iOS
        // cards.
        int[][] cards = {{R.drawable.img_spied_ancard1, R.drawable.img_spied_ancard2},
                {R.drawable.img_spied_ioscard1, R.drawable.img_spied_ioscard2}};
        for (int tab = 0; tab < 2; tab++) {
            Fragment page = adapter.createFragment(tab);
            // commitNow attaches the fragment synchronously, so its binding and images exist
            // before the assertions.
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
            ScrollImageBinding b = (ScrollImageBinding) ((BeSpiedOnFragment) page).binding;
            // getCreatedFromResId reports which drawable resource each ImageView was given.
            assertEquals(cards[tab][0], shadowOf(b.iv1.getDrawable()).getCreatedFromResId());
            assertEquals(cards[tab][1], shadowOf(b.iv2.getDrawable()).getCreatedFromResId());
        }
    }
}

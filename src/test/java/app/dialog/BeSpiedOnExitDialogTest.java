/*
 * Drives the exit dialog on a bare host screen through its three outcomes: a loaded ad followed by
 * a start of BeSpiedOnActivity, a tap on the outer frame that closes it, and an ad that fails to
 * load and leaves it open. Before each test the shared preferences and ad manager singletons are
 * cleared, so state from earlier tests does not carry over. Calls to the dialog's dismiss listener
 * are counted.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.preference.PreferenceManager;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import app.ads.InterstitialAdManager;
import app.ui.binding.MediaCardBinding;
import strings.StringDecoder;
import whatsapp.scan.whatscan.ui.activity.FeedBackActivity;
import whatsapp.scan.whatscan.ui.activity.bespiedon.BeSpiedOnActivity;
import whatsapp.scan.whatscan.util.SharedPrefs;

@RunWith(RobolectricTestRunner.class)
public class BeSpiedOnExitDialogTest {

    FeedBackActivity host;
    BeSpiedOnExitDialog dialog;
    /**
     * Counts calls to the dismiss listener; each test expects zero or one.
     */
    int dismissals;

    @Before
    public void showDialog() {
        SharedPrefs.preferences = null;
        InterstitialAdManager.instance = null;
        // Advances Robolectric's clock by ten seconds before the dialog exists, so code that
        // measures time since start does not see zero.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        host = Robolectric.setupActivity(FeedBackActivity.class); // any screen of the app without a check
        dialog = new BeSpiedOnExitDialog(host);
        dialog.dismissListener = () -> dismissals++;
        dialog.show();
    }

    @Test
    public void watchingTheAdOpensTheGuideWithoutItsOwnAds() {
        // Unlike adThatFailsToLoadOpensNothing, this test writes this preference before the click,
        // and only here does a screen start follow.
        PreferenceManager.getDefaultSharedPreferences(host).edit()
                .putString(StringDecoder.decode("", ""), "980001").commit();
        ((MediaCardBinding) dialog.binding).mediaFrame.performClick();
        // Runs ten seconds of queued main-looper work so the ad result and the start that follows
        // it can happen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(BeSpiedOnActivity.class.getName(), next.getComponent().getClassName());
        // The default passed here is true, so reading false shows the dialog put false into the
        // intent rather than leaving the extra out.
        assertFalse(next.getBooleanExtra(BeSpiedOnActivity.EXTRA_KEY, true));
        assertFalse(dialog.isShowing());
        assertEquals(1, dismissals);
    }

    @Test
    public void tappingOutsideClosesAndTheScreenGoesOn() {
        ((MediaCardBinding) dialog.binding).infoLayout.performClick();
        // A click on the inner info layout must not close the dialog; only the root frame around
        // it does.
        assertTrue(dialog.isShowing());
        ((MediaCardBinding) dialog.binding).rootFrame.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(1, dismissals);
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void adThatFailsToLoadOpensNothing() {
        ((MediaCardBinding) dialog.binding).mediaFrame.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Checks the inner Dialog field directly: after a failed load it stays up.
        assertTrue(dialog.dialog.isShowing());
        assertNull(shadowOf(host).getNextStartedActivity());
        // Nothing reported a dismissal, since the dialog never closed.
        assertEquals(0, dismissals);
    }
}

/*
 * Exercises the rating prompt and its rate dialog on a bare activity in the root locale. Every
 * test resets the prompt's shared statics and the preferences cache first, since they persist
 * across tests in one run. The dialog tests record which listener callback fires for each answer
 * or for a cancel. The star tests set a rating on the prompt's RatingBar and check whether the
 * feedback form starts and whether the prompt may show again. The last test checks the launch
 * count threshold and the once-only showing.
 */
package whatsapp.scan.whatscan.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.RateDialog;
import app.ui.binding.DualCaptionBinding;
import whatsapp.scan.whatscan.ui.activity.FeedBackActivity;

@RunWith(RobolectricTestRunner.class)
public class RatingPromptTest {

    Locale saved;
    Activity activity;
    /**
     * Collects, in order, the callbacks the listener below receives, so each test can compare the
     * whole list.
     */
    final List<String> heard = new ArrayList<>();
    final RateDialog.RateDialogListener listener = new RateDialog.RateDialogListener() {
        public void onGoodClicked() { heard.add("good"); }
        public void onNotReallyClicked() { heard.add("not really"); }
        public void onDismissed() { heard.add("dismissed"); }
    };

    @Before
    public void setUp() {
        // These statics outlive a test; without this reset a flag or count left by one test would
        // change the next.
        SharedPrefs.preferences = null;
        RatingPrompt.alreadyPrompted = false;
        RatingPrompt.rateDialogShowing = false;
        RatingPrompt.feedbackShowing = false;
        RatingPrompt.launchCount = 0;
        // The excluded locales are hidden strings; a device without a language set is not one of them.
        saved = Locale.getDefault();
        Locale.setDefault(Locale.ROOT);
        activity = Robolectric.setupActivity(Activity.class);
        Resources res = activity.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(Locale.ROOT);
        // The resources' configuration is changed too, since the activity's resources keep a
        // locale of their own besides the JVM default.
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    @After
    public void tearDown() {
        // Puts the JVM default back, so later tests do not run in the root locale.
        Locale.setDefault(saved);
    }

    /**
     * Shows the rate dialog and checks that the latest dialog is a showing RateDialog and that the
     * prompt counts itself active.
     */
    RateDialog rateDialog() {
        assertTrue(RatingPrompt.showRatingDialog(activity, listener));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RateDialog && dialog.isShowing());
        assertTrue(RatingPrompt.isDialogActive());
        return (RateDialog) dialog;
    }

    @Test
    public void ratingPromptAsksAndGoodIsHandedOn() {
        RateDialog dialog = rateDialog();
        ((DualCaptionBinding) dialog.binding).titleText.performClick();
        // Tapping the title closes the dialog and reports "good" once, with no dismissal after it.
        assertFalse(dialog.isShowing());
        assertEquals(List.of("good"), heard);
    }

    @Test
    public void notReallyIsHandedOn() {
        RateDialog dialog = rateDialog();
        ((DualCaptionBinding) dialog.binding).subtitleText.performClick();
        // Runs posted main-thread work, so a dismissal handled later would show up in the list
        // before it is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("not really"), heard);
    }

    @Test
    public void closingWithoutAnswerIsADismissal() {
        rateDialog().cancel(); // back or a tap outside
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A cancel reports only "dismissed" and leaves no dialog counted as active.
        assertEquals(List.of("dismissed"), heard);
        assertFalse(RatingPrompt.isDialogActive());
    }

    /**
     * Searches the view tree depth-first and returns the first RatingBar found, or null when there
     * is none.
     */
    static RatingBar stars(View view) {
        if (view instanceof RatingBar) return (RatingBar) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RatingBar found = stars(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    static void rate(int count) {
        RatingBar bar = stars(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // setRating alone calls the listener with fromUser false, so the listener is then called
        // directly with true to act as a user's touch.
        bar.setRating(count);
        bar.getOnRatingBarChangeListener().onRatingChanged(bar, count, true);
    }

    @Test
    public void lowRatingLeadsToTheFeedbackForm() {
        assertTrue(RatingPrompt.showPrompt(activity, 1));
        // Three stars start the feedback form from the activity.
        rate(3);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void fiveStarsEndTheAsking() {
        assertTrue(RatingPrompt.showPrompt(activity, 1));
        // Five stars start no screen and stop both the prompt and the rate dialog from showing
        // again.
        rate(5);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(RatingPrompt.canShowPrompt(activity, 1));
        assertFalse(RatingPrompt.canShowRating(activity));
    }

    @Test
    public void homeAsksOncePerRunAndSavesAskOnlyOnTheSecondLaunch() {
        // With a launch count of 0, kind 3 cannot show; after two increments it can.
        assertFalse(RatingPrompt.canShowPrompt(activity, 3));
        RatingPrompt.incrementLaunchCount();
        RatingPrompt.incrementLaunchCount();
        assertTrue(RatingPrompt.canShowPrompt(activity, 3));

        assertTrue(RatingPrompt.showPrompt(activity, 2));
        ShadowDialog.getLatestDialog().dismiss();
        // After kind 2 has shown once and been dismissed, it cannot show again.
        assertFalse(RatingPrompt.canShowPrompt(activity, 2));
    }
}

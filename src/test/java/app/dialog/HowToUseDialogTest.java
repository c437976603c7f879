/*
 * Opens the how-to dialog on a FAQ screen at its tips step and checks that only the step-two
 * container shows, that its feedback entry starts FeedBackActivity, and that Next removes the
 * dialog from the fragment manager while moving step past 2.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.binding.DialogBralaTraUseBinding;
import whatsapp.scan.whatscan.ui.activity.FeedBackActivity;
import whatsapp.scan.whatscan.ui.activity.whatsweb.WhatsWebFaqActivity;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

@RunWith(RobolectricTestRunner.class)
public class HowToUseDialogTest {

    @Test
    public void tipsStepOffersFeedbackThenNextCloses() {
        // any screen of the WhatsApp Web part can host it (the web screen itself stops at its signature check)
        WhatsWebFaqActivity host = Robolectric.setupActivity(WhatsWebFaqActivity.class);
        HowToUseDialog dialog = new HowToUseDialog();
        // step 1's Android/iOS pages (FeedbackFragment) stop at their signature check: start at the tips step
        dialog.step = 2;
        dialog.show(host.getSupportFragmentManager(), "how");
        // Lets the fragment transaction commit and the dialog view build before the binding is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        DialogBralaTraUseBinding b = (DialogBralaTraUseBinding) dialog.binding;
        assertEquals(View.GONE, b.stepOneLayout.getVisibility());
        assertEquals(View.VISIBLE, b.stepTwoContainer.getVisibility());
        // One child: the tips page inflated into the container.
        assertEquals(1, b.stepTwoContainer.getChildCount());

        b.stepTwoContainer.findViewById(R.id.feedback_suggestion).performClick();
        assertEquals(FeedBackActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        b.tvNext.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tag lookup gives null once the dialog is dismissed and its fragment removed.
        assertNull(host.getSupportFragmentManager().findFragmentByTag("how"));
        assertTrue(dialog.step > 2);
    }
}

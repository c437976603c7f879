/*
 * Drives the FAQ screen as a Robolectric activity: answers start hidden, tapping a question row
 * shows both paragraphs of its answer and turns its arrow up, and a second tap closes it again.
 * The feedback row starts the feedback form and the header's back button finishes the screen. All
 * steps run in one test on one activity, so each check depends on the state the earlier clicks
 * left behind.
 */
package whatsapp.scan.whatscan.ui.activity.whatsweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import databinding.ActivityWhatsWebFaqBinding;
import whatsapp.scan.whatscan.ui.activity.FeedBackActivity;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

@RunWith(RobolectricTestRunner.class)
public class WhatsWebFaqActivityTest {

    @Test
    public void answersOpenAndCloseAndFeedbackLinkOpensTheForm() {
        // setupActivity runs create, start and resume, so the row listeners are in place before
        // the first click.
        WhatsWebFaqActivity faq = Robolectric.setupActivity(WhatsWebFaqActivity.class);
        ActivityWhatsWebFaqBinding b = faq.binding;
        assertEquals(View.GONE, b.ambContent1.getVisibility());
        assertEquals(View.GONE, b.flpContent1.getVisibility());

        b.faqOneLayout.performClick();
        assertEquals(View.VISIBLE, b.ambContent1.getVisibility());
        assertEquals(View.VISIBLE, b.ambContent2.getVisibility());
        // getCreatedFromResId names the resource the arrow's drawable was built from, so the check
        // is on which icon is shown rather than on a drawable instance.
        assertEquals(R.drawable.ic_arrow_dropup, shadowOf(b.arrowOne.getDrawable()).getCreatedFromResId());
        // each question opens only its own answer
        assertEquals(View.GONE, b.flpContent1.getVisibility());
        assertEquals(View.GONE, b.luContent1.getVisibility());

        b.faqThreeLayout.performClick();
        assertEquals(View.VISIBLE, b.luContent1.getVisibility());
        assertEquals(View.VISIBLE, b.luContent2.getVisibility());

        // A second tap on an open question closes it and puts the down arrow back.
        b.faqOneLayout.performClick();
        assertEquals(View.GONE, b.ambContent1.getVisibility());
        assertEquals(R.drawable.ic_arrow_dropdown, shadowOf(b.arrowOne.getDrawable()).getCreatedFromResId());

        b.feedbackLayout.performClick();
        assertEquals(FeedBackActivity.class.getName(),
                shadowOf(faq).getNextStartedActivity().getComponent().getClassName());

        b.header.backButton.performClick();
        // Back only has to call finish: isFinishing turns true at once, without the lifecycle
        // being driven any further.
        assertTrue(faq.isFinishing());
    }
}

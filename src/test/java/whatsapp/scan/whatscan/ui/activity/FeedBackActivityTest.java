/*
 * Robolectric tests drive the feedback screen through its binding. Choosing a reason or typing
 * enough text enables the send label. A send starts a mail intent whose extras carry the text and
 * any attached picture URIs. Coming back from the mail app shows a thanks dialog whose caption
 * finishes the screen. Before each test, open resets the stored preferences, moves the clock on
 * and rebuilds the shared controller, activity and binding fields. The helpers read reason rows,
 * flatten the mail's extras into one string, and walk the camera-choice dialog to a gallery pick.
 */
package whatsapp.scan.whatscan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import app.ui.binding.CaptionBinding;
import app.ui.binding.SearchListBinding;
import app.ui.binding.ThreeLabelBinding;
import app.dialog.CameraChoiceDialog;
import app.dialog.FeedbackDialog;
import strings.StringDecoder;
import whatsapp.scan.whatscan.ui.dialog.PermissionRequireDialog;
import whatsapp.scan.whatscan.util.SharedPrefs;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    /**
     * Kept so a test can drive later lifecycle steps, such as the pause and resume that follow the
     * mail intent.
     */
    ActivityController<FeedBackActivity> controller;
    FeedBackActivity activity;
    /**
     * The screen's binding, cast to the type its layout uses; the reason list, text input, send
     * label and attach icon are all reached through it.
     */
    SearchListBinding b;

    @Before
    public void open() {
        // Clears the static preferences field so a value set up by an earlier test in the same JVM
        // is not reused.
        SharedPrefs.preferences = null;
        // Moves the emulated clock ten seconds ahead before the build, so clock-based code in the
        // screen starts with time already passed.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        controller = Robolectric.buildActivity(FeedBackActivity.class).setup();
        activity = controller.get();
        b = (SearchListBinding) activity.binding;
        // Runs the queued main-looper work so the reason list is laid out and its rows exist
        // before a test counts them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the text view of the i-th row of the reason list. Clicking it toggles that reason:
     * the second test selects row 0, then deselects it.
     */
    TextView reason(int i) {
        return (TextView) b.secondRecyclerView.getChildAt(i).findViewById(R.id.tv_text);
    }

    /**
     * Joins the values of all extras, one per line, so a test can search the mail for a string
     * without knowing which key holds it. getExtras returns null for an intent with no extras, so
     * this helper needs a mail that has some.
     */
    static String mailText(Intent mail) {
        StringBuilder all = new StringBuilder();
        Bundle extras = mail.getExtras();
        for (String key : extras.keySet()) {
            all.append(extras.get(key)).append('\n');
        }
        return all.toString();
    }

    @Test
    public void feedbackWithAReasonIsMailedThenThanked() {
        // The reason list starts with five rows and none of them chosen.
        assertEquals(5, b.secondRecyclerView.getChildCount());
        reason(1).performClick();
        assertEquals(1, activity.feedbackAdapter.getSelectedItems().size());
        // The title text serves as the send button.
        b.titleText.performClick();

        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertNotNull(mail);
        // The mail intent must carry the new-task flag, which is checked by masking it out of the
        // flags.
        assertTrue((mail.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(mail.getExtras() != null && !mail.getExtras().isEmpty());

        controller.pause().resume(); // back from the mail app
        // The resume after the mail intent is what shows the thanks dialog, so it is the latest
        // dialog.
        Dialog thanks = ShadowDialog.getLatestDialog();
        assertTrue(thanks instanceof FeedbackDialog && thanks.isShowing());
        ((CaptionBinding) ((FeedbackDialog) thanks).binding).captionText.performClick();
        // Lets any work queued by the caption click run before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nothingIsSentWithoutAReasonOrSixCharacters() {
        // Five characters is one short of the length that enables sending, so the colour read next
        // is the disabled one.
        b.searchInput.setText("12345");
        // The send label's text colour is the only sign of its state that the test reads; it is
        // saved here as the disabled colour.
        int disabled = b.titleText.getCurrentTextColor();
        b.titleText.performClick();
        // While the label is disabled, a click starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(disabled, b.titleText.getCurrentTextColor());

        reason(0).performClick();                  // a reason enables sending
        assertTrue(disabled != b.titleText.getCurrentTextColor());
        reason(0).performClick();                  // taking it back disables it again
        assertEquals(disabled, b.titleText.getCurrentTextColor());
        assertTrue(activity.feedbackAdapter.getSelectedItems().isEmpty());

        // Six characters enable sending on their own, with no reason selected.
        b.searchInput.setText("123456");
        assertTrue(disabled != b.titleText.getCurrentTextColor());
        b.titleText.performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity() != null);
    }

    /**
     * Moves the clock two seconds forward, taps the attach icon and picks the second label of the
     * camera-choice dialog. It then returns the intent the screen started for a result.
     */
    Intent pickFromGallery() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        b.icon.performClick();
        ((ThreeLabelBinding) ((CameraChoiceDialog) ShadowDialog.getLatestDialog()).binding).secondLabel.performClick();
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    @Test
    public void pictureFromTheGalleryIsAttachedAndCanBeRemoved() {
        Intent pick = pickFromGallery();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null); // given up: nothing attached
        assertTrue(activity.imgAdapter.getImageUris().isEmpty());

        pick = pickFromGallery();
        Uri picture = Uri.parse("content://media/external/images/media/7");
        // A successful result carrying the picture URI as its data attaches that picture.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        // Idles so the adapter update and the visibility changes are applied before they are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.imgAdapter.getImageUris().size());
        assertEquals(View.VISIBLE, b.recyclerView.getVisibility());
        // With one picture attached, the image list shows and the attach icon hides; removing the
        // picture reverses both.
        assertEquals(View.GONE, b.icon.getVisibility());

        // Text of more than six characters enables sending together with the picture.
        b.searchInput.setText("See the screenshot");
        b.titleText.performClick();
        // The picture's URI must appear in some extra of the mail, whichever key holds it.
        assertTrue(mailText(shadowOf(activity).getNextStartedActivity()).contains(picture.toString()));

        activity.imgAdapter.remove(0);
        assertTrue(activity.imgAdapter.getImageUris().isEmpty());
        assertEquals(View.GONE, b.recyclerView.getVisibility());
        assertEquals(View.VISIBLE, b.icon.getVisibility());
    }

    @Test
    public void cameraPictureIsAttachedWithThePermissionAndDenialExplainsIt() {
        String camera = StringDecoder.decode("", ""); // the permission's name is a hidden string
        PermissionRequireDialog.lastRequestTime = System.currentTimeMillis(); // asked; the system refuses at once
        // Delivers a denial for request code 107 together with the camera permission. With the
        // request time set to now, the screen shows the dialog that explains the permission.
        activity.onRequestPermissionsResult(107, new String[]{camera}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowDialog.getLatestDialog() instanceof PermissionRequireDialog);

        // Once the permission is granted, the third label of the choice dialog starts the
        // image-capture intent directly.
        shadowOf(activity.getApplication()).grantPermissions(camera);
        b.icon.performClick();
        ((ThreeLabelBinding) ((CameraChoiceDialog) ShadowDialog.getLatestDialog()).binding).thirdLabel.performClick();
        Intent take = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, take.getAction());
        // RESULT_OK with null data still attaches one image, so the camera path does not need data
        // in the returned intent.
        shadowOf(activity).receiveResult(take, Activity.RESULT_OK, null);
        assertEquals(1, activity.imgAdapter.getImageUris().size());
    }
}

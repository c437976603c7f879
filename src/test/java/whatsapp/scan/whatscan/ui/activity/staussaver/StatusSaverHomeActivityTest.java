/*
 * Checks the status saver home's two cards. The bottom card opens the saved-status list. The top
 * card, with WhatsApp not installed under Robolectric, starts nothing and shows a not-installed
 * notice in its action area.
 */
package whatsapp.scan.whatscan.ui.activity.staussaver;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import whatsapp.scan.whatscan.ui.activity.staussaver.saved.SavedStatusActivity;
import whatsapp.scan.whatscan.ScreenTestSupport;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

@RunWith(RobolectricTestRunner.class)
public class StatusSaverHomeActivityTest {

    @Test
    public void savedCardOpensSavedListAndRecentCardWithoutWhatsAppShowsNotice() {
        StatusSaverHomeActivity a = ScreenTestSupport.behindCheck(StatusSaverHomeActivity.class, null).get();
        a.onClick(a.binding.cardBottom);
        assertEquals(SavedStatusActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        a.onClick(a.binding.cardTop);
        // No activity is started for the top card; the notice is shown in place instead.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(View.VISIBLE, a.binding.actions.getVisibility());
        assertEquals(a.getString(R.string.whatsapp_not_installed, a.getString(R.string.whatsapp)), a.binding.label.getText().toString());
    }
}

package whatsapp.scan.whatscan.ui.activity.staussaver;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

import whatsapp.scan.whatscan.ui.activity.staussaver.saved.SavedStatusActivity;

@RunWith(RobolectricTestRunner.class)
public class StatusSaverHomeActivityTest {

    @Test
    public void savedCardOpensSavedListAndRecentCardWithoutWhatsAppShowsNotice() {
        ActivityController<StatusSaverHomeActivity> c = Robolectric.buildActivity(StatusSaverHomeActivity.class);
        try { c.setup(); } catch (Throwable signatureCheck) { /* initViews stops at its check */ }
        StatusSaverHomeActivity a = c.get();
        a.onClick(a.binding.cardBottom);
        assertEquals(SavedStatusActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        a.onClick(a.binding.cardTop);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(View.VISIBLE, a.binding.actions.getVisibility());
        assertEquals(a.getString(2131820811, a.getString(2131821133)), a.binding.label.getText().toString());
    }
}

/*
 * Robolectric test of the guide screen's two exits: started plainly, a click on the header frame
 * finishes it and starts nothing; started with EXTRA_RETURN_TO_WEB, the back key finishes it and
 * starts another activity.
 */
package whatsapp.scan.whatscan.ui.activity.whatsweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

@RunWith(RobolectricTestRunner.class)
public class WhatsBralaTraActivityTest {

    @Test
    public void guideScreenClosesAndReturnsToTheWebOnlyWhenAsked() {
        WhatsBralaTraActivity plain = Robolectric.setupActivity(WhatsBralaTraActivity.class);
        // The header label shows the how_to_use string.
        assertEquals(plain.getString(R.string.how_to_use), plain.binding.innerBinding.labelText.getText().toString());
        assertNotNull(plain.listFragment);
        assertNotNull(plain.guideFragment);
        // The inner header's frame acts as the close control.
        plain.binding.innerBinding.frame.performClick();
        assertTrue(plain.isFinishing());
        assertNull(shadowOf(plain).getNextStartedActivity());

        Intent intent = new Intent().putExtra(WhatsBralaTraActivity.EXTRA_RETURN_TO_WEB, true);
        WhatsBralaTraActivity fromWeb = Robolectric.buildActivity(WhatsBralaTraActivity.class, intent).setup().get();
        // onKeyDown returning true means the back key was consumed by the screen.
        assertTrue(fromWeb.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(fromWeb.isFinishing());
        // Only checks that some activity was started, not which one.
        assertNotNull(shadowOf(fromWeb).getNextStartedActivity());
    }
}

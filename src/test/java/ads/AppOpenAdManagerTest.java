package ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import whatsapp.scan.whatscan.util.ApplicationLife;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The app open ad falls due when the app comes back from the background, not on its first start or a rotation. */
@RunWith(RobolectricTestRunner.class)
public class AppOpenAdManagerTest {

    @Test
    public void dueOnReturnFromBackground() {
        AppOpenAdManager.instance = null;
        ApplicationLife.startedCount = 0; // other tests' screens may still count as started
        ApplicationLife.wentBackground = false;
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        assertFalse(AppOpenAdManager.getInstance().enabled);

        screen.pause().stop();
        screen.restart().resume();
        assertTrue(AppOpenAdManager.getInstance().enabled);

        // a rotation recreates the screen but is no return from the background
        AppOpenAdManager.getInstance().enabled = false;
        screen.recreate();
        assertFalse(AppOpenAdManager.getInstance().enabled);
    }
}

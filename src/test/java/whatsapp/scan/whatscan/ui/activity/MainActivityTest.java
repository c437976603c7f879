package whatsapp.scan.whatscan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.view.GravityCompat;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import app.dialog.ExitDialog;
import databinding.ActivityMainBinding;
import network.ConnectivityChecker;
import share.ShareHelper;
import whatsapp.scan.whatscan.ui.activity.bespiedon.BeSpiedOnActivity;
import whatsapp.scan.whatscan.ui.activity.savedfiles.SavedFilesActivity;
import whatsapp.scan.whatscan.ui.activity.staussaver.StatusSaverHomeActivity;
import whatsapp.scan.whatscan.ui.activity.subscribe.SubscribeActivity;
import whatsapp.scan.whatscan.ui.activity.whatsdelete.WhatsDeleteActivity;
import whatsapp.scan.whatscan.ui.activity.whatsweb.WhatsWebFaqActivity;
import whatsapp.scan.whatscan.util.SharedPrefs;
import whatsapp.web.whatscan.whatsweb.qrscan.R;
import zi.NativeAdManager;

/** J2: the home hub. Its initViews stops at the signature check; the tests drive what the screen holds behind it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** The app's singletons outlive a test (they cache the first test's context and preferences). */
    @Before
    @After
    public void freshSingletons() throws Exception {
        SharedPrefs.preferences = null;
        clear(ConnectivityChecker.class, "instance");
        clear(NativeAdManager.class, "instance");
        clear(app.config2.DelegatingFlagSource.class, "instance");
        MainActivity.pendingNotificationType = null;
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
    }

    static MainActivity home() {
        org.robolectric.android.controller.ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, new Intent());
        try {
            controller.setup();
        } catch (Throwable expected) {
            // the signature check in initViews
        }
        return controller.get();
    }

    @Test
    public void tilesAndDrawerOpenEachFeature() {
        MainActivity main = home();
        ActivityMainBinding binding = (ActivityMainBinding) main.binding;
        int[] ids = {R.id.being_watched, R.id.whats_deleted, R.id.status_saver, R.id.saved_files, R.id.direct_chat,
                R.id.tv_remove_ad, R.id.main_nav_remove_ad};
        Class<?>[] screens = {BeSpiedOnActivity.class, WhatsDeleteActivity.class, StatusSaverHomeActivity.class,
                SavedFilesActivity.class, DirectChatActivity.class, SubscribeActivity.class, SubscribeActivity.class};
        for (int i = 0; i < ids.length; i++) {
            main.navClickListener.onClick(main.findViewById(ids[i]));
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
        main.navClickListener.onClick(binding.mainNav.mainNavFaqApp);
        assertEquals(WhatsWebFaqActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.navClickListener.onClick(main.findViewById(R.id.iv_main_slidebar));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(binding.drawerLayout.isDrawerOpen(GravityCompat.START));

        // back closes the open drawer first, and the screen stays
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(main.isFinishing());
        assertNull(main.consentDialog);
    }

    @Test
    public void webTileWithoutWebViewStaysHome() {
        MainActivity main = home();
        main.navClickListener.onClick(main.findViewById(R.id.whats_web));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void backWithAReadyExitAdShowsTheExitDialogWhoseBackLeaves() {
        MainActivity main = home();
        View card = new View(main);
        NativeAdManager.getInstance().loadedView = card;

        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        ExitDialog dialog = main.consentDialog;
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertFalse(main.isFinishing());
        // the dialog shows the exit ad card
        assertEquals(card, NativeAdManager.getInstance().shownView);
        assertEquals(View.VISIBLE, dialog.binding.listContainer.getVisibility());

        dialog.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isShowing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void theFirstBackInTheDarkThemeOffersTheSpiedOnGuideThenLeaves() {
        MainActivity main = home();
        ConnectivityChecker.getInstance(main).themeMode = 2;
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(main.exitDialog.isShowing());
        assertFalse(main.isFinishing());

        main.exitDialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void backWithoutExitAdOrWhenPremiumLeavesAtOnce() {
        MainActivity plain = home();
        assertTrue(plain.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertNull(plain.consentDialog);
        assertTrue(plain.isFinishing());

        MainActivity premium = home();
        ShareHelper.setAdFree(premium, true);
        NativeAdManager.getInstance().loadedView = new View(premium);
        premium.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull(premium.consentDialog);
        assertTrue(premium.isFinishing());
    }

    @Test
    public void removeAdEntriesHideForPremiumOrWhileAnAdShows() {
        MainActivity main = home();
        ActivityMainBinding binding = (ActivityMainBinding) main.binding;
        main.updateAdVisibility(false);
        assertEquals(View.VISIBLE, binding.tvRemoveAd.getVisibility());
        assertEquals(View.VISIBLE, binding.mainNav.mainNavRemoveAd.getVisibility());

        main.updateAdVisibility(true);
        assertEquals(View.GONE, binding.tvRemoveAd.getVisibility());
        assertEquals(View.GONE, binding.llAdRoot.getVisibility());

        ShareHelper.setAdFree(main, true);
        main.updateAdVisibility(false);
        assertEquals(View.GONE, binding.tvRemoveAd.getVisibility());
        assertEquals(View.GONE, binding.mainNav.mainNavRemoveAd.getVisibility());
    }
}

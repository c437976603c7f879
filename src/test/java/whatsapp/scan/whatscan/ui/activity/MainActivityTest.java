/*
 * Robolectric tests for the home screen. Its tiles and drawer entries start the feature screens,
 * and back first closes an open drawer. Otherwise back shows an exit dialog when an exit ad is
 * ready, or leaves at once. Resume begins a remote config fetch, and the notification bell asks
 * for the notification permission. Each test builds the screen with ScreenTestSupport.behindCheck
 * and works on what the screen holds after initViews stops. fresh resets the shared state, clears
 * the pending notification type and moves the clock forward.
 */
package whatsapp.scan.whatscan.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.*;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.*;
import androidx.core.view.GravityCompat;
import app.dialog.ExitDialog;
import databinding.ActivityMainBinding;
import dialog.PromptDialog;
import java.time.Duration;
import network.ConnectivityChecker;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;
import share.ShareHelper;
import whatsapp.scan.whatscan.ui.activity.bespiedon.BeSpiedOnActivity;
import whatsapp.scan.whatscan.ui.activity.savedfiles.SavedFilesActivity;
import whatsapp.scan.whatscan.ui.activity.staussaver.StatusSaverHomeActivity;
import whatsapp.scan.whatscan.ui.activity.subscribe.SubscribeActivity;
import whatsapp.scan.whatscan.ui.activity.whatsdelete.WhatsDeleteActivity;
import whatsapp.scan.whatscan.ui.activity.whatsweb.WhatsWebFaqActivity;
import whatsapp.scan.whatscan.MyApp;
import whatsapp.scan.whatscan.ScreenTestSupport;
import whatsapp.web.whatscan.whatsweb.qrscan.R;
import zi.NativeAdManager;

/** The home hub. Its initViews stops at the signature check; the tests drive what the screen holds behind it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Runs both before and after each test, so state left by a failing test is also cleared.
     */
    @Before
    @After
    public void fresh() throws Exception {
        ScreenTestSupport.fresh();
        MainActivity.pendingNotificationType = null;
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
    }

    static MainActivity home() {
        return ScreenTestSupport.behindCheck(MainActivity.class, new Intent()).get();
    }

    static boolean back(android.app.Activity screen) {
        // Sends a back key-down straight to onKeyDown and returns whether the screen consumed it.
        return screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void tilesAndDrawerOpenEachFeature() {
        MainActivity main = home();
        ActivityMainBinding binding = (ActivityMainBinding) main.binding;
        // Each view lines up by index with the expected screen in the next array; both remove-ad
        // entries lead to the subscribe screen.
        View[] views = {main.findViewById(R.id.being_watched), main.findViewById(R.id.whats_deleted),
                main.findViewById(R.id.status_saver), main.findViewById(R.id.saved_files),
                main.findViewById(R.id.direct_chat), binding.tvRemoveAd, binding.mainNav.mainNavRemoveAd,
                binding.mainNav.mainNavFaqApp};
        Class<?>[] screens = {BeSpiedOnActivity.class, WhatsDeleteActivity.class, StatusSaverHomeActivity.class,
                SavedFilesActivity.class, DirectChatActivity.class, SubscribeActivity.class, SubscribeActivity.class,
                WhatsWebFaqActivity.class};
        for (int i = 0; i < views.length; i++) {
            main.navClickListener.onClick(views[i]);
            // getNextStartedActivity also removes the intent it returns, so each pass of the loop
            // sees only the intent its own click started.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // no WebView here: the WhatsApp Web tile stays home
        main.navClickListener.onClick(binding.whatsWeb);
        assertNull(shadowOf(main).getNextStartedActivity());

        // The slide-bar icon opens the drawer; idling one second lets the opening animation finish
        // before the drawer is checked.
        main.navClickListener.onClick(main.findViewById(R.id.iv_main_slidebar));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(binding.drawerLayout.isDrawerOpen(GravityCompat.START));
        // back closes the open drawer first, and the screen stays
        assertTrue(back(main));
        assertFalse(main.isFinishing());
        // When back only closes the drawer, no exit dialog is made.
        assertNull(main.consentDialog);
    }

    @Test
    public void resumeRunsThroughToTheRemoteConfigRequest() throws Exception {
        // Clearing the remote config singleton makes resume build a new one and start a request.
        app.config.RemoteConfigManager.instance = null;
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(MyApp.instance).edit().putString("", "120").commit();
        org.robolectric.android.controller.ActivityController<MainActivity> controller =
                ScreenTestSupport.behindCheck(MainActivity.class, new Intent());
        controller.resume();
        // no ad card yet: the loading animation (its name is hidden) is asked for and fails quietly
        assertEquals(View.VISIBLE, ((ActivityMainBinding) controller.get().binding).ivAdLoading.getVisibility());
        // The static updating flag shows that the fetch has begun.
        assertTrue(app.config.RemoteConfigManager.updating);
        shadowOf(Looper.getMainLooper()).idle();
        // Reset by hand because the flag is static, so later tests do not see a fetch still
        // running.
        app.config.RemoteConfigManager.updating = false;
    }

    @Test
    public void backWithAReadyExitAdShowsTheExitDialogWhichLeaves() {
        MainActivity main = home();
        // Putting a view into loadedView makes an exit ad ready; back then moves it into shownView
        // inside the dialog.
        View card = new View(main);
        NativeAdManager.getInstance().loadedView = card;
        assertTrue(back(main));
        ExitDialog dialog = main.consentDialog;
        assertTrue(dialog.isShowing());
        assertFalse(main.isFinishing());
        assertEquals(card, NativeAdManager.getInstance().shownView);
        assertEquals(View.VISIBLE, dialog.binding.listContainer.getVisibility());
        // Pressing back in the dialog dismisses it and finishes the home screen.
        dialog.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isShowing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void backWithoutExitAdOrWhenPremiumLeavesAtOnce() {
        MainActivity plain = home();
        // With no ad loaded, back finishes the screen at once and makes no dialog.
        assertTrue(back(plain));
        assertNull(plain.consentDialog);
        assertTrue(plain.isFinishing());

        MainActivity premium = home();
        // Ad-free status takes precedence over a ready ad: back still leaves at once.
        ShareHelper.setAdFree(premium, true);
        NativeAdManager.getInstance().loadedView = new View(premium);
        back(premium);
        assertNull(premium.consentDialog);
        assertTrue(premium.isFinishing());
    }

    @Test
    public void theBellAsksForNotificationsAndHidesOnceTheyAreAllowed() {
        MainActivity main = home();
        ActivityMainBinding binding = (ActivityMainBinding) main.binding;
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications start disabled so the bell is shown and makes a request.
        shadowOf(manager).setNotificationsEnabled(false);
        String[] permission = {Manifest.permission.POST_NOTIFICATIONS};

        main.navClickListener.onClick(binding.ivNotification);
        // The bell's permission request uses code 1911, and the results below are delivered with
        // that code.
        assertEquals(1911, shadowOf(main).getLastRequestedPermission().requestCode);

        // refused at once: the prompt that leads to the notification settings, and the bell stays
        main.onRequestPermissionsResult(1911, permission, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowDialog.getLatestDialog() instanceof PromptDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, binding.ivNotification.getVisibility());

        // Both the permission grant and the manager's enabled flag are set before the granted
        // result, which then hides the bell and its drawer entry.
        shadowOf(main.getApplication()).grantPermissions(permission);
        shadowOf(manager).setNotificationsEnabled(true);
        main.onRequestPermissionsResult(1911, permission, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(View.GONE, binding.ivNotification.getVisibility());
        assertEquals(View.GONE, binding.mainNav.mainNavNotification.getVisibility());
    }
}

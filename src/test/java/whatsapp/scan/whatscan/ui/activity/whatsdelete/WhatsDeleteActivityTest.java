/*
 * Robolectric test of the deleted-messages screen's permission steps. Notification-listener access
 * is toggled through the enabled_notification_listeners secure setting. Media folder access is
 * granted by persisting a tree URI served by TreeProvider, and goToNextTab re-evaluates both. The
 * permission panel stays until both are granted. Then the messages panel shows, isFeatureEnabled
 * reads true and ChatService's component is enabled. grantMediaFolder and startBehindCheck are
 * public and static so other test classes can reuse them.
 */
package whatsapp.scan.whatscan.ui.activity.whatsdelete;

import static org.junit.Assert.*;

import android.content.*;
import android.content.pm.PackageManager;
import android.database.*;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.Settings;
import android.view.View;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import app.notify.NotificationHelper;
import app.ui.binding.ActivityWhatsdeleteBinding;
import whatsapp.scan.whatscan.service.ChatService;
import whatsapp.scan.whatscan.util.SharedPrefs;
import whatsapp.scan.whatscan.ScreenTestSupport;

/** The permission steps before the deleted messages show. The screen stops at its signature check. */
@RunWith(RobolectricTestRunner.class)
public class WhatsDeleteActivityTest {
    /**
     * Robolectric's application context, used for settings, preferences and the package manager.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** A documents tree whose folder has the name the app asks for (a hidden string, ""). */
    public static class TreeProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Every query, whatever its URI or arguments, returns the same one-row cursor holding only
         * the display-name column.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{DocumentsContract.Document.COLUMN_DISPLAY_NAME});
            cursor.addRow(new Object[]{""});
            return cursor;
        }
        /**
         * The remaining provider operations do nothing and return null or 0.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** The user grants the media folder through the system's folder picker. */
    public static void grantMediaFolder(Context context) {
        // The provider is registered under the test.tree authority, the same authority the tree
        // URI below uses.
        Robolectric.setupContentProvider(TreeProvider.class, "test.tree");
        // Taking the persistable permission puts this tree among the app's persisted URI grants.
        context.getContentResolver().takePersistableUriPermission(
                DocumentsContract.buildTreeDocumentUri("test.tree", "primary:Android/media"), Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    /** Builds the screen and lets its signature check throw. */
    public static WhatsDeleteActivity startBehindCheck() {
        return ScreenTestSupport.behindCheck(WhatsDeleteActivity.class, null).get();
    }

    private void listeners(String value) {
        // The secure setting lists the flattened component names of enabled notification
        // listeners; an empty value enables none.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", value);
    }

    @Test
    public void permissionStepsLeadToTheDeletedMessagesOnceBothAreGranted() {
        listeners("");
        // The stored feature flag starts false.
        SharedPrefs.getInstance().putBoolean2(app, "", false);
        // The static cache is set back to -1 so no state from an earlier test carries in.
        NotificationHelper.enabledCache = -1;
        WhatsDeleteActivity activity = startBehindCheck();
        ActivityWhatsdeleteBinding binding = (ActivityWhatsdeleteBinding) activity.binding;

        activity.updatePermissionView();
        assertEquals(View.VISIBLE, binding.llPermission.getVisibility());
        assertEquals(View.GONE, binding.llWhatsDelete.getVisibility());
        // The no-permission pager has two steps.
        assertEquals(2, activity.noPermissionAdapter.getItemCount());
        activity.goToNextTab();
        // With neither permission granted, goToNextTab advances the pager to the second step.
        assertEquals(1, binding.viewPagerNoPermission.getCurrentItem());

        // flattenToString gives the package/class form that the setting holds.
        listeners(new ComponentName(app, ChatService.class).flattenToString());
        activity.goToNextTab(); // notification access alone: the steps stay
        assertEquals(View.VISIBLE, binding.llPermission.getVisibility());
        // Notification access alone does not turn the feature on.
        assertFalse(NotificationHelper.isFeatureEnabled());

        grantMediaFolder(app);
        activity.goToNextTab();
        assertEquals(View.GONE, binding.llPermission.getVisibility());
        assertEquals(View.VISIBLE, binding.llWhatsDelete.getVisibility());
        // the stored flag shares its hidden key "" with the grant time stored next: the in-process flag is read
        assertTrue(NotificationHelper.isFeatureEnabled());
        // Enabling the listener component is one of the effects of both grants being present.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, ChatService.class)));
    }
}

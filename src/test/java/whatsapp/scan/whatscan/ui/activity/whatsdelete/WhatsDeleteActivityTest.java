package whatsapp.scan.whatscan.ui.activity.whatsdelete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.Settings;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.notify.NotificationHelper;
import app.ui.binding.ActivityWhatsdeleteBinding;
import whatsapp.scan.whatscan.service.ChatService;
import whatsapp.scan.whatscan.util.SharedPrefs;

/** J13: the permission steps before the deleted messages are shown. The screen stops at its signature check. */
@RunWith(RobolectricTestRunner.class)
public class WhatsDeleteActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** A documents tree whose folder name is the one the app asks for (a hidden string, ""). */
    public static class TreeProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{DocumentsContract.Document.COLUMN_DISPLAY_NAME});
            cursor.addRow(new Object[]{""});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** The user grants the media folder through the system's folder picker. */
    public static void grantMediaFolder(Context context) {
        Robolectric.setupContentProvider(TreeProvider.class, "test.tree");
        context.getContentResolver().takePersistableUriPermission(
                DocumentsContract.buildTreeDocumentUri("test.tree", "primary:Android/media"), Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    @Before
    public void setUp() {
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "");
        SharedPrefs.getInstance().putBoolean2(app, "", false);
        NotificationHelper.enabledCache = -1;
    }

    private static WhatsDeleteActivity startBehindCheck() {
        org.robolectric.android.controller.ActivityController<WhatsDeleteActivity> controller =
                Robolectric.buildActivity(WhatsDeleteActivity.class);
        try {
            controller.setup();
        } catch (Throwable signatureCheck) {
            // integrity check in initViews
        }
        return controller.get();
    }

    @Test
    public void permissionStepsLeadToTheDeletedMessagesOnceBothAreGranted() {
        WhatsDeleteActivity activity = startBehindCheck();
        ActivityWhatsdeleteBinding binding = (ActivityWhatsdeleteBinding) activity.binding;

        activity.updatePermissionView();
        assertEquals(View.VISIBLE, binding.llPermission.getVisibility());
        assertEquals(View.GONE, binding.llWhatsDelete.getVisibility());
        assertEquals(2, activity.noPermissionAdapter.getItemCount());

        activity.goToNextTab();
        assertEquals(1, binding.viewPagerNoPermission.getCurrentItem());

        // Only notification access: the steps stay
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, ChatService.class).flattenToString());
        activity.goToNextTab();
        assertEquals(View.VISIBLE, binding.llPermission.getVisibility());
        assertFalse(NotificationHelper.isFeatureEnabled());

        grantMediaFolder(app);
        activity.goToNextTab();
        assertEquals(View.GONE, binding.llPermission.getVisibility());
        assertEquals(View.VISIBLE, binding.llWhatsDelete.getVisibility());
        // (the stored flag shares its hidden key "" with the grant time stored next, so the in-process flag is read)
        assertTrue("the capture is switched on", NotificationHelper.isFeatureEnabled());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, ChatService.class)));
    }
}

/*
 * Tests the recent-status screen against a fake Storage Access Framework tree served by
 * TreeProvider. setUp builds a chain of four folders under the statuses document, the last holding
 * three files with different modification times, and registers the provider under AUTH. Tests
 * either grant the tree through the picker result or take the permission directly. They then list
 * statuses through EventFunction, save them through EventMapper, and check order, saved flags and
 * copied bytes. With the trampoline IO scheduler, listing and saving run synchronously.
 */
package whatsapp.scan.whatscan.ui.activity.staussaver.recent;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import org.robolectric.*;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;

import app.bralatra.HowToPagerAdapter;
import app.keys.StatusItem;
import app.rx.EventFunction;
import app.rx.schedulers.RxSchedulers;
import app.ui.EventMapper;
import app.ui.binding.RecentStatusBinding;
import io.reactivex.schedulers.Schedulers;
import recentstatus.RecentStatusViewModel;
import statusfiles.StatusFileUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;
import whatsapp.scan.whatscan.ScreenTestSupport;

@RunWith(RobolectricTestRunner.class)
public class RecentStatusActivityTest {
    /**
     * Authority the fake provider is registered under; TREE is built from it.
     */
    static final String AUTH = "test.status.tree";
    /**
     * Document ID of the statuses folder: the tree root granted here and the folder the picker is
     * pointed at.
     */
    static final String STATUSES = "primary:Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
    static final Uri TREE = DocumentsContract.buildTreeDocumentUri(AUTH, STATUSES);

    /** A granted document tree: root / 4 folders (hidden names, "") / the status files. */
    public static class TreeProvider extends ContentProvider {
        /**
         * Child rows keyed by parent document ID, each as {id, modified, mime, name}. The map is
         * static so setUp can fill it before Robolectric creates the provider.
         */
        static final Map<String, List<Object[]>> children = new HashMap<>();

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // A children URI reads tree/<treeId>/document/<docId>/children, so segment 3 is the
            // parent ID and segment 4 is "children".
            List<String> seg = uri.getPathSegments();
            if (seg.size() > 4 && "children".equals(seg.get(4))) {
                // A four-column projection gets id, modified time, mime type and name; any other
                // size gets only id and name, taken from columns 0 and 3.
                boolean full = projection.length == 4;
                MatrixCursor c = new MatrixCursor(full ? new String[]{"id", "modified", "mime", "name"} : new String[]{"id", "name"});
                List<Object[]> rows = children.get(seg.get(3));
                if (rows != null) for (Object[] r : rows) c.addRow(full ? r : new Object[]{r[0], r[3]});
                return c;
            }
            // Any other query, such as a single-document lookup, gets one row holding only a name
            // column.
            MatrixCursor c = new MatrixCursor(new String[]{"name"});
            c.addRow(new Object[]{""});
            return c;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    Context ctx;

    @Before
    public void setUp() throws Exception {
        ctx = RuntimeEnvironment.getApplication();
        RxSchedulers.ioScheduler = Schedulers.trampoline();
        // Clears cached document URIs so nothing resolved in an earlier test is reused.
        StatusFileUtils.uriCache.clear();
        TreeProvider.children.clear();
        String parent = STATUSES;
        // Each folder is the only child of the one before it: the statuses root, then f1, f2, f3,
        // and finally statuses.
        for (String folder : new String[]{"f1", "f2", "f3", "statuses"}) {
            TreeProvider.children.put(parent, new ArrayList<>(Arrays.<Object[]>asList(new Object[]{folder, 0L, "dir", ""})));
            parent = folder;
        }
        List<Object[]> statuses = new ArrayList<>();
        // Inserted out of order (1000, 3000, 2000), so a newest-first listing has to sort them.
        statuses.add(new Object[]{"old", 1000L, "image/jpeg", "old.jpg"});
        statuses.add(new Object[]{"new", 3000L, "video/mp4", "new.mp4"});
        statuses.add(new Object[]{"mid", 2000L, "image/jpeg", "mid.jpg"});
        TreeProvider.children.put("statuses", statuses);
        Robolectric.setupContentProvider(TreeProvider.class, AUTH);
    }

    @After
    public void tearDown() {
        RxSchedulers.ioScheduler = null;
    }

    static RecentStatusActivity behindCheck() {
        RecentStatusActivity a = ScreenTestSupport.behindCheck(RecentStatusActivity.class, null).get();
        // The view model, the two tab titles and the pager adapter are set by hand, since setup
        // threw.
        a.viewModel = new ViewModelProvider(a).get(RecentStatusViewModel.class);
        a.titles.add(a.getString(R.string.tab_images));
        a.titles.add(a.getString(R.string.tab_videos));
        a.pagerAdapter = new HowToPagerAdapter(a, a.titles);
        return a;
    }

    static String[] names(List<StatusItem> items) {
        String[] n = new String[items.size()];
        // Saved items get a trailing "*"; a saved mid.jpg reads "mid.jpg*".
        for (int i = 0; i < n.length; i++) n[i] = items.get(i).fileName + (items.get(i).saved ? "*" : "");
        return n;
    }

    @Test
    public void folderGrantedInPickerIsKeptAndListedNewestFirstWithSavedFlagged() throws Exception {
        // A file named mid.jpg already in the save folder makes that status count as saved.
        Files.write(new File(StatusFileUtils.getSaveDirectory(ctx), "mid.jpg").toPath(), "saved".getBytes());
        RecentStatusActivity a = behindCheck();

        Intent picked = new Intent().setData(TREE).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Request code 102 with RESULT_OK and a read grant is handled as the tree picker returning
        // a folder.
        a.onActivityResult(102, Activity.RESULT_OK, picked);
        shadowOf(Looper.getMainLooper()).idle();

        // The granted tree is persisted, so it can be listed again without the picker.
        assertEquals(TREE, ctx.getContentResolver().getPersistedUriPermissions().get(0).getUri());
        RecentStatusBinding b = (RecentStatusBinding) a.binding;
        assertEquals(View.VISIBLE, b.clRoot.getVisibility());
        // Ordered by modified time: new (3000), then mid (2000), then old (1000).
        assertArrayEquals(new String[]{"new.mp4", "mid.jpg*", "old.jpg"}, names(a.viewModel.currentItems));
        // Each item's URI is the document URI of its ID inside the granted tree.
        assertEquals(DocumentsContract.buildDocumentUriUsingTree(TREE, "new"), a.viewModel.currentItems.get(0).uri);
    }

    @Test
    public void withoutGrantNothingIsListedAndThePermissionStepsStartTheFolderPicker() throws Exception {
        RecentStatusActivity a = behindCheck();
        // With no persisted grant, the listing returns an empty list rather than failing.
        assertFalse(StatusFileUtils.hasStoragePermission(a));
        assertTrue(((List<?>) new EventFunction(a, 15).apply("")).isEmpty());

        // A cancelled picker leaves the permission panel shown instead of the list.
        a.onActivityResult(102, Activity.RESULT_CANCELED, null);
        RecentStatusBinding b = (RecentStatusBinding) a.binding;
        assertEquals(View.GONE, b.clRoot.getVisibility());
        assertEquals(View.VISIBLE, b.clPermission.getVisibility());
        View allow = b.clPermission.findViewById(R.id.tv_allow);
        // Looper time is advanced before the click so the panel's posted UI work has run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        ResolveInfo picker = new ResolveInfo();
        picker.activityInfo = new ActivityInfo();
        picker.activityInfo.packageName = "com.android.documentsui";
        picker.activityInfo.name = "Picker";
        // Registers a handler for ACTION_OPEN_DOCUMENT_TREE so the allow tap has an activity to
        // start.
        shadowOf(ctx.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), picker);
        allow.performClick();
        assertFalse(a.isAllowed());
        assertTrue(ctx.getContentResolver().getPersistedUriPermissions().isEmpty());
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, started.getAction());
        // The picker opens at the statuses folder through the external storage provider's document
        // URI.
        assertEquals(DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", STATUSES),
                started.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI));
    }

    @Test
    public void saveCopiesSelectedIntoSaveFolderAndReportsUnreadable() throws Exception {
        // Taking the permission directly skips the picker for this test.
        ctx.getContentResolver().takePersistableUriPermission(TREE, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        RecentStatusActivity a = behindCheck();
        @SuppressWarnings("unchecked")
        List<StatusItem> listed = (List<StatusItem>) new EventFunction(a, 15).apply("");
        // In listed order, the first two items are new.mp4 and mid.jpg.
        List<StatusItem> chosen = listed.subList(0, 2);
        for (StatusItem s : chosen) { // "old" stays unreadable (the provider opens no files)
            byte[] data = ("status " + s.fileName).getBytes();
            // Each chosen status gets readable content and a writable target of the same name in
            // the save folder.
            shadowOf(a.getContentResolver()).registerInputStreamSupplier(s.uri, () -> new ByteArrayInputStream(data));
            saveTarget(a, s.fileName);
        }

        // Saving both returns TRUE, and the listing afterwards flags both as saved.
        assertEquals(Boolean.TRUE, new EventMapper(a, chosen, 4).apply(""));
        File copy = new File(StatusFileUtils.getSaveDirectory(ctx), "new.mp4");
        assertEquals("status new.mp4", new String(Files.readAllBytes(copy.toPath())));
        assertTrue(chosen.get(0).saved && chosen.get(1).saved);
        assertArrayEquals(new String[]{"new.mp4*", "mid.jpg*", "old.jpg"}, names((List<StatusItem>) new EventFunction(a, 15).apply("")));

        StatusItem gone = listed.get(2);
        // old.jpg has no registered input stream, so its save returns FALSE and the item stays
        // unsaved.
        assertEquals(Boolean.FALSE, new EventMapper(a, Arrays.asList(gone), 4).apply(""));
        assertFalse(gone.saved);
    }

    // Robolectric's ParcelFileDescriptor cannot close without --add-opens java.base/java.io: a plain stream instead
    static void saveTarget(Context c, String name) {
        // The target's FileUtils URI is the key the save uses to open its output through the
        // content resolver.
        File f = new File(StatusFileUtils.getSaveDirectory(c), name);
        shadowOf(c.getContentResolver()).registerOutputStreamSupplier(
                whatsapp.scan.whatscan.util.FileUtils.getFileUri(c, f), () -> {
                    try {
                        return new FileOutputStream(f);
                    } catch (IOException e) {
                        // Rethrown unchecked because the supplier lambda cannot throw IOException.
                        throw new UncheckedIOException(e);
                    }
                });
    }
}

/*
 * Exercises the web screen's download path. FileDownloadSubscriber decodes Base64 page data and
 * either saves it through a provider registered under the media authority or, when the lookup
 * finds a record of the same name, offers the earlier file in a dialog kept as the bridge's
 * dialog. FileOpenSubscriber closes the shown dialog and starts a viewer for the file. Empty or
 * undecodable data ends in a download_failed toast, and data arriving once the bridge is not
 * running is dropped. The WebView's download listener answers with a javascript: URL loaded back
 * into the page.
 */
package app.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.Base64;
import android.webkit.WebView;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import app.rx.schedulers.RxSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import android.app.Dialog;
import app.db.AppDbHelper;
import chat.db.ResultWrapper;
import org.robolectric.shadows.ShadowDialog;
import static org.junit.Assert.assertSame;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import network.ConnectivityChecker;
import whatsapp.scan.whatscan.ui.activity.whatsweb.WhatsWebActivity;
import whatsapp.scan.whatscan.util.SharedPrefs;
import whatsapp.web.whatscan.whatsweb.qrscan.R;
import whatsapp.scan.whatscan.ScreenTestSupport;
import whatsapp.scan.whatscan.ui.activity.whatsweb.WhatsWebActivityTest;

@RunWith(RobolectricTestRunner.class)
public class FileDownloadSubscriberTest {

    /** The system's MediaStore as far as the saver uses it: a row per insert, backed by a file. */
    public static class FakeMediaStore extends ContentProvider {
        /**
         * Folder where inserted rows get their backing files; set after the provider is built.
         */
        File dir;
        /**
         * The file behind the newest insert; null until the first insert, which tests use to show
         * nothing was saved.
         */
        File last;

        @Override public boolean onCreate() { return true; }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Each insert points last at a new name from nanoTime; the returned URI is always the
            // same, so openFile and query reach the newest file.
            last = new File(dir, "download-" + System.nanoTime());
            return Uri.parse("content://media/external/downloads/1");
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opens last in the requested mode; a write mode such as "w" includes create, so the
            // file appears on the first write.
            return ParcelFileDescriptor.open(last, ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String s, String[] a, String o) {
            // Answers any query with one row holding last's absolute path in the first projected
            // column.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{last.getAbsolutePath()});
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private WhatsWebActivity activity;
    private WebBridge bridge;
    private FakeMediaStore media;

    @Before
    public void setUp() throws Exception {
        SharedPrefs.instance = null;
        AppDbHelper.instance = null;
        SaverSelector.instance = null;
        // ConnectivityChecker's singleton is cleared through reflection.
        ReflectionHelpers.setStaticField(ConnectivityChecker.class, "instance", null);
        RxSchedulers.ioScheduler = Schedulers.trampoline();
        activity = ScreenTestSupport.behindCheck(WhatsWebActivity.class, new Intent()).get();
        // Sets the screen up as its initViews would, which gives it the jsBridge used below.
        WhatsWebActivityTest.setUpAsInitViews(activity);
        bridge = activity.jsBridge;
        media = Robolectric.buildContentProvider(FakeMediaStore.class).create("media").get();
        media.dir = Files.createTempDirectory("media").toFile();
    }

    @After
    public void tearDown() {
        RxSchedulers.ioScheduler = null;
    }

    /**
     * Two seconds of main-looper time, enough for posted saves, dialogs and starts in these tests.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void dataOfANewDownloadIsSavedToDownloads() {
        byte[] content = "hello from the page".getBytes(StandardCharsets.UTF_8);
        // the lookup found no record of this file name
        new FileDownloadSubscriber(bridge, "note.txt", Base64.encodeToString(content, Base64.NO_WRAP), "text/plain")
                .onNext(new ResultWrapper<>());
        idle();

        // A non-null last that is a file means an insert happened and the bytes were written.
        assertTrue(media.last != null && media.last.isFile());
        assertArrayEquals(content, readAll(media.last));
    }

    @Test
    public void aFileDownloadedBeforeIsOfferedInsteadOfSavedAgain() throws Exception {
        // An existing file plus a record pointing at it stands for an earlier download of the same
        // name.
        File earlier = new File(activity.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "report.pdf");
        Files.write(earlier.toPath(), new byte[]{1, 2});
        DownloadFileEntity record = new DownloadFileEntity();
        record.fileName = "report.pdf";
        record.filePath = earlier.getAbsolutePath();
        ResultWrapper<Object> found = new ResultWrapper<>();
        // A wrapper with a value means the lookup found a record; the empty wrapper in other tests
        // means none.
        found.value = record;

        new FileDownloadSubscriber(bridge, "report.pdf", "AQI=", "application/pdf").onNext(found);
        idle();

        // No insert happened: the earlier file is offered instead of saving again.
        assertNull(media.last);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertSame(offer, bridge.dialog);
        assertEquals("report.pdf", ((android.widget.TextView) offer.findViewById(android.R.id.message)).getText().toString());

        ((androidx.appcompat.app.AlertDialog) offer).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button opens the earlier file; the started intent's data ends with its
        // name.
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals("report.pdf", open.getData().getLastPathSegment());
    }

    @Test
    public void aSavedFileOpensOnceTheShownDialogCloses() throws Exception {
        File saved = new File(activity.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "notes.txt");
        Files.write(saved.toPath(), new byte[]{1});
        SharedPrefs.getInstance().putBoolean2(activity, "", false); // the hidden "reload the page instead" setting
        // Reset so a count left by other tests does not affect this open.
        whatsapp.scan.whatscan.util.RatingPrompt.openCount = 0;
        Dialog shown = new Dialog(activity);
        shown.show();
        // Marks this dialog as the shown one, so the subscriber has something to close.
        bridge.dialog = shown;

        new FileOpenSubscriber(bridge, saved).onNext(true);
        idle();
        assertFalse(shown.isShowing());
        assertEquals("notes.txt", shadowOf(activity).getNextStartedActivity().getData().getLastPathSegment());
    }

    @Test
    public void emptyOrUndecodableDataFailsWithAToastAndAStoppedPageIsIgnored() {
        // Empty data fails before any insert.
        bridge.onBlobData("", "empty.txt", "text/plain");
        idle();
        assertEquals(activity.getString(R.string.download_failed), latestToastText());
        assertNull(media.last);

        ShadowToast.reset();
        // Data that Base64 can't decode ends in the same toast.
        new FileDownloadSubscriber(bridge, "bad.bin", "***not base64***", "text/plain").onNext(new ResultWrapper<>());
        idle();
        assertEquals(activity.getString(R.string.download_failed), latestToastText());

        ShadowToast.reset();
        // With running false the bridge drops the data: no insert even for valid Base64.
        bridge.running = false;
        bridge.onBlobData(Base64.encodeToString(new byte[]{1}, Base64.NO_WRAP), "late.bin", "text/plain");
        idle();
        assertNull(media.last);
    }

    @Test
    public void aDownloadOfThePageIsHandedBackToThePage() {
        WebView webView = activity.getBinding().webView;
        // Calls the listener the screen set on the WebView with a blob: URL.
        shadowOf(webView).getDownloadListener()
                .onDownloadStart("blob:https://web.example/123", "agent", "attachment; filename=a.pdf", "application/pdf", 10);
        String script = shadowOf(webView).getLastLoadedUrl();
        assertTrue(script, script.startsWith("javascript:"));
    }

    /**
     * Text of the newest toast, read from the text id in its view; null when no toast was shown.
     */
    private static String latestToastText() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null
                : ((android.widget.TextView) toast.getView().findViewById(tv.danmaku.ijk.media.exo2.R.id.text)).getText().toString();
    }

    /**
     * Reads a whole file, turning any failure into an AssertionError so callers need no throws
     * clause.
     */
    private static byte[] readAll(File f) {
        try {
            return Files.readAllBytes(f.toPath());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}

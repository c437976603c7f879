/*
 * Tests the image preview's save, delete and repost actions by calling the observers and callbacks
 * directly. The IO scheduler is swapped for a trampoline, so each step runs on the calling thread.
 * open() starts the preview the way a list does: it hands the media through MediaHolder and
 * captures the started intent. It then builds the activity behind its signature check and fills in
 * by hand the source type, media list and pager adapter. Saves land in StatusFileUtils' save
 * directory through a content-resolver output stream that saveTarget registers.
 */
package whatsapp.scan.whatscan.ui.activity.image;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.*;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;

import app.adapter.TypedFragmentPagerAdapter;
import app.inputcontent.InputCallbackDispatcher;
import app.keys.StatusItem;
import app.preview.ImageWrapMapper;
import app.preview.SaveImageObserver;
import app.rx.schedulers.RxSchedulers;
import databinding.ActivityImagePreviewBinding;
import holder.MediaHolder;
import io.reactivex.schedulers.Schedulers;
import statusfiles.StatusFileUtils;
import video.preview.VideoSource;
import whatsapp.scan.whatscan.ScreenTestSupport;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

@RunWith(RobolectricTestRunner.class)
public class ImagePreviewActivityTest {
    Context ctx;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        // Trampoline runs IO work synchronously on the current thread, so results are visible as
        // soon as each call returns.
        RxSchedulers.ioScheduler = Schedulers.trampoline();
    }

    @After
    public void tearDown() {
        // Cleared so the trampoline does not carry over into other test classes.
        RxSchedulers.ioScheduler = null;
    }

    /**
     * Builds a status entry for a file. An unsaved entry gets an empty path and a saved one its
     * absolute path; both carry a file URI.
     */
    static StatusItem item(File f, boolean saved) {
        StatusItem s = new StatusItem();
        s.fileName = f.getName();
        s.path = saved ? f.getAbsolutePath() : "";
        s.uri = Uri.fromFile(f);
        s.saved = saved;
        return s;
    }

    /** Starts the preview as the lists do (media handed over through MediaHolder), behind its signature check. */
    static ImagePreviewActivity open(List<VideoSource> media, int type) {
        // A bare activity stands in for the launching list, so the started intent can be captured
        // from its shadow.
        android.app.Activity list = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ImagePreviewActivity.start(list, media, 0, type);
        // start() hands the media list over through MediaHolder rather than inside the intent.
        assertEquals(media, MediaHolder.mediaData.getValue());
        Intent intent = shadowOf(list).getNextStartedActivity();
        ImagePreviewActivity a = ScreenTestSupport.behindCheck(ImagePreviewActivity.class, intent).get();
        // Only the source type is read from the intent; -1 is the fallback if the extra is absent.
        a.sourceType = intent.getIntExtra(ImagePreviewActivity.EXTRA_SOURCE_TYPE, -1);
        a.mediaList = media;
        a.adapter = new TypedFragmentPagerAdapter(a, media, 0);
        ((ActivityImagePreviewBinding) a.binding).viewPager.setAdapter(a.adapter);
        return a;
    }

    @Test
    public void recentStatusIsSavedAndShownAsSaved() throws Exception {
        File status = File.createTempFile("status", ".jpg");
        Files.write(status.toPath(), "pixels".getBytes());
        StatusItem item = item(status, false);
        List<VideoSource> media = new ArrayList<>();
        media.add(item);
        ImagePreviewActivity a = open(media, 102);
        // Registers the output stream the save will write to, under the status's own file name.
        saveTarget(a, status.getName());

        // Runs the mapping and save steps directly; with the trampoline scheduler, the copy is
        // complete when onNext returns.
        new SaveImageObserver(a, item).onNext(new ImageWrapMapper(a).apply(item));

        File copy = new File(StatusFileUtils.getSaveDirectory(ctx), status.getName());
        assertEquals("pixels", new String(Files.readAllBytes(copy.toPath())));
        assertTrue(item.saved);
        // After the save, the right-hand label switches to the downloaded text.
        assertEquals(a.getString(R.string.downloaded), ((ActivityImagePreviewBinding) a.binding).tvRight.getText().toString());
    }

    @Test
    public void deleteOfSavedStatusRemovesFileAndClosesElseReports() throws Exception {
        File saved = new File(StatusFileUtils.getSaveDirectory(ctx), "s.jpg");
        Files.write(saved.toPath(), "x".getBytes());
        List<VideoSource> media = new ArrayList<>();
        media.add(item(saved, true));
        ImagePreviewActivity a = open(media, 103);

        // Confirming delete for the only item removes the file, empties the adapter and, with
        // nothing left, closes the preview.
        new InputCallbackDispatcher(a, 9).onItemConfirmed(media.get(0), 0);
        // idle() runs the UI updates the delete posted before the checks read them.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(saved.exists());
        assertEquals(0, a.adapter.getItemCount());
        assertTrue(a.isFinishing());

        // The same file, already deleted, is offered again: the delete fails, so the preview stays
        // open and keeps its one item.
        List<VideoSource> gone = new ArrayList<>();
        gone.add(item(saved, true));
        ImagePreviewActivity b = open(gone, 103);
        new InputCallbackDispatcher(b, 9).onItemConfirmed(gone.get(0), 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(b.isFinishing());
        assertEquals(1, b.adapter.getItemCount());
    }

    @Test
    public void repostHandsTheStatusToWhatsAppChooser() throws Exception {
        File f = File.createTempFile("status", ".jpg");
        StatusItem item = item(f, false);
        List<VideoSource> media = new ArrayList<>();
        media.add(item);
        ImagePreviewActivity a = open(media, 102);

        // The share wraps a send intent in a chooser, and the send intent carries exactly one
        // extra, the status URI.
        StatusFileUtils.shareFile(a, item);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getExtras().keySet().size() == 1);
        assertEquals(item.uri, send.getExtras().get(send.getExtras().keySet().iterator().next()));

        // With no URI, shareFile starts no activity at all.
        item.uri = null;
        StatusFileUtils.shareFile(a, item);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    // Robolectric's ParcelFileDescriptor cannot close without --add-opens java.base/java.io: a plain stream instead
    static void saveTarget(android.content.Context c, String name) {
        // The FileUtils URI for the target file is what the content resolver is asked for when the
        // save opens its output.
        File f = new File(StatusFileUtils.getSaveDirectory(c), name);
        shadowOf(c.getContentResolver()).registerOutputStreamSupplier(
                whatsapp.scan.whatscan.util.FileUtils.getFileUri(c, f), () -> {
                    try {
                        return new FileOutputStream(f);
                    } catch (IOException e) {
                        // Wrapped as unchecked because the supplier lambda cannot throw a checked
                        // exception.
                        throw new UncheckedIOException(e);
                    }
                });
    }
}

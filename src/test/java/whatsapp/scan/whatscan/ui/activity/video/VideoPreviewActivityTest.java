package whatsapp.scan.whatscan.ui.activity.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.adapter.ChoiceFragmentPagerAdapter;
import app.keys.StatusItem;
import app.ui.binding.ActivityVideoPreviewBinding;
import holder.MediaHolder;
import statusfiles.StatusFileUtils;
import video.preview.SaveVideoObserver;
import video.preview.ShareVideoFunction;
import video.preview.VideoSource;

@RunWith(RobolectricTestRunner.class)
public class VideoPreviewActivityTest {

    @Test
    public void recentVideoStatusIsSavedElseFailureReported() throws Exception {
        File status = File.createTempFile("clip", ".mp4");
        Files.write(status.toPath(), "frames".getBytes());
        StatusItem item = new StatusItem();
        item.fileName = status.getName();
        item.uri = Uri.fromFile(status);
        StatusItem missing = new StatusItem();
        missing.fileName = "missing.mp4";
        missing.uri = Uri.fromFile(new File(status.getParent(), "missing.mp4"));
        List<VideoSource> media = new ArrayList<>();
        media.add(item);
        media.add(missing);

        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        VideoPreviewActivity.launch(list, media, 0, 102);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(media, MediaHolder.mediaData.getValue());
        org.robolectric.android.controller.ActivityController<VideoPreviewActivity> c =
                Robolectric.buildActivity(VideoPreviewActivity.class, intent);
        try {
            c.setup();
        } catch (Throwable expected) {
            // signature check
        }
        VideoPreviewActivity a = c.get();
        a.actionType = intent.getIntExtra(VideoPreviewActivity.EXTRA_ACTION_TYPE, -1);
        a.mediaList = media;
        a.pagerAdapter = new ChoiceFragmentPagerAdapter(a, media, 0);
        ActivityVideoPreviewBinding b = (ActivityVideoPreviewBinding) a.binding;
        b.viewPager.setAdapter(a.pagerAdapter);
        saveTarget(a, status.getName());

        new SaveVideoObserver(a, item).onNext(new ShareVideoFunction(a).apply(item));
        File copy = new File(StatusFileUtils.getSaveDirectory(RuntimeEnvironment.getApplication()), status.getName());
        assertEquals("frames", new String(Files.readAllBytes(copy.toPath())));
        assertTrue(item.saved);
        assertEquals(a.getString(2131820644), b.actionLabel.getText().toString());

        int toasts = ShadowToast.shownToastCount();
        new SaveVideoObserver(a, missing).onNext(new ShareVideoFunction(a).apply(missing));
        assertFalse(missing.saved);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertTrue(ShadowToast.shownToastCount() > toasts);
        assertFalse(new File(StatusFileUtils.getSaveDirectory(a), "missing.mp4").length() > 0);
    }

    /** Where the save folder's content provider writes: Robolectric's ParcelFileDescriptor cannot close without
     *  --add-opens java.base/java.io, so the test hands the resolver a plain stream to the same file. */
    static void saveTarget(android.content.Context c, String name) {
        File f = new File(StatusFileUtils.getSaveDirectory(c), name);
        shadowOf(c.getContentResolver()).registerOutputStreamSupplier(
                whatsapp.scan.whatscan.util.FileUtils.getFileUri(c, f), () -> {
                    try {
                        return new java.io.FileOutputStream(f);
                    } catch (java.io.IOException e) {
                        throw new java.io.UncheckedIOException(e);
                    }
                });
    }
}

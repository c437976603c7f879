/*
 * Robolectric test of saving a video status from the preview screen. launch puts the list into
 * MediaHolder and starts the screen, which is then built through ScreenTestSupport.behindCheck.
 * The test fills in by hand the fields the screen would set past that point, routes the save
 * target's content URI to a plain file stream, and runs the share function and the save observer
 * directly. It checks the copied bytes, the item's saved flag, the action label, and that the list
 * reaches the saved instance state.
 */
package whatsapp.scan.whatscan.ui.activity.video;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.robolectric.*;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;

import app.adapter.ChoiceFragmentPagerAdapter;
import app.keys.StatusItem;
import app.ui.binding.ActivityVideoPreviewBinding;
import holder.MediaHolder;
import statusfiles.StatusFileUtils;
import video.preview.SaveVideoObserver;
import video.preview.ShareVideoFunction;
import video.preview.VideoSource;
import whatsapp.scan.whatscan.ScreenTestSupport;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

@RunWith(RobolectricTestRunner.class)
public class VideoPreviewActivityTest {

    @Test
    public void recentVideoStatusIsSavedAndShownAsSaved() throws Exception {
        File status = File.createTempFile("clip", ".mp4");
        Files.write(status.toPath(), "frames".getBytes());
        StatusItem item = new StatusItem();
        item.fileName = status.getName();
        item.uri = Uri.fromFile(status);
        List<VideoSource> media = new ArrayList<>();
        media.add(item);

        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        // The action type passed here is read back from the started intent below.
        VideoPreviewActivity.launch(list, media, 0, 102);
        Intent intent = shadowOf(list).getNextStartedActivity();
        // The list goes through the static holder, not the intent.
        assertEquals(media, MediaHolder.mediaData.getValue());
        VideoPreviewActivity a = ScreenTestSupport.behindCheck(VideoPreviewActivity.class, intent).get();
        a.actionType = intent.getIntExtra(VideoPreviewActivity.EXTRA_ACTION_TYPE, -1);
        a.mediaList = media;
        // The pager adapter is rebuilt on the same list at position 0 and attached, so the save
        // result can update the current page's label.
        a.pagerAdapter = new ChoiceFragmentPagerAdapter(a, media, 0);
        ActivityVideoPreviewBinding b = (ActivityVideoPreviewBinding) a.binding;
        b.viewPager.setAdapter(a.pagerAdapter);
        // The output stream must be registered before the save writes to the target URI.
        saveTarget(a, status.getName());

        // The share function's result is fed straight into onNext, so the save runs synchronously
        // without any scheduler.
        new SaveVideoObserver(a, item).onNext(new ShareVideoFunction(a).apply(item));
        // The copy lands in the save directory under the temp file's own name.
        File copy = new File(StatusFileUtils.getSaveDirectory(RuntimeEnvironment.getApplication()), status.getName());
        assertEquals("frames", new String(Files.readAllBytes(copy.toPath())));
        assertTrue(item.saved);
        assertEquals(a.getString(R.string.downloaded), b.actionLabel.getText().toString());

        // the list outlives a rotation: the holder was emptied when the screen took it
        android.os.Bundle state = new android.os.Bundle();
        a.onSaveInstanceState(state);
        // The key is not fixed here, so any key whose value equals the list passes.
        assertTrue(state.keySet().stream().anyMatch(key -> media.equals(state.get(key))));
    }

    // Robolectric's ParcelFileDescriptor cannot close without --add-opens java.base/java.io: a plain stream instead
    static void saveTarget(android.content.Context c, String name) {
        File f = new File(StatusFileUtils.getSaveDirectory(c), name);
        // The supplier is keyed by the URI FileUtils.getFileUri builds for the file, so the app's
        // writes to that URI go to the file.
        shadowOf(c.getContentResolver()).registerOutputStreamSupplier(
                whatsapp.scan.whatscan.util.FileUtils.getFileUri(c, f), () -> {
                    try {
                        return new FileOutputStream(f);
                    } catch (IOException e) {
                        // The supplier's lambda cannot throw a checked exception, so the
                        // IOException is wrapped.
                        throw new UncheckedIOException(e);
                    }
                });
    }
}

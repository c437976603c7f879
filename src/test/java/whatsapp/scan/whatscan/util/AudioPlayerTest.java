package whatsapp.scan.whatscan.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import java.io.File;
import java.nio.file.Files;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** J14: playing kept voice notes: the same note toggles pause/play, another note ends the first. */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayerTest {
    static class Row implements AudioPlayer.PlaybackListener {
        final List<String> events = new ArrayList<>();
        @Override public void onStart() { events.add("start"); }
        @Override public void onAttach() { }
        @Override public void onProgress(int progress, int total) { }
        @Override public void onLoading() { events.add("loading"); }
        @Override public void onError2(Throwable error) { events.add("error"); }
        @Override public void onCompletion() { events.add("completion"); }
        @Override public void onPause() { events.add("pause"); }
        @Override public void onPrepared() { events.add("prepared"); }
    }

    private static Uri voiceNote(String name) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File file = new File(app.getFilesDir(), name);
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        Uri uri = Uri.fromFile(file);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), new ShadowMediaPlayer.MediaInfo(4000, 0));
        return uri;
    }

    @Test
    public void sameNoteTogglesAndAnotherNoteEndsTheFirst() throws Exception {
        Uri first = voiceNote("PTT-1.opus");
        Uri second = voiceNote("PTT-2.opus");
        AudioPlayer.instance = null;
        AudioPlayer player = AudioPlayer.getInstance();
        Row firstRow = new Row();
        Row secondRow = new Row();
        player.addListener("PTT-1.opus", firstRow);
        player.addListener("PTT-2.opus", secondRow);

        player.play("PTT-1.opus", first);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(firstRow.events.contains("prepared"));
        assertTrue(player.isPlayingKey("PTT-1.opus"));
        player.play("PTT-1.opus", first);
        assertFalse(player.isPlayingKey("PTT-1.opus"));
        assertTrue(firstRow.events.contains("pause"));
        player.play("PTT-1.opus", first);
        assertTrue(player.isPlayingKey("PTT-1.opus"));

        player.play("PTT-2.opus", second);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(firstRow.events.contains("completion"));
        assertTrue(secondRow.events.contains("prepared"));
        assertTrue(player.isPlayingKey("PTT-2.opus"));
        assertFalse(player.isPlayingKey("PTT-1.opus"));
    }
}

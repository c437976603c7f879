package whatsapp.scan.whatscan.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.*;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** J14: playing kept voice notes: the same note toggles pause/play, another note ends the first. */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayerTest {
    private static AudioPlayer.PlaybackListener row(List<String> events) {
        return (AudioPlayer.PlaybackListener) Proxy.newProxyInstance(AudioPlayerTest.class.getClassLoader(),
                new Class<?>[]{AudioPlayer.PlaybackListener.class}, (proxy, method, args) -> {
                    events.add(method.getName());
                    return null;
                });
    }

    @After
    public void tearDown() {
        AudioPlayer.instance.mediaPlayer.release();
        AudioPlayer.instance = null;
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
        List<String> firstEvents = new ArrayList<>();
        List<String> secondEvents = new ArrayList<>();
        player.addListener("PTT-1.opus", row(firstEvents));
        player.addListener("PTT-2.opus", row(secondEvents));

        player.play("PTT-1.opus", first);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(firstEvents.contains("onPrepared"));
        assertTrue(player.isPlayingKey("PTT-1.opus"));
        player.play("PTT-1.opus", first);
        assertFalse(player.isPlayingKey("PTT-1.opus"));
        assertTrue(firstEvents.contains("onPause"));
        player.play("PTT-1.opus", first);
        assertTrue(player.isPlayingKey("PTT-1.opus"));

        player.play("PTT-2.opus", second);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(firstEvents.contains("onCompletion"));
        assertTrue(secondEvents.contains("onPrepared"));
        assertTrue(player.isPlayingKey("PTT-2.opus"));
        assertFalse(player.isPlayingKey("PTT-1.opus"));
    }
}

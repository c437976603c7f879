/*
 * Checks the player's keyed playback against ShadowMediaPlayer sources. Each key has its own
 * listener: play on a new key reports loading, then prepared and progress once the source's
 * prepare delay has passed. Play on the playing key pauses and resumes it, and play on another key
 * completes the first. A source that cannot be opened reports an error at once; one whose prepare
 * never finishes reports an error somewhere between 14 and 16 seconds later.
 */
package whatsapp.scan.whatscan.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.*;

import java.time.Duration;
import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AudioPlayerTest {

    /**
     * Records each callback as a short string in order, so a test can check the latest event or
     * whether one happened at all.
     */
    static class Log implements AudioPlayer.PlaybackListener {
        final List<String> events = new ArrayList<>();
        @Override public void onStart() { events.add("start"); }
        @Override public void onAttach() { events.add("attach"); }
        @Override public void onProgress(int progress, int total) { events.add("progress " + progress + "/" + total); }
        @Override public void onLoading() { events.add("loading"); }
        @Override public void onError2(Throwable error) { events.add("error"); }
        @Override public void onCompletion() { events.add("completion"); }
        @Override public void onPause() { events.add("pause"); }
        @Override public void onPrepared() { events.add("prepared"); }
    }

    /**
     * Registers a fake source with its duration and prepare delay in milliseconds; a negative
     * delay means ShadowMediaPlayer never completes the prepare.
     */
    static Uri voice(String name, int duration, int prepareDelay) {
        Context ctx = RuntimeEnvironment.getApplication();
        Uri uri = Uri.parse("file:///voice/" + name);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ctx, uri), new ShadowMediaPlayer.MediaInfo(duration, prepareDelay));
        return uri;
    }

    @Test
    public void playPreparesThenSameKeyTogglesAndOtherKeyEndsTheFirst() {
        Uri a = voice("a.opus", 5000, 100);
        Uri b = voice("b.opus", 7000, 100);
        AudioPlayer player = new AudioPlayer();
        Log la = new Log();
        Log lb = new Log();
        player.addListener("a", la);
        player.addListener("b", lb);

        player.play("a", a);
        assertEquals("loading", la.events.get(la.events.size() - 1));
        // 150 ms is past the 100 ms prepare delay, so prepared and the first progress "0/5000"
        // (position 0 of a 5000 ms track) have arrived.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertTrue(la.events.contains("prepared"));
        assertTrue(la.events.contains("progress 0/5000"));
        assertTrue(player.isPlayingKey("a"));
        assertFalse(player.isPlayingKey("b"));

        // Play on the key that is playing pauses it; a third play on the same key resumes it.
        player.play("a", a);
        assertEquals("pause", la.events.get(la.events.size() - 1));
        assertFalse(player.isPlayingKey("a"));
        player.play("a", a);
        assertTrue(player.isPlayingKey("a"));

        // Playing b while a plays ends a with completion before b starts loading.
        player.play("b", b);
        assertTrue(la.events.contains("completion"));
        assertEquals("loading", lb.events.get(lb.events.size() - 1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertTrue(player.isPlayingKey("b"));
        assertFalse(player.isPlayingKey("a"));
    }

    @Test
    public void unreadableOrStalledSourceReportsError() {
        AudioPlayer player = new AudioPlayer();
        Log l = new Log();
        player.addListener("x", l);
        // This uri was never registered, so opening it fails and the error is reported before play
        // returns.
        player.play("x", Uri.parse("file:///voice/unknown.opus"));
        assertEquals("error", l.events.get(l.events.size() - 1));

        Uri stalled = voice("stalled.opus", 5000, -1);
        Log s = new Log();
        player.addListener("s", s);
        player.play("s", stalled);
        // No error after 14 seconds but one after 16 puts the give-up point for a stalled prepare
        // between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        assertFalse(s.events.contains("error"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("error", s.events.get(s.events.size() - 1));
        // a second tap on the stalled track loads it again
        player.play("s", stalled);
        assertEquals("loading", s.events.get(s.events.size() - 1));
    }
}

package app.playback;

import com.google.android.exoplayer2.PlaybackException;

/** A player's state as its listeners are told it: here, the error it stopped with (or null). */
public final class PlayerStateInfo {
    public final PlaybackException error;

    public PlayerStateInfo(PlaybackException error) {
        this.error = error;
    }
}

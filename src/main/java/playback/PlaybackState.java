package playback;

import com.google.android.exoplayer2.PlaybackException;

/** The player's state as its listeners are told it. */
public class PlaybackState {
    public boolean playWhenReady;
    public int playbackState;
    public PlaybackException error;
}

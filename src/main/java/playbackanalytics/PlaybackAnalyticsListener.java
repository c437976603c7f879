package playbackanalytics;

/** Told of the player's seeks, with the state of the playback when they start. */
public interface PlaybackAnalyticsListener {

    /** The playback at the time of an event. */
    final class EventInfo {
        public final long realtimeMs;
        public final long positionMs;

        public EventInfo(long realtimeMs, long positionMs) {
            this.realtimeMs = realtimeMs;
            this.positionMs = positionMs;
        }
    }

    void onSeekStarted(EventInfo eventInfo);
}

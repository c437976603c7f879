package analytics;

/** Told when the player is released. */
public interface PlayerListener {

    /** The release of the player: when it happened. */
    final class ReleaseEvent {
        public final long realtimeMs;

        public ReleaseEvent(long realtimeMs) {
            this.realtimeMs = realtimeMs;
        }
    }

    void onPlayerReleased(ReleaseEvent event);
}

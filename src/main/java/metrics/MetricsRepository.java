package metrics;

/** The store of the transport's client metrics, and the clock their times come from. */
public class MetricsRepository {

    /** Something run as part of the metrics' upkeep. */
    public interface Clock {
    }

    /** The time the metrics are stamped with. */
    public interface TimeSource {
        long currentTimeMs();
    }

    public final TimeSource clock;

    public MetricsRepository(TimeSource clock) {
        this.clock = clock;
    }
}

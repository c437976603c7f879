/*
 * Collects events and their timestamps into one batch while keeping all of them in the same hour
 * and under a size cap and a count cap read from Flags. Callers keep calling addEvent on one
 * instance. A false result has two meanings: the event was refused and nothing changed, or the
 * event was stored and the batch has now reached its count cap.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.zzft;
import com.google.android.gms.internal.measurement.zzgd;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class EventBatch {
    public List timestamps;
    public List events;
    public long totalSize;
    public zzgd batchInfo;
    public final AnalyticsHost owner;

    public EventBatch(AnalyticsHost analyticsHost) {
        this.owner = analyticsHost;
    }

    public final boolean addEvent(long j, zzft zzftVar) {
        Objects.requireNonNull(zzftVar, "null reference");
        if (this.events == null) {
            this.events = new ArrayList();
        }
        if (this.timestamps == null) {
            this.timestamps = new ArrayList();
        }
        // All events in one batch must fall into the same hour.
        if (!this.events.isEmpty() && ((zzft) this.events.get(0)).zzd() / 1000 / 60 / 60 != zzftVar.zzd() / 1000 / 60 / 60) {
            return false;
        }
        // The new total is computed before any state changes, so a rejected event leaves
        // totalSize, events and timestamps untouched.
        long zzbz = this.totalSize + zzftVar.zzbz();
        this.owner.ensureInitialized();
        // The cap is clamped to at least 0 and the check is >=. With a cap of 100, a total of 60
        // and an event size of 40, the sum of 100 is refused.
        if (zzbz >= Math.max(0, ((Integer) Flags.MAX_BATCH_SIZE.get(null)).intValue())) {
            return false;
        }
        this.totalSize = zzbz;
        this.events.add(zzftVar);
        this.timestamps.add(Long.valueOf(j));
        int size = this.events.size();
        this.owner.ensureInitialized();
        // The event is already stored at this point. With a count cap of 3, the third add returns
        // false even though it succeeded, telling the caller the batch is full.
        return size < Math.max(1, ((Integer) Flags.MAX_BATCH_EVENTS.get(null)).intValue());
    }
}

/*
 * Packages the arguments of one event dispatch so the work can run later as a Runnable. run passes
 * all eight captured values unchanged to the owner's dispatch, in the same order as this
 * constructor's parameters.
 */
package app.analytics;

import android.os.Bundle;

public final class EventDispatchTask implements Runnable {
    public final EventDispatcher owner;
    public final String origin;
    public final String eventName;
    public final long timestamp;
    public final Bundle params;
    public final boolean isInternal;
    public final boolean isRealtime;
    public final boolean isUserInitiated;
    public final String sessionId;

    /**
     * The three booleans are positional: isInternal, isRealtime, isUserInitiated. Swapping them at
     * a call site still compiles.
     */
    public EventDispatchTask(EventDispatcher eventDispatcher, String str, String str2, long j, Bundle bundle, boolean z, boolean z2, boolean z3, String str3) {
        this.owner = eventDispatcher;
        this.origin = str;
        this.eventName = str2;
        this.timestamp = j;
        this.params = bundle;
        this.isInternal = z;
        this.isRealtime = z2;
        this.isUserInitiated = z3;
        this.sessionId = str3;
    }

    @Override
    public final void run() {
        this.owner.dispatch(this.origin, this.eventName, this.timestamp, this.params, this.isInternal, this.isRealtime, this.isUserInitiated, this.sessionId);
    }
}

/*
 * Sends one event record to a remote service through its client, then asks the client to flush its
 * queue. If the client has no service, the event is dropped with an error log and no flush
 * happens.
 */
package app.analytics;

import java.util.Objects;

public final class ServiceSendTask implements Runnable {
    public final ServiceClient owner;
    public final EventRecord event;
    public final boolean useNullPayload;
    public final EventValue payload;

    public ServiceSendTask(ServiceClient serviceClient, EventRecord eventRecord, boolean z, EventValue eventValue, String str) {
        this.owner = serviceClient;
        this.event = eventRecord;
        this.useNullPayload = z;
        this.payload = eventValue;
    }

    @Override
    public final void run() {
        ServiceClient serviceClient = this.owner;
        // The service is read once into a local, so the null check and the send use the same
        // reference.
        RemoteService remoteService = serviceClient.service;
        if (remoteService == null) {
            ((AnalyticsCore) serviceClient.host).getLog().errorLog.log("Discarding data. Failed to send event to service");
            return;
        }
        EventRecord eventRecord = this.event;
        // A null record throws NullPointerException with "null reference" before anything is sent.
        Objects.requireNonNull(eventRecord, "null reference");
        // When useNullPayload is set, null is sent in place of the stored payload.
        serviceClient.sendEvent(remoteService, this.useNullPayload ? null : this.payload, eventRecord);
        this.owner.flushQueue();
    }
}

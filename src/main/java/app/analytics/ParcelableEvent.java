/*
 * Holds one event record and writes it to a Parcel as a tagged object. Each field goes out under
 * its own numeric id, between a header opened by beginObject and closed by finishObject. String
 * and parcelable fields go through ViewUtils helpers. Primitive fields are written by hand as a
 * header int followed by the value. CREATOR is the entry point for rebuilding instances from
 * parcels.
 */
package app.analytics;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelableBase;
import utils.ViewUtils;

public final class ParcelableEvent extends ParcelableBase {
    public static final Parcelable.Creator<ParcelableEvent> CREATOR = new ParcelableEventCreator();
    public String appId;
    public String appName;
    public EventOrigin origin;
    public long creationTime;
    public boolean active;
    public String triggerName;
    public final EventValue triggerEvent;
    public long triggerTime;
    public EventValue timeToLive;
    public final long expiryTime;
    public final EventValue payloadValue;

    /**
     * Copies field references one by one, so origin and the three EventValue objects are shared
     * with the source instance.
     */
    public ParcelableEvent(ParcelableEvent parcelableEvent) {
        this.appId = parcelableEvent.appId;
        this.appName = parcelableEvent.appName;
        this.origin = parcelableEvent.origin;
        this.creationTime = parcelableEvent.creationTime;
        this.active = parcelableEvent.active;
        this.triggerName = parcelableEvent.triggerName;
        this.triggerEvent = parcelableEvent.triggerEvent;
        this.triggerTime = parcelableEvent.triggerTime;
        this.timeToLive = parcelableEvent.timeToLive;
        this.expiryTime = parcelableEvent.expiryTime;
        this.payloadValue = parcelableEvent.payloadValue;
    }

    public ParcelableEvent(String str, String str2, EventOrigin eventOrigin, long j, boolean z, String str3, EventValue eventValue, long j2, EventValue eventValue2, long j3, EventValue eventValue3) {
        this.appId = str;
        this.appName = str2;
        this.origin = eventOrigin;
        this.creationTime = j;
        this.active = z;
        this.triggerName = str3;
        this.triggerEvent = eventValue;
        this.triggerTime = j2;
        this.timeToLive = eventValue2;
        this.expiryTime = j3;
        this.payloadValue = eventValue3;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned header position is what finishObject needs to close the object, so it must
        // be kept until the last field is written.
        int header = ViewUtils.beginObject(parcel, 20293);
        ViewUtils.writeString(parcel, 2, this.appId, false);
        ViewUtils.writeString(parcel, 3, this.appName, false);
        ViewUtils.writeParcelable(parcel, 4, this.origin, i, false);
        // Primitive field headers are (size << 16) | field id.
        parcel.writeInt(524293);
        parcel.writeLong(this.creationTime);
        parcel.writeInt(262150);
        parcel.writeInt(this.active ? 1 : 0);
        ViewUtils.writeString(parcel, 7, this.triggerName, false);
        ViewUtils.writeParcelable(parcel, 8, this.triggerEvent, i, false);
        parcel.writeInt(524297);
        parcel.writeLong(this.triggerTime);
        ViewUtils.writeParcelable(parcel, 10, this.timeToLive, i, false);
        parcel.writeInt(524299);
        parcel.writeLong(this.expiryTime);
        ViewUtils.writeParcelable(parcel, 12, this.payloadValue, i, false);
        ViewUtils.finishObject(parcel, header);
    }
}

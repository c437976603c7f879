/*
 * Holds one decoded application entry, a control code paired with a URL, as an ExoPlayer metadata
 * entry that can be passed through a Parcel. It wraps no format or bytes and adds nothing to
 * MediaMetadata, so its only job is to carry these two values to metadata consumers.
 */
package app.dvb;

import android.os.Parcel;
import android.os.Parcelable;


import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaMetadata;

import com.google.android.exoplayer2.metadata.Metadata;

import java.util.Objects;

public final class AitApplication implements Metadata.Entry {
    public static final Parcelable.Creator<AitApplication> CREATOR = new Parcelable.Creator<AitApplication>() {
        @Override
        public AitApplication createFromParcel(Parcel parcel) {
            // Reads must mirror writeToParcel: the URL string comes first, then the control code.
            // A null URL fails here instead of building an entry.
            String readString = parcel.readString();
            Objects.requireNonNull(readString);
            return new AitApplication(parcel.readInt(), readString);
        }

        @Override
        public AitApplication[] newArray(int i) {
            return new AitApplication[i];
        }
    };
    public final int controlCode;
    public final String url;

    /**
     * Fields are final and public, so an entry never changes after construction.
     */
    public AitApplication(int i, String str) {
        this.controlCode = i;
        this.url = str;
    }

    @Override
    public Format getWrappedMetadataFormat() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public byte[] getWrappedMetadataBytes() {
        return null;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("Ait(controlCode=");
        builder.append(this.controlCode);
        builder.append(",url=");
        return builder.append(this.url).append(")").toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The URL is written before the int so createFromParcel can read them back in this order;
        // changing only one side breaks unparceling.
        parcel.writeString(this.url);
        parcel.writeInt(this.controlCode);
    }

    @Override
    public void populateMediaMetadata(MediaMetadata.Builder builder) {
    }
}

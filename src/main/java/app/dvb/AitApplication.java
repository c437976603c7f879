package app.dvb;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.c_2;

import com.google.android.exoplayer2.n_2;
import com.google.android.exoplayer2.s_2;

import app.meta.MetadataList;

import java.util.Objects;

public final class AitApplication implements MetadataList.Entry {
    public static final Parcelable.Creator<AitApplication> CREATOR = new Parcelable.Creator<AitApplication>() {
        @Override
        public AitApplication createFromParcel(Parcel parcel) {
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

    public AitApplication(int i, String str) {
        this.controlCode = i;
        this.url = str;
    }

    @Override
    public n_2 wrappedFormat() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public byte[] wrappedBytes() {
        return null;
    }

    public String toString() {
        StringBuilder builder = android.support.v4.media.b_2.f("Ait(controlCode=");
        builder.append(this.controlCode);
        builder.append(",url=");
        return c_2.e(builder, this.url, ")");
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.url);
        parcel.writeInt(this.controlCode);
    }

    @Override
    public void populate(s_2.b_2 builder) {
    }
}

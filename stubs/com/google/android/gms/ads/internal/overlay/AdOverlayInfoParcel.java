// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here): what an ad overlay opens
// (the SDK hands it to its AdActivity). The fields the app's copy of the overlay launcher reads: the kind
// (k: 4 opens the ad's link), the click listener (b), the internal listener (u), the host activity (d),
// the link (a_4, i), the SDK version (m); the others are not read.
package com.google.android.gms.ads.internal.overlay;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import adclient.AdClickListener;
import com.google.android.gms.internal.ads.zzdfd;
import overlay.LauncherIntentInfo;

public final class AdOverlayInfoParcel implements Parcelable {
    public int k;
    public Object c;
    public AdClickListener b;
    public zzdfd u;
    public Host d;
    public LauncherIntentInfo a_4;
    public Object i;
    public VersionInfo m = new VersionInfo();

    public AdOverlayInfoParcel() {
    }

    /** The ad's host: the activity it shows in. */
    public interface Host {
        Activity zzi();
    }

    public static final class VersionInfo {
        /** Whether the overlay runs in the client jar. */
        public boolean zzd;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(k);
        dest.writeInt(m.zzd ? 1 : 0);
    }

    public static final Creator<AdOverlayInfoParcel> CREATOR = new Creator<AdOverlayInfoParcel>() {
        @Override
        public AdOverlayInfoParcel createFromParcel(Parcel source) {
            AdOverlayInfoParcel parcel = new AdOverlayInfoParcel();
            parcel.k = source.readInt();
            parcel.m.zzd = source.readInt() == 1;
            return parcel;
        }

        @Override
        public AdOverlayInfoParcel[] newArray(int size) {
            return new AdOverlayInfoParcel[size];
        }
    };
}

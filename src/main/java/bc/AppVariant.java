package bc;

import android.content.Context;

import java.util.Locale;

/** Which of the app's market variants the device belongs to: its region (country code), as the ad waterfalls pick them. */
public final class AppVariant {
    private AppVariant() {
    }

    public static String getVariant(Context context) {
        return Locale.getDefault().getCountry();
    }
}

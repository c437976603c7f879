package ads.interstitial;

import android.app.Activity;
import android.app.AlertDialog;

import mediation.AdAdapterEvents;

/** Helpers of the full screen adapters. */
public final class AdUtil {
    private AdUtil() {
    }

    /** Tells the user that the ad of this placement was skipped because they closed its wait. */
    public static void showAdCanceledDialog(Activity activity, String placement, AdAdapterEvents adapter) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(activity.getString(android.R.string.cancel))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}

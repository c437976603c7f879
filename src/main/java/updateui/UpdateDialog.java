/*
 * Shows the update prompt as an AlertDialog. Update opens the given address, or the store page
 * when the address is empty. Later records a "later" count of 1. A pending update gets neither a
 * Later button nor cancel-on-back.
 */
package updateui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import whatsapp.scan.whatscan.util.AppLogger;
import whatsapp.scan.whatscan.util.PrefsHelper;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/** The update prompt: Update opens the given address (else the store page); Later starts the "later" count. */
public class UpdateDialog {

    public void show(final Activity activity, String title, String message, final String url, final int version,
                     boolean pending) {
        // A dialog cannot be shown on a screen that is closing, so the call does nothing then.
        if (activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        // When the update is pending, back and outside taps cannot dismiss the prompt.
        builder.setCancelable(!pending);
        builder.setPositiveButton(R.string.update, (dialog, which) -> {
            // An empty or null url falls back to the store page for this app's own package.
            String address = TextUtils.isEmpty(url)
                    ? "https://play.google.com/store/apps/details?id=" + activity.getPackageName() : url;
            try {
                // When no app can open the address, the exception is logged and nothing else
                // happens.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(address)));
            } catch (Exception e) {
                AppLogger.logError(e);
            }
        });
        if (!pending) {
            // Only shown when the update is not pending.
            builder.setNegativeButton(R.string.later, (dialog, which) -> PrefsHelper.setUpdateLaterCount(activity, 1));
        }
        builder.show();
    }
}

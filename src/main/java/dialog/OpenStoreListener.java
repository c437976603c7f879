/*
 * A dialog click handler that fires a view intent for the stored url from the stored activity.
 */
package dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import whatsapp.scan.whatscan.util.AppLogger;

/** Opens the app's store page (the url) from a dialog button. */
public final class OpenStoreListener implements DialogInterface.OnClickListener {

    public final String url;
    public final Activity activity;

    public OpenStoreListener(String url, Activity activity) {
        this.url = url;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any exception from starting the intent, such as no app able to open the url, is only
        // logged; the dialog is not dismissed here.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            AppLogger.logError(e);
        }
    }
}

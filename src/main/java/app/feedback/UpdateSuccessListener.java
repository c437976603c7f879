/*
 * Handles the AppUpdateInfo returned by Play. It logs availability, install status and whether
 * update type 0 (FLEXIBLE) is allowed. It then either starts a flexible update flow or, when an
 * update is already in progress and downloaded, shows MainActivity's snackbar.
 */
package app.feedback;

import android.content.IntentSender;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;

import java.util.Objects;

import formatting.ErrorFormatter;

import whatsapp.scan.whatscan.ui.activity.MainActivity;
import whatsapp.scan.whatscan.util.AppLogger;
import strings.StringDecoder;

public final class UpdateSuccessListener implements OnSuccessListener {

    public final MainActivity activity;

    public final AppUpdateManager resultHandler;

    public UpdateSuccessListener(MainActivity activity, AppUpdateManager resultHandler) {
        this.activity = activity;
        this.resultHandler = resultHandler;
    }

    @Override
    public final void onSuccess(Object result) {
        MainActivity enclosing = this.activity;
        AppUpdateManager handler = this.resultHandler;
        AppUpdateInfo result2 = (AppUpdateInfo) result;

        String str = MainActivity.pendingNotificationType;
        Objects.requireNonNull(enclosing);

        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("", ""));

        ErrorFormatter.append(sb, result2.updateAvailability(), "", "");
        AppLogger.logWithThread(sb
                .append(result2.installStatus())
                .append(StringDecoder.decode("", ""))
                .append(result2.isUpdateTypeAllowed(0))
                .toString());

        // Availability 2 is UPDATE_AVAILABLE, and type 0 is AppUpdateType.FLEXIBLE; both must hold
        // before the flow starts.
        if (result2.updateAvailability() == 2 && result2.isUpdateTypeAllowed(0)) {
            try {
                AppUpdateOptions.Builder options = AppUpdateOptions.newBuilder(0);
                // Allows Play to delete asset packs if it needs storage space for the update.
                options.setAllowAssetPackDeletion(true);
                // The result arrives in the activity's onActivityResult under request code 10072.
                handler.startUpdateFlowForResult(result2, enclosing, options.build(), 10072);
            } catch (IntentSender.SendIntentException exception) {
                // A failed launch is only logged; no retry is scheduled.
                AppLogger.logError(exception);
            }
        } else if (result2.updateAvailability() == 3 && result2.installStatus() == 11) {
            enclosing.showSnackbar();
        }
    }
}

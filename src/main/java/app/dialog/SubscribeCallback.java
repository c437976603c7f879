/*
 * Load callback that UnlockDialog.unlock passes in when it requests an interstitial. On load it
 * closes the loading dialog, then calls checkSubscription to show the ad, but only if the user did
 * not close the loading dialog (cancelled) and the activity is resumed. On failure it switches the
 * loading dialog to its failure state.
 */
package app.dialog;

import strings.StringDecoder;
import yi.AdLoadCallback;
import whatsapp.scan.whatscan.util.AppLogger;

public class SubscribeCallback implements AdLoadCallback {
    public final UnlockDialog owner;

    public SubscribeCallback(UnlockDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded() {
        AppLogger.logDebug(StringDecoder.decode("", ""));
        if (owner.loadingDialog != null && owner.loadingDialog.isShowing()) {
            owner.loadingDialog.dismiss();
        }
        // A load that finishes after the user closed the loading dialog, or while the activity is
        // not resumed, does not show the ad.
        if (!owner.cancelled) {
            if (!owner.activity.resumed) {
                return;
            }
            owner.checkSubscription();
        }
    }

    @Override
    public void onAdFailed() {
        // unlock creates loadingDialog before it starts the load that uses this callback, so the
        // field is set here.
        owner.loadingDialog.showFailure();
    }
}

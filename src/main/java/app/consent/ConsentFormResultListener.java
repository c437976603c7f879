/*
 * Handles dismissal of the consent form. It reports an error to the manager's callback when
 * dismissal carries an error or the manager has no ConsentInformation. Otherwise it logs and
 * forwards the current consent status through onStatus.
 */
package app.consent;

import android.content.Context;

import app.log2.Logger;

import consentform.ConsentDialog;
import consentform.ConsentError;

import strings.StringDecoder;

public class ConsentFormResultListener implements ConsentDialog.DismissListener {
    
    public final ConsentManager manager;
    public final Context context;

    public ConsentFormResultListener(ConsentManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onDismissed(ConsentError formError) {
        // A null consentInfo also lands here, so onStatus never sees a missing ConsentInformation;
        // the message then ends in null.
        if (formError != null || manager.consentInfo == null) {
            String lb = StringDecoder.decode("", "") + (formError != null ? formError.detail : null);
            Logger.getInstance().log(lb);
            if (manager.callback != null) manager.callback.onError(lb);
            return;
        }
        Logger.getInstance().log(StringDecoder.decode("", "") + manager.statusName(manager.consentInfo.getConsentStatus()));
        if (manager.callback != null) {
            manager.callback.onStatus(manager.consentInfo.getConsentStatus());
        }
    }
}

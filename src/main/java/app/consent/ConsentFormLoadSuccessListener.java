/*
 * Stores the loaded consent form on the ConsentManager, then notifies the callback through
 * onFormLoaded.
 */
package app.consent;

import consentform.ConsentDialog;
import consentform.FormLoadSuccessCallback;

public class ConsentFormLoadSuccessListener implements FormLoadSuccessCallback {
    
    public final ConsentManager manager;
    public final ConsentCallback callback;

    public ConsentFormLoadSuccessListener(ConsentManager manager, ConsentCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onConsentFormLoadSuccess(ConsentDialog consentForm) {
        // Stored before onFormLoaded, so the callback can already read manager.consentForm.
        manager.consentForm = consentForm;
        if (callback != null) callback.onFormLoaded();
    }
}

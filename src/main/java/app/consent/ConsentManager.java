/*
 * Process-wide holder of the consent state that the consent listeners share: the
 * ConsentInformation, the loaded ConsentDialog and the ConsentCallback that
 * ConsentFormResultListener reports to.
 */
package app.consent;

import com.google.android.ump.ConsentInformation;

import consentform.ConsentDialog;

import strings.StringDecoder;

public class ConsentManager {
    public static ConsentManager instance;

    public ConsentInformation consentInfo;
    public ConsentDialog consentForm;
    public ConsentCallback callback;

    static {
        StringDecoder.decode("", "");
    }

    /**
     * Maps REQUIRED, NOT_REQUIRED and OBTAINED to their own text, and any other status value to a
     * fallback text.
     */
    public static String statusName(int s) {
        switch (s) {
            case ConsentInformation.ConsentStatus.REQUIRED:
                return StringDecoder.decode("", "");
            case ConsentInformation.ConsentStatus.NOT_REQUIRED:
                return StringDecoder.decode("", "");
            case ConsentInformation.ConsentStatus.OBTAINED:
                return StringDecoder.decode("", "");
            default:
                return StringDecoder.decode("", "");
        }
    }

    /**
     * Lazily creates the single shared instance on first call.
     */
    public static ConsentManager getInstance() {
        if (instance == null) instance = new ConsentManager();
        return instance;
    }
}

package app.consent;

public interface ConsentCallback {
    void onFormLoaded();
    void onFormShown();
    void onDismissed();
    void onError(String error);
    void onStatus(int consentStatus);

    /** The form is about to show (the home screen's name for onFormShown). */
    default void onFormOpened() {
        onFormShown();
    }
}
